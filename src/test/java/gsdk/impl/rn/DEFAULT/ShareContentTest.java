/*
 * Sends share requests in through four routes and checks both what ShareService recorded and what
 * each caller got back. The routes are the player's message handler, the numbered bridge function,
 * the named bridge function and ShareHelper directly. start() boots the SDK, builds an activity
 * and keeps the ShareService, so tests can set its answer and panel items and read its records.
 * reply() stores async bridge replies in call order, so the i-th call's answer sits at index i. A
 * fragment tagged GumihoShareFragment marks an open panel, and every test expects it gone at the
 * end.
 */
package gsdk.impl.rn.DEFAULT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unity, the engine's numbered calls and its named calls share through ShareHelper and its
 * fragment, with or without a panel, and each gets the share module's answer in its own shape.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareContentTest {
    private Activity activity;
    private ShareService share;
    /**
     * Filled only by reply(), in call order; codes and replies at the same index belong to the
     * same call.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> replies = new ArrayList<>();

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        share = (ShareService) ModuleManager.INSTANCE.getService(IShareService.class);
    }

    @After
    public void release() {
        BootManager.release();
    }

    private void idle() {
        // Runs everything posted to the main looper, so the share and its reply have happened by
        // the time it returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean fragmentShown() {
        return activity.getFragmentManager().findFragmentByTag("GumihoShareFragment") != null;
    }

    /** The engine's reply: its code apart, and the data. */
    private void reply(String taskId, int code, String data) {
        codes.add(code);
        try {
            // Every reply's data must be JSON; anything else fails the test here rather than at a
            // later index.
            replies.add(new JSONObject(data));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void engineCall(int type, String params) {
        // The task id is always "t" and reply() ignores it, so replies are matched by their order,
        // not by id.
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction(type, params, "t", this::reply);
        idle();
    }

    @Test
    public void unityShareGoesStraightToTheTargetAndTheAnswerReachesUnity() throws Exception {
        // The message is a JSON envelope: callName picks the call, callbackId must come back in
        // the reply, and usePanel false must send the share straight to its target.
        GumihoUnbridge.initGumihoBridge();
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RUShareContent\",\"callbackId\":\"3\",\"params\":{\"shareData\":"
                + "{\"usePanel\":false,\"params\":{\"contentType\":1,\"shareSource\":6,\"imageUrl\":\"http://i/a.png\",\"aweHashtag\":\"a,b\"}}}}");
        idle();

        // Content type 1 must arrive as IMAGE and source 6 as its item type, and the
        // comma-separated hashtag string must become a two-item list.
        TTShareContentModel content = ((TTShareData) share.shared.get(0)).shareContentModel;
        assertEquals(TTShareContentType.IMAGE, content.shareContentType);
        assertEquals(TTShareItemType.DOUYIN, content.shareType);
        assertEquals("http://i/a.png", content.imageUrl);
        assertEquals(Arrays.asList("a", "b"), content.shareDouYinExtendModel.getHashTag());
        List<String[]> sent = UnityPlayer.getSentMessages();
        // The reply to the player is the third field of the last message sent, and it carries
        // callbackId 3 and a data object.
        JSONObject reply = new JSONObject(sent.get(sent.size() - 1)[2]);
        assertEquals("3", reply.getString("callbackId"));
        assertEquals(0, reply.getJSONObject("data").getInt("code"));
        assertEquals("success", reply.getJSONObject("data").getString("message"));
        assertEquals("DOUYIN", reply.getJSONObject("data").getString("channel"));
        assertFalse(fragmentShown());
    }

    @Test
    public void engineGetsEachKindSharedAndTheErrorCodeOrUnknownType() throws Exception {
        GumihoBridge.GumihoAndroid_BridgeSyncFunction(31, "{\"need\":false}", "t");
        // Every share below gets this error answer, so each reply must carry code 10011 while
        // still naming the WEIBO_SG channel.
        share.answer = new GSDKError(10011, "not installed");
        // Content types 2 and 3 take the same link branch: 2 stands for both.
        int[] types = {0, 1, 2, 4, 5, 6};
        TTShareContentType[] kinds = {TTShareContentType.TEXT, TTShareContentType.IMAGE, TTShareContentType.H5,
                TTShareContentType.VIDEO, TTShareContentType.TEXT_IMAGE, TTShareContentType.SUPER_GROUP};
        for (int i = 0; i < types.length; i++) {
            // Source 19 is used on every call, so each share must go to WEIBO_SG and land at index
            // i.
            engineCall(6, "{\"contentType\":" + types[i] + ",\"shareSource\":19,\"weiboSgName\":\"topic\"}");
            TTShareContentModel content = ((TTShareData) share.shared.get(i)).shareContentModel;
            assertEquals(kinds[i], content.shareContentType);
            assertEquals(TTShareItemType.WEIBO_SG, content.shareType);
            assertEquals(10011, (int) codes.get(i));
            assertEquals("WEIBO_SG", replies.get(i).getString("channel"));
        }
        // Only the last share, type 6, is checked for the sgName carried into wbExtra.
        assertEquals("topic", ((TTShareData) share.shared.get(5)).shareContentModel.wbExtra.sgName);

        // A kind the code does not know is refused without a share; so is a target without a panel.
        engineCall(6, "{\"contentType\":9,\"shareSource\":3}");
        // These two calls' codes sit at indexes 6 and 7. The share count stays at six, which shows
        // that neither call shared anything.
        engineCall(6, "{\"contentType\":0,\"shareSource\":0}");
        assertEquals(6, share.shared.size());
        assertEquals(1003, (int) codes.get(6));
        assertEquals(-1, (int) codes.get(7));
        assertFalse(fragmentShown());
    }

    @Test
    public void namedShareWithAPanelGoesToTheItemPicked() throws Exception {
        // The panel offers two items, and pick(1) below chooses the second one.
        share.panelItems.addAll(Arrays.asList(TTShareItemType.WX, TTShareItemType.DOUYIN));
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction("GumihoShare", "{\"params\":{\"needPanel\":true,\"panelId\":\"p1\","
                + "\"contentType\":2,\"webPageUrl\":\"http://w\"}}", "t", this::reply);
        // After idling, the panel must be recorded with its id and the fragment must be shown,
        // waiting for a pick.
        idle();
        TTPanelContent panel = share.panels.get(0);
        assertEquals("p1", panel.panelId);
        assertTrue(fragmentShown());

        // The pick drives the share, the reply and the fragment's removal, all of which are seen
        // after the next idle.
        share.pick(1);
        idle();
        TTShareModel model = (TTShareModel) share.shared.get(0);
        assertEquals("http://w", model.linkUrl);
        // The bridge code must be SUCCESS, while the data carries 0 and the channel of the item
        // that was picked.
        assertEquals(BridgeError.SUCCESS, (int) codes.get(0));
        assertEquals(0, replies.get(0).getInt("code"));
        assertEquals("DOUYIN", replies.get(0).getString("channel"));
        assertFalse(fragmentShown());
    }

    @Test
    public void closedPanelReportsTheCancelAndLeaves() throws Exception {
        // The user panel is turned on before showing, and this test then expects a panel to be
        // recorded rather than a share.
        ShareHelper.setUserPanel(true);
        share.answer = new GSDKError(10010, "cancel");
        // A one-element array lets the lambda store the result, because a captured local must be
        // effectively final.
        JSONObject[] result = {null};
        ShareHelper.showShareFragment(activity, new JSONObject("{\"contentType\":0,\"title\":\"t\"}"), r -> result[0] = r);
        idle();

        // Closing the panel with the cancel answer set must reach the callback with 10010, share
        // nothing and remove the fragment; the panel's model is left with no share type.
        share.closePanel();
        idle();
        assertEquals(10010, result[0].getInt("code"));
        assertNull(share.panels.get(0).shareModel.shareType);
        assertTrue(share.shared.isEmpty());
        assertFalse(fragmentShown());
    }
}
