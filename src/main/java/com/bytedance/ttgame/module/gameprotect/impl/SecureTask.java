/*
 * A boot task that builds the protection library's UserConfig from the SDK config and starts the
 * secure service with it.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import com.bytedance.gameprotect.UserConfig;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

/** The secure service's boot task: starts the protection with the app's id and channel from the SDK config. */
public class SecureTask extends BootTask {
    public SecureTask(SubModuleContext context) {
        super(context);
    }

    @Override
    public void init() {
        SubModuleContext context = getModuleContext();
        SdkConfig sdkConfig = context.getSdkConfig();
        // The cast holds only while the map's ISecureService is this module's SecureService.
        SecureService service = (SecureService) ModuleManager.INSTANCE.getService(ISecureService.class);
        // When there is no SDK config, the UserConfig gets a null id and a null channel instead of
        // skipping the start, so protection starts either way.
        service.startProtection(context.getAppContext(), sdkConfig == null ? new UserConfig(null, null)
                : new UserConfig(sdkConfig.appId, sdkConfig.channel));
    }
}
