/*
 * Lets bridge calls report errors and reach the caller's Activity and Context.
 */
package com.bytedance.ttgame.framework.gumiho.bridge;

import android.app.Activity;
import android.content.Context;

public interface BridgeCallback {

    void onError(int errorCode, String errorMessage);
    Activity getActivity();
    Context getContext();
}
