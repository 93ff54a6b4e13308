/*
 * Starts the SDK, sets up an activity and seeds the KV config preference before starting the Unity
 * bridge. It then sends a series of calls through GumihoUnbridge and checks each one against the
 * newest message UnityPlayer recorded. lastSentToUnity is shared with RnTunnelTest; it asserts
 * that the message went to UNBridge.HandleMsgFromNative before parsing the payload. The calls
 * cover a reply with nested data, a KV read, opening and then listing a page, a call with a string
 * callbackId, and an event that RNEngineService pushes without any call.
 */
package com.bytedance.gumiho.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * After the start, Unity's calls on tunnel_unity reach GumihoModule/RUModule and the RN
 * services behind them, and the replies and events reach the Unity player through UnityEngineCall.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityTunnelTest {

    @After
    public void release() {
        BootManager.release();
    }

    /** What UNBridge.HandleMsgFromNative got last. */
    public static JSONObject lastSentToUnity() throws Exception {
        // Each recorded message holds at least the target object, the method and the payload, with
        // the newest one last. If nothing has been sent yet, sent.get throws
        // IndexOutOfBoundsException here.
        List<String[]> sent = UnityPlayer.getSentMessages();
        String[] last = sent.get(sent.size() - 1);
        // Checking the target first means a message sent anywhere else fails here, instead of
        // failing later as a missing JSON field.
        assertEquals("UNBridge.HandleMsgFromNative", last[0] + "." + last[1]);
        return new JSONObject(last[2]);
    }

    @Test
    public void unityCallsReachTheRnServicesAndRepliesReachUnity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        Robolectric.buildActivity(Activity.class).setup();
        // commit writes the preference synchronously, so it is in place before the bridge starts
        // and before RUGetKVConfig reads it. KVString holds the config as a JSON string, which the
        // later call hands back as the object under data.config.
        app.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).edit().putString("KVString", "{\"season\":\"3\"}").commit();
        GumihoUnbridge.initGumihoBridge();

        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUGetCommonParams\",\"params\":{},\"callbackId\":1}");
        JSONObject reply = lastSentToUnity();
        assertEquals("RUGetCommonParams", reply.getString("callName"));
        assertEquals(1, reply.getInt("callbackId"));
        // The reply nests data twice: the outer data is the call's result, and its own data object
        // holds the common params.
        JSONObject data = reply.getJSONObject("data").getJSONObject("data");
        assertEquals("1128", data.getString("game_id"));
        assertEquals("3.15.0", data.getString("gumiho_version"));
        assertEquals("online", data.getString("env"));

        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUGetKVConfig\",\"callbackId\":2}");
        assertEquals("3", lastSentToUnity().getJSONObject("data").getJSONObject("config").getString("season"));

        // A page opened in the engine, then listed by a sync call.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUOpenUrl\",\"params\":{\"url\":\"https://act.example.com/a\"},\"callbackId\":3}");
        assertEquals(0, lastSentToUnity().getJSONObject("data").getInt("code"));
        // The sync call returns the open pages as a JSON array string. The page just opened is
        // expected to be the last entry, so earlier entries do not affect the check.
        JSONArray pages = new JSONArray(GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"getRNPages\"}"));
        assertEquals("https://act.example.com/a", pages.getJSONObject(pages.length() - 1).getString("url"));

        // One that needs no service, and an event: a page's message to the game.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"syncGecko\",\"callbackId\":\"4\"}");
        assertEquals("success", lastSentToUnity().getJSONObject("data").getString("message"));
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"registerReactNative\",\"params\":{\"astc_support\":true},\"callbackId\":5}");
        assertEquals("init success", lastSentToUnity().getJSONObject("data").getString("message"));
        ((RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class))
                .sendMessageToGame("page_event", Collections.singletonMap("k", "v"), "rn");
        JSONObject event = lastSentToUnity();
        assertEquals("GMRNUnityNotification", event.getString("event"));
        assertEquals("page_event", event.getJSONObject("data").getString("action"));
    }
}
