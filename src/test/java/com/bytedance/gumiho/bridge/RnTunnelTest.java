/*
 * Sends calls through GBridgeManager on the RN tunnel and through GumihoUnbridge on tunnel_unity
 * after the same start, and checks which answer comes back on each. Setup order matters:
 * BootManager.start comes first, then a set-up Activity, then initGumihoBridge, which registers
 * the modules on both tunnels. Replies from both tunnels are read with
 * UnityTunnelTest.lastSentToUnity, so each check looks at the newest message UnityPlayer recorded.
 * That only works if the call has answered before the check runs.
 */
package com.bytedance.gumiho.bridge;

import static com.bytedance.gumiho.bridge.UnityTunnelTest.lastSentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.react.framework.utils.BundleFileCopy;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Unity bridge's start also puts ReactNativeModule on a tunnel of its own, so that its
 * calls and those of GumihoModule+RUModule (many of the same names) on tunnel_unity all answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RnTunnelTest {

    /**
     * The tunnel name is taken from GumihoBridgeManager instead of being written out, so the test
     * follows the constant wherever it points.
     */
    private final String rn = GumihoBridgeManager.RN_TUNNEL;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        GumihoUnbridge.initGumihoBridge();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void reactNativeModuleAnswersOnItsOwnTunnelBesideTheUnityModules() throws Exception {
        // A sync call returns its answer as the method's string result instead of sending it to
        // UnityPlayer. Here RUGetHostUrl is expected to answer with the device id.
        assertEquals(GumihoManager.getInstance().getDeviceId(),
                GBridgeManager.handleMsgFromEngineSync(rn, "{\"callName\":\"RUGetHostUrl\"}"));
        // The same name on both tunnels reaches the same bundle flag.
        GBridgeManager.handleMsgFromEngine(rn, "{\"callName\":\"RUSetBundleRunning\",\"params\":{\"running\":true},\"callbackId\":1}");
        // Async answers on the RN tunnel also leave through UnityPlayer, so the newest sent
        // message is this call's reply, matched by callbackId 1.
        JSONObject reply = lastSentToUnity();
        assertEquals(1, reply.getInt("callbackId"));
        assertEquals(0, reply.getJSONObject("data").getInt("code"));
        // bundleRunning is a static flag. Setting it to true through one tunnel and back to false
        // through the other shows that both reach the same state.
        assertTrue(BundleFileCopy.bundleRunning);
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUSetBundleRunning\",\"params\":{\"running\":false},\"callbackId\":2}");
        assertEquals(2, lastSentToUnity().getInt("callbackId"));
        assertFalse(BundleFileCopy.bundleRunning);

        // Calls that only the Unity modules have stay on tunnel_unity.
        GBridgeManager.handleMsgFromEngine(rn, "{\"callName\":\"RUSetClipboard\",\"params\":{\"text\":\"x\"},\"callbackId\":3}");
        // On the RN tunnel a call that only the Unity modules know is answered with
        // BridgeError.INVALID_METHOD instead of being dropped. The same message on tunnel_unity
        // answers with code 0.
        assertEquals(BridgeError.INVALID_METHOD, lastSentToUnity().getJSONObject("data").getInt("code"));
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUSetClipboard\",\"params\":{\"text\":\"x\"},\"callbackId\":4}");
        assertEquals(0, lastSentToUnity().getJSONObject("data").getInt("code"));
    }

    /** Calls that end before any work starts still answer: no files to upload, no partner app for the card. */
    @Test
    public void uploadWithoutFilesAndCardWithoutLinkAnswer() throws Exception {
        // uploadRes is the string "[]", an empty list, so the call answers at once with the
        // message "uploadRes is empty" and callbackId 5, before any upload begins.
        GBridgeManager.handleMsgFromEngine(rn, "{\"callName\":\"RUUploadMedia\",\"params\":{\"domain\":\"d\",\"uploadRes\":\"[]\","
                + "\"topAccessKey\":\"a\",\"topSecretKey\":\"s\",\"topSessionToken\":\"t\",\"spaceName\":\"n\",\"uploadType\":\"image\"},\"callbackId\":5}");
        JSONObject reply = lastSentToUnity();
        assertEquals(5, reply.getInt("callbackId"));
        assertEquals("uploadRes is empty", reply.getJSONObject("data").getString("message"));

        // The card model carries only an openId, and the call still answers, with code -1 under
        // callbackId 6, instead of staying silent.
        GBridgeManager.handleMsgFromEngine(rn, "{\"callName\":\"RUShowDouYinCard\",\"params\":{\"douYinCardModel\":{\"openId\":\"friend\"}},\"callbackId\":6}");
        reply = lastSentToUnity();
        assertEquals(6, reply.getInt("callbackId"));
        assertEquals(-1, reply.getJSONObject("data").getInt("code"));
    }
}
