package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-app web view module (another module's work, not in this build), found through
 * the service map: it keeps the pages it was asked to open, and closeWebView lets the user's close
 * (here a test's) reach the page's exit callback.
 */
public class WebViewService implements IWebViewService {
    /** The URLs opened, in order; the last one is on top. */
    public final List<String> openedUrls = new ArrayList<>();
    private final List<IExitWebViewCallback> exitCallbacks = new ArrayList<>();

    @Override
    public void showWebView(Activity activity, String title, String url) {
        showWebViewWithCallback(activity, title, url, null, null, null);
    }

    @Override
    public void showWebViewWithCallback(Activity activity, String title, String url, Bundle extras,
                                        IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCallback) {
        openedUrls.add(url);
        exitCallbacks.add(exitCallback);
    }

    /** Closes the page on top, as the user's back key would, and tells its exit callback. */
    public void closeWebView() {
        int top = openedUrls.size() - 1;
        openedUrls.remove(top);
        IExitWebViewCallback exitCallback = exitCallbacks.remove(top);
        if (exitCallback != null) {
            exitCallback.onExit();
        }
    }
}
