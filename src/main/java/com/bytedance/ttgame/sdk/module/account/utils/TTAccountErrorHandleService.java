/*
 * Converts an account-SDK response into a GSDKError and uses a fixed local code when there is no
 * response.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;

/** The map's ITTAccountErrorHandleService: the account SDK's error code and message as a GSDKError. */
public class TTAccountErrorHandleService implements ITTAccountErrorHandleService {
    /** The code when the account SDK gave no answer. */
    public static final int ERR_PASSPORT_NO_ANSWER = -100401;

    @Override
    public GSDKError convertPassportError(f<?> response) {
        // A null response gets the local code -100401 instead of a code from the server.
        if (response == null) {
            return new GSDKError(ERR_PASSPORT_NO_ANSWER, "no answer from the account server");
        }
        // Passes the response's g and h fields unchanged as the error's two constructor arguments.
        return new GSDKError(response.g, response.h);
    }
}
