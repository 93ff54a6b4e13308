/*
 * Only errors are reported; a success gives no call at all.
 */
package com.bytedance.ttgame.module.rn.listener;

/** Told by RNBaseServiceModule.updateGameConfig when the role config cannot be taken. */
public interface IRNConfigListener {
    void onReceiveErrorCode(int code, String msg);
}
