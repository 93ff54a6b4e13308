package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Unity tunnel's message format: a call reaches the module method of its name and the reply
 * (callName, callbackId, data) reaches the Unity player; unknown names and calls of the wrong kind
 * are answered with INVALID_METHOD; params fill the method's parameters by name.
 */
@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {

    private static JSONObject lastSentToUnity() throws Exception {
        List<String[]> sent = UnityPlayer.getSentMessages();
        String[] last = sent.get(sent.size() - 1);
        assertEquals("UNBridge", last[0]);
        assertEquals("HandleMsgFromNative", last[1]);
        return new JSONObject(last[2]);
    }

    @Test
    public void callReachesModuleMethodAndReplyReachesUnity() throws Exception {
        GumihoUnbridge.initGumihoBridge();
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"syncGecko\",\"params\":{},\"callbackId\":\"7\"}");

        JSONObject reply = lastSentToUnity();
        assertEquals("syncGecko", reply.getString("callName"));
        assertEquals("7", reply.getString("callbackId"));
        assertEquals(0, reply.getJSONObject("data").getInt("code"));
        assertEquals("success", reply.getJSONObject("data").getString("message"));
    }

    @Test
    public void unknownOrWrongKindIsRefusedAndParamsBindByName() throws Exception {
        GumihoUnbridge.initGumihoBridge();

        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"noSuchCall\",\"callbackId\":8}");
        JSONObject reply = lastSentToUnity();
        assertEquals(8, reply.getInt("callbackId"));
        assertEquals(BridgeError.INVALID_METHOD, reply.getJSONObject("data").getInt("code"));

        JSONObject sync = new JSONObject(GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"syncGecko\"}"));
        assertEquals("an async method has no sync answer", BridgeError.INVALID_METHOD, sync.getInt("code"));

        // RULinkingCanOpenUrl(url): with no "url" in params the parameter is empty.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RULinkingCanOpenUrl\",\"params\":{\"other\":\"x\"},\"callbackId\":\"9\"}");
        reply = lastSentToUnity();
        assertEquals("9", reply.getString("callbackId"));
        assertEquals("url is empty", reply.getJSONObject("data").getString("message"));
    }
}
