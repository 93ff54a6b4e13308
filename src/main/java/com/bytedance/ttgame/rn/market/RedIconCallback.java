/*
 * onResult takes a single Scene rather than the whole list. A network error carries no detail.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

/**
 * The outcome of a red-dot (activity list) query: the matching scene, or a network error.
 */
public interface RedIconCallback {
    void onResult(Scene scene);

    void onNetworkError();
}
