/*
 * Runs the partner-app share, auth, link query and card flows through the engine bridge and
 * IRUService. Every callback answer goes into one list, and the tests check its order, the share
 * model handed to the share service and the requests the engine recorded. Each test boots the SDK
 * in start and releases it in release, so the services looked up there belong to that boot only.
 * JUnit makes a new instance for each test, so the answers list never carries over between tests.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.ShareDouYinCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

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
import java.util.HashMap;
import java.util.List;

/**
 * The short-video partner app: a background video share asked for by the engine, and the
 * game's share, auth, link query and card through IRUService, each answered through its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DouYinPartnerTest {
    private Activity activity;
    private IRUService service;
    private RNEngineService engine;
    /**
     * Both the shared Answers callback and the card callback fill this list in call order. The
     * game-side test reads it by position, so it expects each service call to answer before the
     * next one is made.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = ModuleManager.INSTANCE.getService(IRUService.class);
        // Cast to RNEngineService because the tests set its douYinLink field and read its
        // douYinRequests field.
        engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    @After
    public void release() {
        // Ends this test's boot, so the next test's start boots its own services.
        BootManager.release();
    }

    /** Keeps each share, auth or link answer: the data of a success, or "code message" of a failure. */
    private class Answers implements LinkDouYinAuthCallback, ShareDouYinCallback {
        @Override
        public void onSucc(HashMap data) {
            answers.add(data);
        }

        @Override
        public void onFail(String code, String message) {
            // A failure is stored as one string, so the no-app test can compare the whole list
            // with a single literal.
            answers.add(code + " " + message);
        }
    }

    private final Answers callback = new Answers();

    @Test
    public void engineSharesAVideoInTheBackground() throws Exception {
        // Sync bridge call 30 with an empty JSON body. Its reply code must be 0 before the share
        // is asked for.
        String enabled = GumihoBridge.GumihoAndroid_BridgeSyncFunction(30, "{}", "t");
        assertEquals(0, new JSONObject(enabled).getInt("code"));
        // A one-element array lets the lambda write the async result code. The value -99 stays if
        // the callback never runs, and then the check for 0 below fails.
        int[] code = {-99};
        // aweHashtag is one comma-separated string. The assertion below expects it split into the
        // list [x, y] on the share model.
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction(7, "{\"videoUrl\":\"http://v/a.mp4\",\"withAnchor\":true,"
                + "\"aweHashtag\":\"x,y\",\"shareSource\":3}", "t", (taskId, c, data) -> code[0] = c);
        // Runs the work queued on the main looper, so the share has reached the share service
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // Cast to ShareService to read its shared list of handed-over models. Index 0 is the only
        // share this test makes.
        ShareService shareService = (ShareService) ModuleManager.INSTANCE.getService(IShareService.class);
        TTShareModel model = (TTShareModel) shareService.shared.get(0);
        assertEquals(TTShareItemType.DOUYIN, model.shareType);
        assertEquals("http://v/a.mp4", model.videoUrl);
        assertEquals(Arrays.asList("x", "y"), model.hashTag);
        assertEquals(0, code[0]);
    }

    @Test
    public void gameSharesAuthorisesQueriesAndShowsACard() {
        // The link query returns the data set here: the accessToken read back at answers index 2
        // comes from this map.
        engine.douYinLink = new HashMap<>();
        engine.douYinLink.put("accessToken", "tok");
        engine.douYinLink.put("openId", "open1");
        HashMap<String, Object> video = new HashMap<>();
        video.put("videoPath", "/v.mp4");
        // The calls run in this order so the answers fill index 0 with the share, 1 with auth, 2
        // with the link query and 3 with the card.
        service.shareDouYinContent(activity, video, callback);
        service.authDouYinScope(activity, new String[]{"user_info", "video.list"}, callback);
        service.queryDouYinLinkInfo(callback);
        HashMap<String, Object> card = new HashMap<>();
        card.put("openId", "friend");
        service.showDouYinCard(activity, card, new ShowDouyinCardCallback() {
            @Override
            public void onSucc() {
                answers.add("card shown");
            }

            @Override
            public void onFail(String code, String message) {
                answers.add(code + " " + message);
            }
        });

        assertEquals(0, ((HashMap) answers.get(0)).get("code"));
        HashMap granted = (HashMap) ((HashMap) answers.get(1)).get("linkAuthResult");
        // The granted scopes come back as a list in the order they were asked for.
        assertEquals(Arrays.asList("user_info", "video.list"), granted.get("scopes"));
        assertEquals("tok", ((HashMap) ((HashMap) answers.get(2)).get("linkAuthResult")).get("accessToken"));
        assertEquals("card shown", answers.get(3));
        // The engine records only the share and the card, each equal to the map the game passed.
        // Auth and the link query add nothing.
        assertEquals(Arrays.asList(video, card), engine.douYinRequests);
    }

    @Test
    public void withoutThePartnerAppTheFailureCodeReachesTheGame() {
        // With no link data set, the share fails with code -1 before this call returns, and the
        // engine records no request.
        service.shareDouYinContent(activity, new HashMap<>(), callback);
        assertEquals(Arrays.asList("-1 Douyin is not installed"), answers);
        assertTrue(engine.douYinRequests.isEmpty());
    }
}
