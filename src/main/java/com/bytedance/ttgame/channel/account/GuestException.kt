/*
 * Subclasses GSDKError through its two-argument constructor, so the extra code stays 0 and the
 * extra message null.
 */
package com.bytedance.ttgame.channel.account

import com.bytedance.ttgame.base.GSDKError

/** The error of an account query that the game gets through IAccountCallback.onFailed. */
class GuestException(code: Int, message: String?) : GSDKError(code, message) {
    companion object {
        /** The PUID account query got no answer (transport failure). */
        const val ERR_FROM_PUID = -100201
    }
}
