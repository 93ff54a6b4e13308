/*
 * Generic over the success result T; failures arrive as a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** The game's callback of an account call: its result, or the error. */
public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(GSDKError error);
}
