/*
 * Both methods get the NetworkCall back, so one callback can serve several calls and tell them
 * apart.
 */
package com.bytedance.ttgame.rn.network;

/**
 * The outcome of a NetworkCall: the parsed body with the HTTP status, or the failure.
 */
public interface NetworkCallback<T> {
    void onResponse(NetworkCall<T> call, T body, int status);

    void onFailure(NetworkCall<T> call, Throwable t);
}
