/*
 * onMessage and onClose name their window by windowId, as onWindowCreated does, so one listener
 * can tell several windows apart.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.HashMap;

/** Follows one page or window that the React Native engine opens: created, messages, closed, failed. */
public interface IRNPageListener {
    void onPageCreated();

    void onWindowCreated(String windowId);

    void onMessage(String windowId, String event, HashMap<String, Object> params, String json);

    void onClose(String windowId, String inGameId);

    void onNetworkError(GSDKError error);

    void onFailed(String msg);
}
