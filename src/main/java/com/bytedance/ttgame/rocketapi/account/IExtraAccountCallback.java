/*
 * Returns an account call's outcome through two methods, each with an untyped result the caller
 * casts.
 */
package com.bytedance.ttgame.rocketapi.account;

/** An account callback whose success and failure each carry one untyped result. */
public interface IExtraAccountCallback {
    void onSuccess(Object result);

    void onFailed(Object result);
}
