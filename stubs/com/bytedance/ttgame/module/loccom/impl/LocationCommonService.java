package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;

/**
 * Stand-in for the location module (another module, which asks its server where the device's IP
 * is), found through the service map: that server can't be reached here, so it knows no location.
 */
public class LocationCommonService implements ILocationCommonService {
    @Override
    public void getLocationByIp(Context context, LocationCallback callback) {
        callback.onSuccess(null);
    }
}
