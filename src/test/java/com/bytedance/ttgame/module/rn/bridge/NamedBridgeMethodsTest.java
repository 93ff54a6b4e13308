/*
 * Checks, under Robolectric, that named Gumiho bridge calls answer after BootManager.start, both
 * through the RNGumihoBridgeModule found in the engine's modules list and through IGumihoService's
 * named sync and async calls. Each test starts the boot itself, and release tears it down
 * afterwards. The callFromRn helper builds the map React Native sends, records each callback in
 * the order it arrives, and idles the main looper before it returns. A failure is stored as the
 * marker "failed" followed by its payload, so assertions can tell a success from a failure by
 * position.
 */
package com.bytedance.ttgame.module.rn.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.modules.RNGumihoBridgeModule;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After the start, each of the six modules that GumihoService.initGumiho registers answers by
 * method name, from React Native (RNGumihoBridgeModule, which the RN boot registers with the
 * engine) and from the engine (IGumihoService.callSyncMethod/callAsyncMethod by name).
 */
@RunWith(RobolectricTestRunner.class)
public class NamedBridgeMethodsTest {

    /**
     * Runs after every test, whether it passed or failed, so the next test's BootManager.start
     * begins with nothing left from this one.
     */
    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void sixModulesAnswerByNameFromReactNativeAndTheEngine() throws Exception {
        // Must come before the lookups below, because the start is what fills the modules list and
        // the service registry.
        BootManager.start(RuntimeEnvironment.getApplication());
        ICommonBridgeInterface rn = null;
        // Scans every registered module and keeps the last RNGumihoBridgeModule it finds. The cast
        // is needed because modules is a field of RNEngineService, not of IRNEngineService.
        for (ICommonBridgeInterface module : ((RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class)).modules) {
            if (module instanceof RNGumihoBridgeModule) {
                rn = module;
            }
        }

        // Params module, sync from RN: the string result comes wrapped with code 0.
        Map<?, ?> kv = (Map<?, ?>) callFromRn(rn, "sync", "GumihoGetGSDKCommomParams", "{}").get(0);
        // A sync call from RN answers with a map rather than a bare string: code 0, with the
        // string result under data. That string is itself JSON and is parsed to read sdk_app_id.
        assertEquals(0, kv.get("code"));
        assertEquals("1128", new JSONObject((String) kv.get("data")).getString("sdk_app_id"));
        // Business and Gecko modules, sync from the engine.
        IGumihoService engine = ModuleManager.INSTANCE.getService(IGumihoService.class);
        // Sync calls from the engine return the raw string, so a boolean arrives as the text
        // "false" and an empty channel gives an empty path.
        assertEquals("false", engine.callSyncMethod("GumihoIsSandbox", "{}", "t1"));
        assertEquals("", engine.callSyncMethod("GumihoGeckoGetFullPath", "{\"channel\":\"\"}", "t2"));
        // Open module, async from RN: the answer comes through the callback once the looper runs.
        List<Object> open = callFromRn(rn, "async", "GumihoCanOpenApp", "{\"url\":\"https://example.com\"}");
        // The helper's looper idle has already delivered this answer. Entry 0 is the success
        // payload, a JSON string whose message is success.
        assertEquals("success", new JSONObject((String) open.get(0)).getString("message"));
        // Network module, async from the engine: a bad argument fails through the callback.
        List<Object> answer = new ArrayList<>();
        engine.callAsyncMethod("GumihoHttpRequest", "{\"url\":\"ftp://x\",\"type\":\"get\"}", "t3", (code, data) -> {
            answer.add(code);
            answer.add(data);
        });
        // The failure is posted to the main looper; without this idle, answer would still be empty
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ftp URL makes the call fail, and the boxed code is compared by equals with
        // BridgeError.INVALID_PARAM.
        assertEquals(BridgeError.INVALID_PARAM, answer.get(0));
        // Log module, async with no answer: the event reaches the app log.
        callFromRn(rn, "async", "GumihoReportAppLog", "{\"eventName\":\"rn_named_call\",\"params\":{\"a\":1}}");
        // Only the last recorded event is checked, so events logged earlier do not affect the
        // result. getEvents is declared on ApplogService, hence the cast.
        List<JSONObject> events = ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents();
        assertTrue(events.get(events.size() - 1).toString().contains("rn_named_call"));
    }

    @Test
    public void unknownOrWrongKindNamesFromReactNative() {
        BootManager.start(RuntimeEnvironment.getApplication());
        // A newly constructed module is called directly, not the instance held in the engine's
        // list.
        RNGumihoBridgeModule rn = new RNGumihoBridgeModule();
        List<Object> unknown = callFromRn(rn, "async", "GumihoNoSuchCall", "{}");
        // An unknown name fails: the helper's marker comes first, then the message that names the
        // method.
        assertEquals("failed", unknown.get(0));
        assertEquals("no such method named GumihoNoSuchCall", unknown.get(1));
        // GumihoGetKVConfig is a sync method, so an async call to it fails too. Index 1 holds the
        // message, after the failed marker.
        List<Object> syncAsAsync = callFromRn(rn, "async", "GumihoGetKVConfig", "{}");
        assertEquals("GumihoGetKVConfig method is not async method", syncAsAsync.get(1));
        // A sync call of an unknown or async name has no result: the data is empty.
        assertEquals("", ((Map<?, ?>) callFromRn(rn, "sync", "GumihoCanOpenApp", "{}").get(0)).get("data"));
    }

    /** Calls RNGumihoBridgeModule as the React Native engine does; what its callback got, in order. */
    private static List<Object> callFromRn(ICommonBridgeInterface rn, String kind, String method, String params) {
        // onBridgeCalled reads these three keys; taskId is the same for every call this helper
        // makes.
        HashMap<String, Object> args = new HashMap<>();
        args.put("methodType", method);
        args.put("params", params);
        args.put("taskId", "1");
        // Filled in callback order. A failure adds two entries, so a call that fails yields a list
        // of size two: "failed", then the payload.
        List<Object> got = new ArrayList<>();
        rn.onBridgeCalled(kind, args, new IResultCallback() {
            @Override
            public void onSuccess(Object result) {
                got.add(result);
            }

            @Override
            public void onFailed(Object result) {
                got.add("failed");
                got.add(result);
            }
        });
        // Drains the tasks posted to the main looper, so async answers are in the list before it
        // is returned; sync answers are there already.
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }
}
