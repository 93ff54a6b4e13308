/*
 * isExecuted and isCanceled report the call's state, so a caller can check before enqueue or
 * cancel. Results come back through NetworkCallback.
 */
package com.bytedance.ttgame.rn.network;

/**
 * A built HTTP request of the engine bridge (made by the host through GumihoManager.sendRequest);
 * enqueue sends it and hands the parsed body or the failure to the callback.
 */
public interface NetworkCall<T> {
    void enqueue(NetworkCallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}
