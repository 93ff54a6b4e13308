/*
 * Passed as errorCallback to IWebViewService.showWebViewWithCallback; the GSDKError describes the
 * failure.
 */
package com.bytedance.ttgame.module.webview.api;

import com.bytedance.ttgame.base.GSDKError;

/** Told when the in-app web view cannot open its page. */
public interface IWebViewErrorCodeCallback {
    void onErrorResponse(GSDKError error);
}
