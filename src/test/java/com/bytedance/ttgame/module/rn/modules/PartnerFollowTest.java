/*
 * Boots the SDK under Robolectric, picks the RNCircleModule instance out of the engine's
 * registered React modules, and calls its follow and follow-status methods directly with native
 * maps, as a JavaScript call would. Each call settles a Promise whose value is read back as a
 * plain map and compared with a map built from key/value pairs. The status checks rely on the
 * follow of "a" just before them, while "b" is never followed. BootManager.release after each test
 * drops the booted state, so the next start begins fresh.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** JavaScript follows a partner-app account and checks whom the player follows, through the game room service. */
@RunWith(RobolectricTestRunner.class)
public class PartnerFollowTest {
    private RNCircleModule circle;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
        // The loop keeps the module named "RNCircleModule"; if none is registered, circle stays
        // null and every test fails with a NullPointerException.
        for (ReactContextBaseJavaModule module : JsCalls.engine().reactModules) {
            if (module.getName().equals("RNCircleModule")) circle = (RNCircleModule) module;
        }
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void followsOneAccountAndTellsWhichIsFollowed() {
        Promise follow = new Promise();
        circle.followDouYinUser(ids("host", "a"), follow);
        assertEquals(map("code", 0, "message", "success", "isFollowed", true), value(follow));

        Promise followed = new Promise();
        // Status is answered per target: "a", followed just above, yields result 1 and isFollowing
        // true, while "b" yields result 0 and isFollowing false.
        circle.checkDouYinFollowingStatus(ids("host", "a"), followed);
        assertEquals(map("code", 0, "result", 1, "isFollowing", true), value(followed));
        Promise notFollowed = new Promise();
        circle.checkDouYinFollowingStatus(ids("host", "b"), notFollowed);
        assertEquals(map("code", 0, "result", 0, "isFollowing", false), value(notFollowed));
    }

    @Test
    public void aMissingOpenIdIsRefused() {
        Promise follow = new Promise();
        // An empty hostOpenId is enough for a refusal with code -1, and the message still reads
        // "openId null".
        circle.followDouYinUser(ids("", "a"), follow);
        assertEquals(map("code", -1, "message", "openId null", "isFollowed", false), value(follow));
    }

    private static WritableNativeMap ids(String host, String target) {
        return Arguments.makeNativeMap(map("hostOpenId", host, "targetOpenId", target));
    }

    private static Map<String, Object> value(Promise promise) {
        // The module must have settled the promise with a WritableNativeMap, or the cast throws
        // ClassCastException; toHashMap turns it into a plain map so assertEquals compares
        // entries.
        return ((WritableNativeMap) promise.getValue()).toHashMap();
    }

    /**
     * Reads the arguments as alternating key and value, so map("code", 0, "message", "success")
     * gives {code=0, message=success}; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key, and a repeated key keeps its later value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
