/*
 * Delivers a result of type T to the game on both success and failure.
 */
package com.bytedance.ttgame.rocketapi.account;

/** The game's callback of a user-info or switch call; failure carries the same model. */
public interface ISwitchCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
