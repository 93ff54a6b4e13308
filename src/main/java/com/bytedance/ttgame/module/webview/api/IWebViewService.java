/*
 * showWebView opens a titled url. showWebViewWithCallback also takes a Bundle of extras and
 * callbacks for the close and for a load error.
 */
package com.bytedance.ttgame.module.webview.api;

import android.app.Activity;
import android.os.Bundle;

/** The in-app web view. */
public interface IWebViewService {
    void showWebView(Activity activity, String title, String url);

    void showWebViewWithCallback(Activity activity, String title, String url, Bundle extras,
                                 IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCallback);
}
