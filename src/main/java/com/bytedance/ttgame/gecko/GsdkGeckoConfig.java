/*
 * Two static lookups with no state of their own. The access key is read afresh from the core
 * service on every call. The root folder is derived from the context alone.
 */
package com.bytedance.ttgame.gecko;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

import org.json.JSONObject;

import java.io.File;

/**
 * Where the offline (gecko) resources of the game are: the access key of its gecko space, read from
 * the "gecko" section of the SDK config ("access_key"; "" when absent), and the root folder the
 * resources are kept in, the same "bundles" folder the offline-resource loader reads.
 */
public class GsdkGeckoConfig {

    public static String getGeckoAdAccessKey() {
        // getService answers null for a service missing from the build, so core may be null here.
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig config = core == null ? null : core.getSdkConfig();
        // Each step tolerates null: a missing core service, config, raw JSON or gecko section all
        // fall through to the empty key.
        JSONObject gecko = config == null || config.rawConfig == null ? null : config.rawConfig.optJSONObject("gecko");
        return gecko == null ? "" : gecko.optString("access_key", "");
    }

    public static String offlineRootDir(Context context) {
        // The path under the app's private files directory, e.g. <filesDir>/bundles; the folder is
        // not created here.
        return new File(context.getFilesDir(), "bundles").getAbsolutePath();
    }
}
