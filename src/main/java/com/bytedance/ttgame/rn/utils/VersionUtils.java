/*
 * The version comes from the host context that GumihoManager holds. The channel comes from the SDK
 * config, found through ModuleManager's core service. Every step that can be missing falls back to
 * an empty string.
 */
package com.bytedance.ttgame.rn.utils;

import android.content.Context;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

/**
 * Fallbacks for the version values of Gumiho requests when the host gives none: the host app's
 * version name and the channel of the SDK config. Both answer "" when unknown.
 */
public class VersionUtils {

    public static String getVersion() {
        Context context = GumihoManager.getInstance().getHostContext();
        if (context == null) {
            return "";
        }
        // Any exception from the package lookup, a missing package name included, gives an empty
        // string instead of an error.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDefaultChannel() {
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig config = core == null ? null : core.getSdkConfig();
        // A null service, a null config and a null channel all end as the same empty string.
        return config == null || config.channel == null ? "" : config.channel;
    }
}
