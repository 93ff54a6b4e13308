/*
 * Checks where role presence reports go. With the long connection's flag off, the role update, a
 * heartbeat and the engine's logout notice each reach a report path on StandInServer, and the
 * logout clears the role id in the config service and in RegexpStore. With the flag set both in
 * the saved KV config and on the server, login and logout go out as messages on the WsChannel
 * inside GsdkSyncChannel. Messages pushed into that channel then reach the engine's listener or
 * are dropped, depending on how they were built.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.common.wschannel.WsChannel;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.ttgame.gsdksync.GsdkSyncChannel;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.rn.wschannel.GumihoHeartBeatMsg;
import com.bytedance.ttgame.rn.market.RegexpStore;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Role presence. Without the long connection's flag the role login, heartbeat and logout go to
 * the server over HTTP; with it they go over the long connection (methods 1, 2), and what its
 * server pushes for the SDK's services reaches the engine, by kind (plain or the role's).
 */
@RunWith(RobolectricTestRunner.class)
public class RolePresenceTest extends RNStart {

    /**
     * One role shared by both tests.
     */
    private static final GmUploadInfo ROLE = new GmUploadInfo.Builder().setRoleid("r1").setServerId("s1").setRolename("Ann").build();

    @Test
    public void roleLoginHeartbeatAndLogoutOverHttp() throws Exception {
        // Every report path shares this prefix, which holds the configured app id. Each step below
        // waits for its own suffix.
        String reports = "/gumiho/api/v3/" + BootManager.getConfig().sdkConfig.appId + "/";
        rn.updateGameConfig(activity, ROLE, null);
        // Reports go out from another thread, so await pumps the main looper until the server has
        // recorded one.
        assertTrue(await(() -> !StandInServer.received(reports + "role_login/report").isEmpty()));

        // Built and sent by hand so the heartbeat report is made within this test.
        new GumihoHeartBeatMsg(app, 300, true).sendGumihoRoleHeartBeat(0, true);
        assertTrue(await(() -> !StandInServer.received(reports + "heart_beat/report").isEmpty()));

        GumihoBridge.GumihoAndroid_BridgeSyncFunction(1008007, "", "t1"); // the engine's role logout notice
        assertTrue(await(() -> !StandInServer.received(reports + "role_logout/report").isEmpty()));
        // After logout the role id reads as an empty string, not null, in both places.
        assertEquals("", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
        assertEquals("", RegexpStore.roleId);
    }

    @Test
    public void roleLoginAndLogoutOverTheLongConnectionAndServerMessagesReachTheEngine() throws Exception {
        // The long connection's flag in the KV config: where the game keeps it, and on the server,
        // whose KV config the start may pull in meanwhile.
        JsonObject serverKv = StandInServer.data("gumiho").getAsJsonObject("kv_config");
        // Reset in the finally block so that later tests find the server flag off again.
        serverKv.addProperty("frontierEnabled", true);
        try {
            // commit writes synchronously, so the flag is saved before the login that follows.
            app.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).edit()
                    .putString("KVString", "{\"frontierEnabled\":true}").commit();
            loginAndLogoutOverTheLongConnection();
        } finally {
            serverKv.addProperty("frontierEnabled", false);
        }
    }

    private void loginAndLogoutOverTheLongConnection() throws Exception {
        WsChannel channel = channel();
        // Counts the messages already sent so that only those from this login and logout are
        // checked.
        int sent = channel.getSentMessages().size();

        rn.updateGameConfig(activity, ROLE, null);
        gumiho.sendGumihoRoleLogOutMsg(app);
        List<WsChannelMsg> messages = channel.getSentMessages().subList(sent, channel.getSentMessages().size());
        // The first new message has f() of 1 and e() of 33554648, and its payload JSON holds
        // event_time. The last new message has f() of 2.
        assertEquals(1, messages.get(0).f());
        assertEquals(33554648, messages.get(0).e());
        assertTrue(new JSONObject(new String(messages.get(0).k())).has("event_time"));
        assertEquals(2, messages.get(messages.size() - 1).f());

        List<String> engineHeard = new ArrayList<>();
        GumihoBridge.GumihoAndroid_EngineBridgeRegister((event, data) -> engineHeard.add(event + " " + data));
        // A pushed message built with b(33554641) reaches the engine as FrontierMessage, with its
        // bytes carried as the payload string.
        channel.receive(WsChannelMsg.a_2.a(1).b(33554641).c(5).a("{\"a\":1}".getBytes()).a());
        assertTrue(engineHeard.get(0).startsWith("FrontierMessage "));
        assertEquals("{\"a\":1}", new JSONObject(engineHeard.get(0).substring("FrontierMessage ".length())).getString("payload"));
        // Of the next two pushes only one reaches the engine, as FrontierMessageUserSet, so two
        // events are heard in all.
        channel.receive(WsChannelMsg.a_2.a(1).b(33554648).c(5).a("{}".getBytes()).a());
        channel.receive(WsChannelMsg.a_2.a(1).b(1).c(5).a("{}".getBytes()).a());
        assertEquals(2, engineHeard.size());
        assertTrue(engineHeard.get(1).startsWith("FrontierMessageUserSet "));
    }

    /** The SDK's one long connection: the channel inside the sync channel, to see what went out and push. */
    private static WsChannel channel() throws Exception {
        // Read by reflection from the field named channel on the GsdkSyncChannel singleton, so
        // renaming that field breaks this helper.
        Field field = GsdkSyncChannel.class.getDeclaredField("channel");
        field.setAccessible(true);
        return (WsChannel) field.get(GsdkSyncChannel.getInstance());
    }
}
