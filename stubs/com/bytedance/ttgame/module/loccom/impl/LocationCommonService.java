package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.sdk.module.location.model.Location;

/**
 * Stand-in for the location module (another module, which asks its server where the device's IP
 * is), found through the service map: it answers the location it holds, none until one is set.
 */
public class LocationCommonService implements ILocationCommonService {
    /** Where the device's IP is, as the location server would answer. */
    public Location location;

    @Override
    public void getLocationByIp(Context context, LocationCallback callback) {
        callback.onSuccess(location);
    }
}
