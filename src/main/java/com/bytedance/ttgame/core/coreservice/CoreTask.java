/*
 * Boot task for the core service: init copies the two server URLs from the raw config into
 * ChannelConstants and registers the core service for memory callbacks; release unregisters it,
 * then stops its executors.
 */
package com.bytedance.ttgame.core.coreservice;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.json.JSONObject;

/**
 * The core's start: sets the server base URLs from config.json's "app" keys "gsdk_server_url"
 * and "bsdk_server_url" (each ending in '/'), and lets the core service hear the system's memory
 * levels. At release it stops the core's executors.
 */
public class CoreTask extends BootTask {
    public CoreTask(SubModuleContext context) {
        super(context);
    }

    @Override
    public void init() {
        SdkConfig config = getModuleContext().getSdkConfig();
        JSONObject raw = config != null ? config.rawConfig : null;
        if (raw != null) {
            // optString with a null fallback means a missing key sets the constant to null;
            // nothing is copied when there is no raw config.
            ChannelConstants.GSDK_SERVER_URL = raw.optString("gsdk_server_url", null);
            ChannelConstants.BSDK_SERVER_URL = raw.optString("bsdk_server_url", null);
        }
        getModuleContext().getAppContext().registerComponentCallbacks(core());
    }

    @Override
    public void release() {
        getModuleContext().getAppContext().unregisterComponentCallbacks(core());
        core().shutdown();
    }

    private CoreInternalService core() {
        // The cast requires the registered core service to be this class; any other implementation
        // makes it throw ClassCastException.
        return (CoreInternalService) ModuleManager.INSTANCE.getService(ICoreInternalService.class);
    }
}
