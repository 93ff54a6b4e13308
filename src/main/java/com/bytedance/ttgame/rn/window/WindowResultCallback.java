/*
 * Carries a boolean only; a failure comes with no reason or code.
 */
package com.bytedance.ttgame.rn.window;

/**
 * Told when a KV config fetch ends, with whether it succeeded.
 */
public interface WindowResultCallback {
    void onResult(boolean isSuccess);
}
