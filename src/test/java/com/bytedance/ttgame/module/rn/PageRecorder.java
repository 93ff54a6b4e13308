/*
 * Records every IRNPageListener call as one line in heard, in arrival order, so a test can compare
 * the whole sequence with a list of strings.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A game's page listener for the RN tests: what it heard, one line a call. */
class PageRecorder implements IRNPageListener {
    final List<String> heard = new ArrayList<>();
    /**
     * Set by the last onWindowCreated and null until a window opens. Tests read it to address that
     * window later.
     */
    String windowId;

    @Override
    public void onPageCreated() {
        heard.add("created");
    }

    @Override
    public void onWindowCreated(String windowId) {
        this.windowId = windowId;
        heard.add("window " + windowId);
    }

    @Override
    public void onMessage(String windowId, String event, HashMap<String, Object> params, String json) {
        // The raw JSON is recorded rather than params, so a test compares the exact serialized
        // message.
        heard.add("message " + windowId + " " + event + " " + json);
    }

    @Override
    public void onClose(String windowId, String inGameId) {
        heard.add("close " + windowId + " " + inGameId);
    }

    @Override
    public void onNetworkError(GSDKError error) {
        heard.add("network error " + error);
    }

    @Override
    public void onFailed(String msg) {
        heard.add("failed " + msg);
    }
}
