package com.bytedance.ttgame.main.internal;

import java.util.Map;

/** The SDK's network facts for modules: the common request parameters and the network type. */
public interface INetService {
    /** Puts the SDK's common request parameters (device, app, region) into params for the caller tag. */
    void addCommonParams(String tag, boolean isApi, Map<String, String> params);
}
