/*
 * Exercises the integer-keyed side of IGumihoService after BootManager.start. The numbers set the
 * role, read common params, user info, device info and the KV config, track events and monitor
 * records, and register a listener for pushes. Calls feed later ones, so the order in the first
 * test matters. The role passed to async 0 comes back as role_id from sync 2, and the listener
 * registered by async 5 receives both the game-message pushes and sync 7's forward. Whether an
 * activity exists matters as well: the second test calls sync 2 before building one and gets the
 * main-activity-is-null error.
 */
package com.bytedance.ttgame.module.rn.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.webview.WebViewService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After the start the engine calls the numbered tables through IGumihoService (params, user
 * and device info, KV config, role info, events, monitor), and what the SDK pushes (game
 * notifications, a closed page) reaches the callbacks the engine registered.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberedBridgeCallsTest {

    /**
     * Runs after every test so the next start begins from an empty registry.
     */
    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void numberedCallsAnswerAndPushesReachTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        // Built before the calls so that those needing a current activity find one. Sync 1002002
        // reports this activity's package name.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the value is stored before sync 1 reads it back from
        // ReactKVConfig under KVString.
        app.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).edit().putString("KVString", "{\"season\":3}").commit();
        IGumihoService gumiho = ModuleManager.INSTANCE.getService(IGumihoService.class);

        List<String> async = new ArrayList<>();
        // Flattens the callback's five arguments into one string of taskId, code and data, so the
        // whole answer can be compared at once.
        gumiho.callAsyncMethod(0, "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Ann\"}", "t0",
                (engineId, taskId, code, subCode, data) -> async.add(taskId + " " + code + " " + data));
        shadowOf(Looper.getMainLooper()).idle();
        // t0 answered with code 0 and a success body. This role is what sync 2 reports as role_id
        // below.
        assertEquals("t0 0 {\"code\":0,\"message\":\"success\"}", async.get(0));

        // Sync 2 returns the common params as a JSON string, now including the role from async 0.
        JSONObject params = new JSONObject(gumiho.callSyncMethod(2, "{}", "t1"));
        assertEquals("1128", params.getString("sdk_app_id"));
        assertEquals("r1", params.getString("role_id"));
        // Sync 3 wraps the user info under data; only the presence of access_token is checked.
        assertTrue(new JSONObject(gumiho.callSyncMethod(3, "{}", "t2")).getJSONObject("data").has("access_token"));
        // Sync 1002002 returns device info whose app_package is the running activity's package.
        assertEquals(activity.getPackageName(), new JSONObject(gumiho.callSyncMethod(1002002, "{}", "t3")).getString("app_package"));
        // Sync 1 returns the stored KVString exactly as it was written.
        assertEquals("{\"season\":3}", gumiho.callSyncMethod(1, "{}", "t4"));

        // Sync 4 tracks an app-log event. Its return value is ignored, and the effect is checked
        // through ApplogService.
        gumiho.callSyncMethod(4, "{\"eventName\":\"engine_track\",\"params\":{\"a\":1}}", "t5");
        List<JSONObject> events = ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents();
        assertTrue(events.get(events.size() - 1).toString().contains("engine_track"));
        // Sync 5 writes a monitor record whose service is the eventName; category, metric and
        // extra are passed as JSON objects.
        gumiho.callSyncMethod(5, "{\"eventName\":\"engine_monitor\",\"category\":{},\"metric\":{\"ms\":5},\"extra\":{}}", "t6");
        List<JSONObject> records = ((SdkMonitorLogService) ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)).getRecords();
        assertEquals("engine_monitor", records.get(records.size() - 1).getString("service"));

        // Pushes: game notifications go to the listener registered by async 5 ...
        List<String> pushed = Collections.synchronizedList(new ArrayList<>());
        // Async 5 registers a listener that stays live after this call returns, and every later
        // push appends its data to pushed. The list is synchronized, so appends from any thread
        // are serialized.
        gumiho.callAsyncMethod(5, "{}", "t7", (engineId, taskId, code, subCode, data) -> pushed.add(data));
        RNEngineService rnEngine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
        // No looper idle is needed: the next line reads the push straight away. The pushed data is
        // JSON carrying the action and the params map.
        rnEngine.sendMessageToGame("page_event", Collections.singletonMap("k", "v"), "rn");
        assertEquals("page_event", new JSONObject(pushed.get(0)).getString("action"));
        assertEquals("v", new JSONObject(pushed.get(0)).getJSONObject("params").getString("k"));
        // Sync 7 forwards its params string unchanged to the same listener, as the second push.
        gumiho.callSyncMethod(7, "{\"to\":\"game\"}", "t8");
        assertEquals("{\"to\":\"game\"}", pushed.get(1));
        // ... and a closed page goes to the engine's registered callback.
        GumihoBridge.GumihoAndroid_EngineBridgeRegister((event, data) -> pushed.add(event + " " + data));
        // Opens a page through the named async call so that closeWebView has a page to close; the
        // call's own answer is not needed.
        gumiho.callAsyncMethod("GumihoOpenWebViewInApp", "{\"url\":\"https://example.com/a\"}", "t9", (code, data) -> { });
        ((WebViewService) ModuleManager.INSTANCE.getService(IWebViewService.class)).closeWebView();
        // The third push is the close event. The message argument is the pushed string itself, so
        // a mismatch shows the actual text.
        assertTrue(pushed.get(2), pushed.get(2).startsWith("GumihoEngineMessage {\"type\":\"web_page_status\""));
    }

    @Test
    public void numberedErrorPaths() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        IGumihoService gumiho = ModuleManager.INSTANCE.getService(IGumihoService.class);
        // No activity exists yet, so sync 2 answers with code -1 and a message instead of the
        // params.
        assertEquals("{\"code\":-1,\"message\":\"main activity is null\"}", gumiho.callSyncMethod(2, "{}", "t1"));

        // From here on an activity exists, so the failures below come from the arguments rather
        // than from a missing activity.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> async = new ArrayList<>();
        IGumihoBridgeCallback recorder = (engineId, taskId, code, subCode, data) -> async.add(code + " " + data);
        // A roleId without a serverId fails with -3200001, which appears both as the callback code
        // and as a string code in the body.
        gumiho.callAsyncMethod(0, "{\"roleId\":\"r1\"}", "t2", recorder);
        // An unknown async number fails with -1 and a no-such-method body.
        gumiho.callAsyncMethod(999, "{}", "t3", recorder);
        // Async 11 with an empty url fails with -1 and the message url is empty.
        gumiho.callAsyncMethod(11, "{\"url\":\"\"}", "t4", recorder);
        // One idle delivers all three answers, in the order the calls were made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-3200001 {\"code\":\"-3200001\",\"message\":\"miss roleId or serverId\"}", async.get(0));
        assertEquals("-1 {\"code\":-1,\"message\":\"no such async bridge method\"}", async.get(1));
        assertEquals("-1 {\"code\":-1,\"message\":\"url is empty\"}", async.get(2));
        // An unknown sync number returns the empty string rather than an error body.
        assertEquals("an unknown sync number has no answer", "", gumiho.callSyncMethod(999, "{}", "t5"));
    }
}
