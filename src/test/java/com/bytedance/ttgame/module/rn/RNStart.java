/*
 * Base class for the RN tests. Before each test it boots the SDK with StandInServer's config
 * overrides, builds a live activity, looks up the RN, Gumiho and engine services, and inits the
 * Unity bridge. After each test it releases the boot. Two static helpers let subclasses make a
 * Unity tunnel call and read its reply, and wait for answers from other threads.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNService;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The RN job tests' start: the SDK started against the stand-in server, a game activity on top. */
abstract class RNStart {
    Application app;
    Activity activity;
    IRNService rn;
    IGumihoService gumiho;
    /**
     * Held as RNEngineService rather than the interface, so tests can read the fields it records.
     */
    RNEngineService engine;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rn = ModuleManager.INSTANCE.getService(IRNService.class);
        gumiho = ModuleManager.INSTANCE.getService(IGumihoService.class);
        engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
        // Must run before any unity or GumihoUnbridge call that a test makes.
        GumihoUnbridge.initGumihoBridge();
    }

    @After
    public void release() {
        BootManager.release();
    }

    /** A Unity call through the tunnel; the data of its reply, or {} when it sent none. */
    static JSONObject unity(String callName, String params) throws Exception {
        // Counting the messages already sent tells a call that answered nothing apart from an
        // earlier reply.
        int before = UnityPlayer.getSentMessages().size();
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"" + callName + "\",\"params\":" + params + ",\"callbackId\":\"1\"}");
        List<String[]> sent = UnityPlayer.getSentMessages();
        // The third field of the last message is JSON, and its data object is returned. When
        // nothing was sent the result is an empty object, and getBoolean on it throws a
        // JSONException.
        return sent.size() == before ? new JSONObject() : new JSONObject(sent.get(sent.size() - 1)[2]).getJSONObject("data");
    }

    /** Runs the main looper until the condition holds (answers from other threads), for up to 5 s. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit. Each round sleeps first, then runs what other
        // threads posted to the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more so that a condition met in the last round still counts.
        return condition.getAsBoolean();
    }
}
