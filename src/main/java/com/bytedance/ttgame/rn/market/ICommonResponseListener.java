/*
 * Generic over the parsed body T. onFailed gets the status code as well as the Throwable.
 */
package com.bytedance.ttgame.rn.market;

/**
 * The raw outcome of a Gumiho request: the HTTP status with the typed body, or the failure.
 */
public interface ICommonResponseListener<T> {
    void onSuccess(int statusCode, T response);

    void onFailed(int statusCode, Throwable throwable);
}
