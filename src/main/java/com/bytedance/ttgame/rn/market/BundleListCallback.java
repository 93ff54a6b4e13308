/*
 * onSuccess takes an untyped Map. onNetworkError is kept apart from onFailed, which carries a
 * message.
 */
package com.bytedance.ttgame.rn.market;

import java.util.Map;

/**
 * The outcome of a scene config (rule list) sync: the activities of the scene by id, a failure,
 * or a network error.
 */
public interface BundleListCallback {
    void onSuccess(Map response);

    void onFailed(String msg);

    void onNetworkError();
}
