/*
 * Checks BootManager.start with an overrides map. It returns the parsed config, where overridden
 * keys replace config.json values in both the typed fields and rawConfig, and it registers the app
 * context and the services in ModuleManager. It also pins the lookup rules: getService gives the
 * implementation, and getPublicService gives the Proxy__ wrapper where such a class exists.
 */
package com.bytedance.ttgame.library.boot_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.Proxy__RUService;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.rn.RUService;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRUService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The SDK's start: config.json, its overrides, the app context and the service map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void startParsesConfigAndAppliesOverrides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> overrides = new HashMap<>();
        overrides.put("app_id", "2");
        // An int override lands as 3 in the int field serverRegion, so override values keep their
        // type instead of being turned into strings.
        overrides.put("server_region", 3);
        // An entry with an empty key is dropped: rawConfig has no "" entry afterwards.
        overrides.put("", "dropped");

        ConfigParserCommon.Config config = BootManager.start(app, overrides);

        assertEquals("2", config.sdkConfig.appId);
        assertEquals(3, config.sdkConfig.serverRegion);
        // appName was not overridden, so it keeps the value from config.json.
        assertEquals("GSDK Demo", config.sdkConfig.appName);
        assertEquals("2", config.sdkConfig.rawConfig.getString("app_id"));
        assertFalse(config.sdkConfig.rawConfig.has(""));
        assertSame(app, ModuleManager.INSTANCE.getAppContext());
        // Without a release in between, start returns the same config object and ignores the new
        // call, which carries no overrides.
        assertSame("a second start keeps the running SDK", config, BootManager.start(app));
        // A type that was never registered gives null, not an exception.
        assertNull("not in the service map", ModuleManager.INSTANCE.getService(Runnable.class));
        assertTrue("the implementation behind its Proxy__",
                ModuleManager.INSTANCE.getService(IRUService.class) instanceof RUService);
        assertTrue(ModuleManager.INSTANCE.getPublicService(IRUService.class) instanceof Proxy__RUService);
        assertTrue("no Proxy__ class: the implementation itself",
                ModuleManager.INSTANCE.getService(IRNService.class) instanceof RNService);
    }
}
