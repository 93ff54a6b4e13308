/*
 * Starts the SDK through BootManager on the Robolectric application. It then looks the core, main,
 * net and lifecycle services up in ModuleManager's service map and checks what they answer: values
 * read from config.json, one shared config and device id, working executors, the memory level set
 * by trim callbacks, the common request parameters, and the top and main activities. Each test
 * starts the SDK itself, and release() tears it down after each one so that the next start is
 * fresh rather than the running SDK.
 */
package com.bytedance.ttgame.core.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The core services after the start: found through the service map, answering from config.json. */
@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {

    /**
     * Runs after every test, because a start without a release in between keeps the already
     * running SDK (see StartTest), and the next test would inherit its state.
     */
    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void coreServicesAnswerFromTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);

        assertEquals("http://127.0.0.1:18561/", ChannelConstants.GSDK_SERVER_URL);
        assertEquals("1128", core.getGameId());
        assertEquals("online", core.getEnv());
        // assertSame, not assertEquals: both services must hand back the one config object, not
        // two equal copies.
        assertSame(core.getSdkConfig(), main.getSdkConfig());
        assertEquals("the device id is made once and kept", core.getDeviceId(), main.getDeviceId());
        // The task returns 5 after 1 ms, and get() blocks until it has run, so a scheduler that
        // accepted the task but never ran it would hang or fail here.
        assertEquals(5, (int) core.getScheduledExecutor().schedule(() -> 5, 1, TimeUnit.MILLISECONDS).get());
        // Index 3 must be the pool whose threads are named gsdk-log-N, and the first task
        // submitted to it runs on its first thread, gsdk-log-1.
        assertEquals("gsdk-log-1", core.getExecutor(3).submit(() -> Thread.currentThread().getName()).get());

        // The level goes in through the Application's component callback, so the core service must
        // be registered for trim callbacks by the start and keep the last level it heard.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL, core.getMemoryLevel());

        Map<String, String> params = new HashMap<>();
        // addCommonParams fills the given map in place: aid must be the game id from config,
        // install_id must match the core service, and ac is only checked to be present.
        ModuleManager.INSTANCE.getService(INetService.class).addCommonParams("test", true, params);
        assertEquals("1128", params.get("aid"));
        assertEquals(core.getInstallId(), params.get("install_id"));
        assertNotNull(params.get("ac"));
    }

    @Test
    public void lifecycleTracksTopAndMainActivity() {
        BootManager.start(RuntimeEnvironment.getApplication());
        ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        // getTopActivity returns a reference object even when no activity exists yet; its get() is
        // null until an activity has been set up.
        assertNull(lifecycle.getTopActivity().get());

        // setup() takes each activity through create, start and resume; the last one resumed
        // becomes top, while the first one created stays the main activity.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), lifecycle.getTopActivity().get());
        assertSame(first.get(), lifecycle.getMainActivity().get());

        // Destroying the main activity hands the main role to the activity that is still alive.
        first.pause().stop().destroy();
        assertSame(second.get(), lifecycle.getMainActivity().get());
    }
}
