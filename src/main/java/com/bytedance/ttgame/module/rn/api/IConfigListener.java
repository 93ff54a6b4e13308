/*
 * An error-only listener: success is not reported, only the GSDKError on failure.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Told by IRNService.updateGameConfig when the role config cannot be taken. */
public interface IConfigListener {
    void onReceiveErrorCode(GSDKError error);
}
