/*
 * Success and failure carry the same type T, so a failure is reported as a T too.
 */
package com.bytedance.ttgame.framework.module.callback;

/**
 * The outcome of an asynchronous service call: the result on success, or on failure.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
