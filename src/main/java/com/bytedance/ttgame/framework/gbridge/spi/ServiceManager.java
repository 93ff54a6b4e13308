/*
 * An eagerly created singleton with no state of its own. Every lookup goes to
 * ModuleManager.getService, which unwraps Proxy__ wrappers and answers null for a service missing
 * from the build.
 */
package com.bytedance.ttgame.framework.gbridge.spi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The bridge framework's service lookup; it answers from the SDK's ModuleManager, so modules find
 * the same service objects as the rest of the SDK.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> cls) {
        return ModuleManager.INSTANCE.getService(cls);
    }
}
