/*
 * Passed as exitCallback to IWebViewService.showWebViewWithCallback; onExit carries no result.
 */
package com.bytedance.ttgame.module.webview.api;

/** Told when the in-app web view closes. */
public interface IExitWebViewCallback {
    void onExit();
}
