/*
 * The location arrives untyped as an Object, so receivers must cast it; failures arrive as a
 * GSDKError.
 */
package com.bytedance.ttgame.module.loccom.api.callback;

import com.bytedance.ttgame.base.GSDKError;

/** Answers a location lookup: the location (a sdk.module.location.model.Location) or the error. */
public interface LocationCallback {
    void onSuccess(Object location);

    void onFailed(GSDKError error);
}
