/*
 * Starts the SDK against StandInServer, asks the rating service to show its dialog on a fresh
 * activity, and follows the effects. It checks the dialog request to the praise path with its
 * common parameters, the applog events for the show and the player's choice, the feedback URL
 * handed to the game's config, and the dialog closing on release. The dialog only appears after
 * background work, so awaitDialog polls the main looper; ratingEvents reduces the applog service's
 * recorded events to a list that is easy to compare.
 */
package com.bytedance.ttgame.module.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.configration.PraiseDialogNetworkImpl;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The game starts the rating dialog; the server's answer, the player's choice and the release reach the SDK. */
@RunWith(RobolectricTestRunner.class)
public class RatingServiceTest {
    private final Config config = new Config();
    private Activity activity;

    /**
     * Answers as the game would: it always wants the default dialog, reports a fixed package name,
     * and stores the URL passed to goToFeedback so the test can check where feedback would open.
     */
    static class Config implements IRatingConfig {
        String feedbackUrl;

        @Override
        public boolean needShowDefaultDialog() {
            return true;
        }

        @Override
        public String packageName() {
            return "com.example.game";
        }

        @Override
        public void goToFeedback(Context context, String url) {
            feedbackUrl = url;
        }
    }

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void gameShowsTheDialogAndTheShowAndBadChoiceAreReported() throws Exception {
        ModuleManager.INSTANCE.getService(IRatingService.class).showRatingDialog(activity, config);
        AlertDialog dialog = awaitDialog();

        List<StandInServer.Request> checks = StandInServer.received("/praise/api/v1/dialog");
        // The last request to the path is this test's; aid, device_id and package_name must all be
        // in its query.
        StandInServer.Request check = checks.get(checks.size() - 1);
        assertEquals("1128", check.query.get("aid"));
        assertEquals(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId(), check.query.get("device_id"));
        assertEquals("com.example.game", check.query.get("package_name"));

        // The negative button is the bad choice; the main looper is idled so that the work the
        // click posts runs before the events are read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Events in recorded order: the show event has no action and is listed by name alone, and
        // the click carries action bad, giving gsdk_rating_click:bad.
        assertEquals(List.of("gsdk_rating_show", "gsdk_rating_click:bad"), ratingEvents());
        // The feedback URL is BSDK_SERVER_URL followed by praise/feedback.
        assertEquals(ChannelConstants.BSDK_SERVER_URL + "praise/feedback", config.feedbackUrl);
    }

    @Test
    public void releasingTheSdkClosesAnOpenDialog() throws Exception {
        ModuleManager.INSTANCE.getService(IRatingService.class).showRatingDialog(activity, config);
        AlertDialog dialog = awaitDialog();

        // release runs here and again in the @After method, so the test also needs a second
        // release to go through without failing.
        BootManager.release();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkAdapterPostsWithCommonParamsAndDropsAUrlItCannotSplit() throws Exception {
        ModuleManager.INSTANCE.getService(IRatingService.class).showRatingDialog(activity, config);
        awaitDialog();
        // The adapter is used directly: request takes a URL with a query and sends it as a POST,
        // moving the query pairs into the body and adding common ones such as device_platform.
        PraiseDialogNetworkImpl network = new PraiseDialogNetworkImpl();
        Map<String, String> headers = new HashMap<>();

        String body = network.request(1, ChannelConstants.BSDK_SERVER_URL + "praise/api/v1/dialog?aid=1128&package_name=p", headers);

        assertTrue(new JSONObject(body).getJSONObject("data").getBoolean("show"));
        List<StandInServer.Request> got = StandInServer.received("/praise/api/v1/dialog");
        StandInServer.Request post = got.get(got.size() - 1);
        assertEquals("POST", post.method);
        assertEquals("p", post.params.get("package_name"));
        assertEquals("android", post.params.get("device_platform"));
        int before = got.size();
        // A string that is not a URL gives null and sends nothing, which the unchanged request
        // count confirms.
        assertNull(network.request(1, "not a url", headers));
        assertEquals(before, StandInServer.received("/praise/api/v1/dialog").size());
    }

    /**
     * Polls at most 200 rounds of 50 ms, about 10 seconds, idling the main looper each round so
     * that posted UI work runs; only a showing AlertDialog as the latest dialog counts, otherwise
     * the test fails.
     */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no rating dialog");
    }

    /**
     * Keeps only events whose name starts with gsdk_rating, in recorded order, and appends the
     * params' action after a colon; optString gives an empty string when action is absent, so such
     * events keep their bare name.
     */
    private static List<String> ratingEvents() throws Exception {
        List<String> events = new ArrayList<>();
        // The service is cast to ApplogService to call getEvents, which lists every event recorded
        // since the start.
        for (JSONObject e : ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents()) {
            String name = e.getString("event");
            if (!name.startsWith("gsdk_rating")) continue;
            String action = e.getJSONObject("params").optString("action");
            events.add(action.isEmpty() ? name : name + ":" + action);
        }
        return events;
    }
}
