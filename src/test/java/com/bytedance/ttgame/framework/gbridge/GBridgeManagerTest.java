/*
 * Drives GumihoUnbridge's entry points for messages from Unity with raw JSON strings and reads the
 * replies captured by UnityTunnelTest.lastSentToUnity. Async calls through handleMsgFromUnity
 * answer with a message that carries the same callbackId and puts the result under data. Sync
 * calls through handleMsgFromUnitySync return the result JSON directly. initGumihoBridge runs
 * first so that the calls are registered before any message is sent.
 */
package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;

import static com.bytedance.gumiho.bridge.UnityTunnelTest.lastSentToUnity;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Unity tunnel's rules (its calls from the start are in gumiho.bridge.UnityTunnelTest): unknown
 * names and calls of the wrong kind are answered with INVALID_METHOD; params fill the method's
 * parameters by name.
 */
@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {

    @Test
    public void unknownOrWrongKindIsRefusedAndParamsBindByName() throws Exception {
        GumihoUnbridge.initGumihoBridge();

        // The callbackId comes back in the type it was sent in: the number 8 here is read back
        // with getInt, and the string "9" below with getString.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"noSuchCall\",\"callbackId\":8}");
        JSONObject reply = lastSentToUnity();
        assertEquals(8, reply.getInt("callbackId"));
        assertEquals(BridgeError.INVALID_METHOD, reply.getJSONObject("data").getInt("code"));

        // syncGecko is registered as an async method, so asking for it synchronously is refused
        // instead of run.
        JSONObject sync = new JSONObject(GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"syncGecko\"}"));
        assertEquals("an async method has no sync answer", BridgeError.INVALID_METHOD, sync.getInt("code"));
        // getRNPages is a sync method, so its async call gets the refusal through the callback
        // message instead of a result.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"getRNPages\",\"callbackId\":10}");
        assertEquals("a sync method has no async answer", BridgeError.INVALID_METHOD, lastSentToUnity().getJSONObject("data").getInt("code"));

        // RULinkingCanOpenUrl(url): with no "url" in params the parameter is empty.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RULinkingCanOpenUrl\",\"params\":{\"other\":\"x\"},\"callbackId\":\"9\"}");
        reply = lastSentToUnity();
        assertEquals("9", reply.getString("callbackId"));
        assertEquals("url is empty", reply.getJSONObject("data").getString("message"));
    }
}
