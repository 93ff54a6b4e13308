/*
 * Two-way answer to one bridge call; both paths carry an untyped result, such as a map or a
 * string.
 */
package com.bytedance.ttgame.sdk.module.bridge;

/**
 * The answer of a React Native bridge module to one call: a result (a map or a string) on success
 * or on failure.
 */
public interface IResultCallback {
    void onSuccess(Object result);

    void onFailed(Object result);
}
