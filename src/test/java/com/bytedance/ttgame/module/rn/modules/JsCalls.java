/*
 * Helper shared by the module tests. call looks up a registered React Native module by getName,
 * invokes onBridgeCalled with a copy of the params, and collects the answers in an Answers
 * recorder. events parses what the modules wrote into rnEvents, and await polls a condition while
 * driving the main looper. engine() reads the registry that BootManager.start fills, so callers
 * start the boot first.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test helper: calls the React Native modules that the start registered with the engine stand-in,
 * by module and method name as JavaScript does, and reads the events they sent back.
 */
public final class JsCalls {
    private JsCalls() {
    }

    /** The answers one call got: each success and each failure, in order. */
    public static final class Answers implements IResultCallback {
        /**
         * Copy-on-write lists, so callbacks from worker threads can add while the test thread
         * reads; one Answers can collect several answers.
         */
        public final List<Object> successes = new CopyOnWriteArrayList<>();
        public final List<Object> failures = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(Object result) {
            successes.add(result);
        }

        @Override
        public void onFailed(Object result) {
            failures.add(result);
        }
    }

    public static RNEngineService engine() {
        return (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    /**
     * Calls the first module whose name equals module, passing method as the call kind. The params
     * map is copied, so the module's changes never reach the caller's map, and null is passed as
     * null. An unknown module fails the test.
     */
    public static Answers call(String module, String method, Map<String, Object> params) {
        Answers answers = new Answers();
        for (ICommonBridgeInterface m : engine().modules) {
            if (m.getName().equals(module)) {
                m.onBridgeCalled(method, params == null ? null : new HashMap<>(params), answers);
                return answers;
            }
        }
        throw new AssertionError("no module " + module);
    }

    /** The data of each event of that name sent to the React Native pages, oldest first. */
    public static List<JSONObject> events(String name) {
        List<JSONObject> found = new ArrayList<>();
        // Works on an array snapshot of rnEvents, so events appended during the scan cannot
        // disturb the loop.
        for (String event : engine().rnEvents.toArray(new String[0])) {
            // Each event is the name, a comma, the JSON data, a comma and a last field. Matching
            // on name plus comma means event_x never matches event_x_single.
            if (event.startsWith(name + ",")) {
                try {
                    // Takes the text between the name's comma and the last comma: "ev,{"a":1},x"
                    // gives {"a":1}. Commas inside the data are kept, because only the last comma
                    // marks the end.
                    found.add(new JSONObject(event.substring(name.length() + 1, event.lastIndexOf(','))));
                } catch (JSONException e) {
                    // Data that is not valid JSON fails the test and reports the whole event.
                    throw new AssertionError(event, e);
                }
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (at most 10 s), for work on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, 10,000 ms from now.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so one that already holds returns at once.
        // The sleep gives other threads time to progress between idles.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition met on the last round passes; otherwise
        // the test fails with timed out.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
