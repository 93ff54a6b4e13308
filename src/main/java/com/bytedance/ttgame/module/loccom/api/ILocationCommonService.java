/*
 * One asynchronous lookup that needs a Context; the answer reaches the LocationCallback instead of
 * being returned.
 */
package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;

/** The location service: the location of the device's IP, answered to a callback. */
public interface ILocationCommonService {
    void getLocationByIp(Context context, LocationCallback callback);
}
