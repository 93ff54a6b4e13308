/*
 * Boots the SDK without the RNStart base class and checks what the RN module's boot did. It looks
 * for a Task among the boot tasks, a GumihoManager singleton set up with the executors, event sink
 * and session id, and an engine that holds the React Native modules in registration order plus a
 * bundle manager under gumiho. The test starts its own boot and releases it afterwards.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.modules.RNALogModule;
import com.bytedance.ttgame.module.rn.modules.RNCustomToastModule;
import com.bytedance.ttgame.module.rn.modules.RNGumihoBridgeModule;
import com.bytedance.ttgame.module.rn.modules.RNMediaSelectModule;
import com.bytedance.ttgame.module.rn.modules.RNNetworkStateModule;
import com.bytedance.ttgame.module.rn.modules.RNUploadModule;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gsdk.impl.rn.DEFAULT.ExecutorProvider;
import gsdk.impl.rn.DEFAULT.TimberLogger;

/**
 * The start boots the RN module: its boot task inits the engine bridge (its named methods are
 * tested in bridge.NamedBridgeMethodsTest) and the RN service.
 */
@RunWith(RobolectricTestRunner.class)
public class RNBootTest {

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void startBootsTheRnModule() {
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        // Task resolves to a class in this package. Finding an instance among the boot tasks shows
        // the RN module joined the boot.
        assertTrue(BootManager.bootTasks().stream().anyMatch(task -> task instanceof Task));

        // RNService.onInit: the delegate, executors and logger on GumihoManager ...
        GumihoManager gumiho = GumihoManager.getInstance();
        assertTrue(gumiho.getExecutorProvider() instanceof ExecutorProvider);
        assertTrue(gumiho.getEventSink() instanceof TimberLogger);
        assertEquals("1128", gumiho.getSessionId());
        // ... and the six React Native modules registered with the engine.
        RNEngineService engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
        List<Class<?>> registered = new ArrayList<>();
        // Collects the concrete classes in the order the engine holds them, so the list comparison
        // below also checks registration order.
        for (ICommonBridgeInterface module : engine.modules) {
            registered.add(module.getClass());
        }
        assertEquals(Arrays.asList(RNUploadModule.class, RNMediaSelectModule.class, RNALogModule.class,
                RNCustomToastModule.class, RNGumihoBridgeModule.class, RNNetworkStateModule.class), registered);
        // gumiho is the same bundle name that the login reload in GameInfoTest records.
        assertTrue(engine.bundleManagers.containsKey("gumiho"));
    }
}
