/*
 * A boot task that readies the pay service's channel plug-in when the SDK starts.
 */
package com.bytedance.ttgame.module.pay;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.google.gson.Gson;

/** The pay service's start: the channel's pay plug-in, inited with config.json's "channel" section. */
public class PayTask extends BootTask {
    public PayTask(SubModuleContext context) {
        super(context);
    }

    @Override
    public void init() {
        // The cast holds only while the map's IPayService is PayService; any other implementation
        // throws ClassCastException.
        PayService service = (PayService) ModuleManager.INSTANCE.getService(IPayService.class);
        // This uses the same channelConfig section as AccountTask, serialized again here by a new
        // Gson.
        service.initChannel(getModuleContext().getAppContext(),
                new Gson().toJson(BootManager.getConfig().channelConfig));
    }
}
