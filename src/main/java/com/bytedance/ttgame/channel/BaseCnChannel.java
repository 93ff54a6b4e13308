package com.bytedance.ttgame.channel;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.library.module_manager.wrappersmap.__GSDKWrappersMap__;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The CN channel's API (the map's IRocketCnApi): a component's version from the build's version
 * table, and the partner app's secure platform uid that the sign-in keeps.
 */
public class BaseCnChannel implements IRocketCnApi {
    /** The version-table entry of each component the SDK asks about. */
    private static final Map<String, String> COMPONENTS = new HashMap<>();

    static {
        COMPONENTS.put("rn", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-gumihoSdk");
    }

    @Override
    public String getComponentVersion(String component) {
        String key = COMPONENTS.get(component);
        String entry = key == null ? null : __GSDKWrappersMap__.wrappersMap.get(key);
        return entry == null ? "" : entry.substring(key.length() + 1);
    }

    @Override
    public String getAwemeSecPlatformUid() {
        Context context = ModuleManager.INSTANCE.getAppContext();
        return context == null ? "" : context.getSharedPreferences("gsdk_account", Context.MODE_PRIVATE)
                .getString("sec_platform_uid", "");
    }
}
