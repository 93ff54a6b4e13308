/*
 * A single-method contract that maps an account-call response of any payload type to a GSDKError.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.ttgame.base.GSDKError;

/** Turns the account SDK's error answers into the SDK's errors. */
public interface ITTAccountErrorHandleService {
    GSDKError convertPassportError(f<?> response);
}
