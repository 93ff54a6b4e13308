/*
 * A boot task that readies the account service's channel plug-in when the SDK starts.
 */
package com.bytedance.ttgame.module.account;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.google.gson.Gson;

/** The account service's start: the channel's account plug-in, inited with config.json's "channel" section. */
public class AccountTask extends BootTask {
    public AccountTask(SubModuleContext context) {
        super(context);
    }

    @Override
    public void init() {
        // The cast holds only while the map's IAccountService is this module's AccountService; any
        // other implementation throws ClassCastException.
        AccountService service = (AccountService) ModuleManager.INSTANCE.getService(IAccountService.class);
        // Gson serializes the config's channelConfig object into the JSON string that initChannel
        // hands to the plug-in.
        service.initChannel(getModuleContext().getAppContext(),
                new Gson().toJson(BootManager.getConfig().channelConfig));
    }
}
