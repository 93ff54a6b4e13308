/*
 * Exercises IRtcService, fetched from ModuleManager after BootManager.start, against RTCEngine,
 * whose public fields the tests read (roomId, token, capturing, localAudio, volumes, modes) and
 * whose report and remoteUser methods fire engine events. Every test starts with the microphone
 * permission granted, init(new RtcConfig()) done and a resumed activity, and release leaves the
 * room before BootManager.release so no engine instance carries over. Joining completes on the
 * main looper, so the join helper idles it and then returns RTCEngine.getInstance(), which is null
 * whenever no call is live. What the game is told arrives in Cb as readable event strings and
 * error codes; analytics land in ApplogService's event list.
 */
package com.bytedance.ttgame.module.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.rtc.api.AudioCallback;
import com.bytedance.ttgame.module.rtc.api.IRtcService;
import com.bytedance.ttgame.module.rtc.api.RangeAudioMode;
import com.bytedance.ttgame.module.rtc.api.RtcConfig;
import com.bytedance.ttgame.module.rtc.impl.R;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Voice rooms from the game's side: the start, init, a room joined, and what follows. */
@RunWith(RobolectricTestRunner.class)
public class RtcServiceTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private Application app;
    private IRtcService rtc;
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * One Cb serves the whole test method and is never cleared, so later checks of its lists
     * include everything reported since the first call.
     */
    private final Cb cb = new Cb();

    /** The game's callback: what it was told. */
    static class Cb implements AudioCallback {
        /**
         * Holds GSDKError codes in arrival order, e.g. -1000 for a token warning.
         */
        final List<Integer> errors = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        @Override
        public void onJoinRoomSuccess(String roomId, String uid) {
            events.add("joined " + roomId + " " + uid);
        }

        @Override
        public void onUserJoined(String uid) {
            events.add("user joined " + uid);
        }

        @Override
        public void onUserLeave(String uid) {
            events.add("user left " + uid);
        }

        @Override
        public void onUserMuteAudio(boolean isTeam, String uid, boolean muted) {
            // Builds strings like "muted u2 true team", with " team" appended only when isTeam is
            // true.
            events.add("muted " + uid + " " + muted + (isTeam ? " team" : ""));
        }

        @Override
        public void onError(GSDKError error) {
            errors.add(error.getCode());
        }
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        // Granting RECORD_AUDIO up front lets joins go straight ahead; the microphone tests deny
        // it again before joining.
        shadowOf(app).grantPermissions(MIC);
        rtc = ModuleManager.INSTANCE.getService(IRtcService.class);
        // init must come before any join: joinBeforeInitIsLeftAlone shows that a fresh service
        // without init joins nothing.
        rtc.init(new RtcConfig());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void release() {
        // Leaving first ends any call a test left live, so the engine instance does not reach the
        // next test.
        rtc.leaveRoom();
        BootManager.release();
    }

    private RTCEngine join(String uid) {
        // The engine is read only after idle(), because the join is completed on the main looper.
        rtc.joinRoom(activity, "room-1", uid, "tok-1", cb);
        idle();
        return RTCEngine.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the permission request that the service started from the activity. */
    private void answerPermission(boolean grant) {
        // The service asks through ProxyPermissionActivity started from the game's activity;
        // building that activity from the same intent makes its setup issue the RECORD_AUDIO
        // request checked below.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyPermissionActivity.class.getName(), request.getComponent().getClassName());
        ProxyPermissionActivity asking = Robolectric.buildActivity(ProxyPermissionActivity.class, request).setup().get();
        assertEquals(MIC, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            // Granting in the shadow before the result arrives means the permission check made
            // after the answer sees it granted.
            shadowOf(app).grantPermissions(MIC);
        }
        // The answer is delivered with request code 1; the asking activity finishes itself, and
        // idle() lets the waiting join carry on on the main looper.
        asking.onRequestPermissionsResult(1, new String[]{MIC},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(asking.isFinishing());
        idle();
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns the message of the latest AlertDialog shown, or null if none was shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    // Init from config.json, join, token renewal, leave by call from a game thread; a later join is let in.
    @Test
    public void joinRenewTokenAndLeave() throws InterruptedException {
        RTCEngine engine = join("uid-1");

        assertEquals("gsdk-demo-rtc", engine.appId);
        assertEquals("room-1", engine.roomId);
        assertEquals("uid-1", engine.user.getUid());
        assertEquals("tok-1", engine.token);
        assertTrue(engine.capturing);
        // Besides room, user and token from joinRoom, the engine gets its appId and the "rtc.aid"
        // parameter from init.
        assertEquals("1128", RTCEngine.getParameters().optString("rtc.aid"));
        assertEquals("[joined room-1 uid-1]", cb.events.toString());

        // renewToken answers 0 and passes the new token to the live engine; after the leave it
        // answers -1 because no engine is there.
        assertEquals(0, rtc.renewToken("tok-2"));
        assertEquals("tok-2", engine.token);
        // The engine's warning that the token will expire reaches the game as error -1000 through
        // onError.
        engine.reportTokenWillExpire();
        assertEquals("[-1000]", cb.errors.toString());

        // Leaving from a thread other than main releases the engine asynchronously, so the loop
        // polls up to 100 times at 20 ms, about two seconds, for getInstance() to turn null.
        Thread game = new Thread(rtc::leaveRoom);
        game.start();
        game.join();
        // Off the main thread the engine is released on the SDK's executor.
        for (int i = 0; i < 100 && RTCEngine.getInstance() != null; i++) {
            Thread.sleep(20);
        }
        assertNull("the engine is released", RTCEngine.getInstance());
        assertEquals(-1, rtc.renewToken("tok-3"));
        // A new join with the same uid is accepted once the release has finished, and no error
        // arrives with it, so cb.errors still holds only -1000.
        assertNotNull("a new join is let in", join("uid-1"));
        assertEquals("[-1000]", cb.errors.toString());
        JSONObject joined = null;
        // Keeps the last rtc_join_channel_success event; if none were logged, joined stays null
        // and the assertion throws. first_joined being true shows the service no longer counts the
        // earlier room.
        for (JSONObject event : ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents()) {
            joined = event.optString("event").equals("rtc_join_channel_success") ? event : joined;
        }
        assertTrue("the leave completed: a first join again", joined.optJSONObject("params").optBoolean("first_joined"));
    }

    // The microphone asked for first; granted, the join goes ahead with capture.
    @Test
    public void joinAsksForTheMicrophone() {
        shadowOf(app).denyPermissions(MIC);
        rtc.joinRoom(activity, "room-1", "uid-1", "tok-1", cb);
        // With the permission denied, the join waits for the answer, so no engine exists yet.
        assertNull("no join before the answer", RTCEngine.getInstance());

        answerPermission(true);

        assertEquals("room-1", RTCEngine.getInstance().roomId);
        assertTrue(RTCEngine.getInstance().capturing);
        assertNull("no dialog when granted", dialogText());
    }

    // Refused, the dialog explains, and the join goes ahead without capture.
    @Test
    public void refusedMicrophoneJoinsWithoutCapture() {
        shadowOf(app).denyPermissions(MIC);
        rtc.joinRoom(activity, "room-1", "uid-1", "tok-1", cb);

        answerPermission(false);

        // Refused without a rationale, the dialog shows the permanent-refusal text; the join still
        // goes ahead with capture off, and microphone calls still answer 0.
        assertEquals(app.getString(R.string.gsdk_permission_voice_refused_permanent), dialogText());
        RTCEngine engine = RTCEngine.getInstance();
        assertEquals("room-1", engine.roomId);
        assertFalse("capture failed and stays off", engine.capturing);
        assertEquals(0, rtc.disableMicrophone(true));
    }

    // The activity's destroy and a fatal engine error leave the room.
    @Test
    public void destroyAndFatalErrorLeave() {
        join("uid-1");
        // Destroying the activity the room was joined from ends the call; pause and stop run
        // first, as the lifecycle requires.
        controller.pause().stop().destroy();
        assertNull(RTCEngine.getInstance());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RTCEngine engine = join("uid-1");
        // A publish-permission error leaves the room in place, while a kicked-out error releases
        // the engine, so only some engine errors end the call.
        engine.reportError(IRTCEngineEventHandler.ERROR_CODE_NO_PUBLISH_PERMISSION);
        assertEquals("room-1", engine.roomId);
        engine.reportError(IRTCEngineEventHandler.ERROR_CODE_KICKED_OUT);
        assertNull(RTCEngine.getInstance());
    }

    // The input checks answer through the callback; a refused second join leaves the live call alone.
    @Test
    public void inputChecksAnswerWithTheirCodes() {
        // Empty roomId is answered with -11 and empty uid with -12, both through onError and
        // without creating an engine.
        rtc.joinRoom(activity, "", "uid-1", "tok-1", cb);
        rtc.joinRoom(activity, "room-1", "", "tok-1", cb);
        assertEquals("[-11, -12]", cb.errors.toString());
        assertNull(RTCEngine.getInstance());

        RTCEngine engine = join("uid-1");
        Cb second = new Cb();
        // A join while a call is live is refused with -3 on the new callback only; the live call
        // keeps its callback and its activity hooks, as the checks below show.
        rtc.joinRoom(activity, "room-2", "uid-2", "tok-2", second);
        assertEquals("[-3]", second.errors.toString());

        engine.reportTokenWillExpire();
        assertEquals("[-11, -12, -1000]", cb.errors.toString());
        assertEquals("[-3]", second.errors.toString());
        controller.pause();
        assertEquals("the live call still follows its activity", MuteState.MUTE_STATE_ON, engine.localAudio);
    }

    // Before init a join is only logged; nothing joins and the game's call returns.
    @Test
    public void joinBeforeInitIsLeftAlone() {
        // Restarting BootManager gives a fresh service that was never initialised; its join
        // neither joins nor reports anything to the callback.
        BootManager.release();
        BootManager.start(app);
        rtc = ModuleManager.INSTANCE.getService(IRtcService.class);
        rtc.joinRoom(activity, "room-1", "uid-1", "tok-1", cb);
        idle();
        assertTrue(cb.events.isEmpty());
        assertNull(RTCEngine.getInstance());
    }

    // Own microphone, capture, role and volumes.
    @Test
    public void ownAudio() {
        // Volume calls outside a room answer -1 instead of throwing.
        assertEquals("outside a room", -1, rtc.adjustPlaybackSignalVolume(100));
        RTCEngine engine = join("uid-1");

        assertEquals(0, rtc.disableMicrophone(true));
        assertEquals(MuteState.MUTE_STATE_ON, engine.localAudio);
        assertEquals(0, rtc.enableLocalAudio(activity, false));
        assertFalse(engine.capturing);
        assertEquals(0, rtc.enableLocalAudio(activity, true));
        assertTrue(engine.capturing);
        // setClientRole returns the number it was given, here 3, which the engine receives as
        // CLIENT_ROLE_SILENT_AUDIENCE.
        assertEquals(3, rtc.setClientRole(3));
        assertEquals(RTCEngine.ClientRole.CLIENT_ROLE_SILENT_AUDIENCE, engine.role);
        assertEquals(0, rtc.adjustRecordingSignalVolume(60));
        assertEquals(60, engine.recordingVolume);
        // Playback volume is capped: 250 reaches the engine as 200.
        assertEquals(0, rtc.adjustPlaybackSignalVolume(250));
        assertEquals(200, engine.playbackVolume);
    }

    // Two others in the room; one muted, one turned down, then everyone muted.
    @Test
    public void hearingOthers() {
        RTCEngine engine = join("uid-1");
        engine.remoteUserJoined("u2");
        engine.remoteUserJoined("u3");
        assertEquals("[joined room-1 uid-1, user joined u2, user joined u3]", cb.events.toString());

        assertEquals(0, rtc.muteUserByUid("u2", true));
        // Remote volume is capped at 100: 150 is stored for u3 as 100.
        rtc.adjustRemoteAudioVolume("u3", 150);
        assertFalse(engine.hears("u2"));
        assertTrue(engine.hears("u3"));
        assertEquals(100, (int) engine.remoteVolumes.get("u3"));

        // Muting everyone silences u3 as well, though only u2 was muted one by one.
        assertEquals(0, rtc.muteAllUsers(true));
        assertFalse(engine.hears("u3"));
        engine.remoteUserLeft("u3");
        assertTrue(cb.events.contains("user left u3"));

        // An empty uid is refused by throwing IllegalArgumentException to the caller, not with an
        // error code through the callback.
        try {
            rtc.muteUserByUid("", true);
            throw new AssertionError("an empty uid is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    // A team room with range audio: modes, own position and hearing range.
    @Test
    public void teamAndRangeAudio() {
        // Team id and range audio set before the join are carried into it and put the engine in
        // RTC_MODE_LOCAL_AUDIO; configTeamId after the join answers -1.
        assertEquals(0, rtc.configTeamId("team-7"));
        assertEquals(0, rtc.enableRangeAudio(true));
        RTCEngine engine = join("uid-1");
        assertEquals(RTCEngine.RtcMode.RTC_MODE_LOCAL_AUDIO, engine.rtcMode);
        assertEquals("team-7", engine.teamId);
        assertTrue(engine.rangeAudio);
        assertEquals("only before the join", -1, rtc.configTeamId("team-8"));

        // The API's RangeAudioMode values reach the engine as its enum constants of the same name;
        // after the receive mode is set, all remote audio is unmuted.
        assertEquals(0, rtc.setAudioSendMode(activity, RangeAudioMode.RANGE_AUDIO_MODE_TEAM));
        assertEquals(RTCEngine.RangeAudioMode.RANGE_AUDIO_MODE_TEAM, engine.sendMode);
        assertEquals(0, rtc.setAudioReceiveMode(RangeAudioMode.RANGE_AUDIO_MODE_WORLD));
        assertEquals(RTCEngine.RangeAudioMode.RANGE_AUDIO_MODE_WORLD, engine.recvMode);
        assertEquals(MuteState.MUTE_STATE_OFF, engine.allRemoteAudio);
        assertEquals(0, rtc.updateSelfPosition(1, 2, 3));
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(engine.position));
        // Of the receive range (10, 100), only the maximum is read back.
        assertEquals(0, rtc.updateAudioReceiveRange(10, 100));
        assertEquals(100, engine.recvRangeMax);

        engine.remoteUserJoined("u2");
        // A remote mute in a team room reaches the callback with isTeam true.
        engine.remoteUserMuteAudio("u2", true);
        assertTrue(cb.events.contains("muted u2 true team"));
    }

    // The call follows its activity (also a second call on it): pause, resume, stop, start, audio focus.
    @Test
    public void followsTheActivity() {
        // A first join and leave come before the call under test, so the activity hooks must
        // follow the second call, not only the first.
        join("uid-1");
        rtc.leaveRoom();
        RTCEngine engine = join("uid-1");
        engine.remoteUserJoined("u2");
        rtc.muteUserByUid("u2", true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // Pausing mutes local and all remote audio and abandons audio focus; stopping then turns
        // capture off.
        controller.pause();
        assertEquals(MuteState.MUTE_STATE_ON, engine.localAudio);
        assertEquals(MuteState.MUTE_STATE_ON, engine.allRemoteAudio);
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());

        controller.stop();
        assertFalse(engine.capturing);
        // Resuming restores capture and local audio and requests audio focus again, while u2's own
        // mute survives the pause-time mute of everyone.
        controller.start().resume();
        assertTrue(engine.capturing);
        assertEquals(MuteState.MUTE_STATE_OFF, engine.localAudio);
        assertFalse("the one user muted stays muted", engine.hears("u2"));
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
    }

    // The refusal dialog's three texts, and the room's analytics events.
    @Test
    public void refusalTextsAndEvents() {
        RTCEngine engine = join("uid-1");
        engine.remoteUserJoined("u2");
        engine.remoteUserLeft("u2");
        List<String> sent = new ArrayList<>();
        // Every event logged since the boot carries room_id "room-1"; the remote user id, when
        // present, is appended to the event name for the order check.
        for (JSONObject event : ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents()) {
            JSONObject params = event.optJSONObject("params");
            assertEquals("room-1", params.optString("room_id"));
            sent.add(event.optString("event") + (params.has("remote_user_id") ? " " + params.optString("remote_user_id") : ""));
        }
        // One remote user joining and leaving yields joined, subscribe, first remote audio and
        // unsubscribe, in that order, after the two join events.
        assertEquals("[rtc_join_channel, rtc_join_channel_success, rtc_remote_user_joined u2,"
                + " rtc_remote_user_subscribe u2, rtc_first_remote_audio u2, rtc_remote_user_unsubscribe u2]", sent.toString());

        shadowOf(app).denyPermissions(MIC);
        // With a rationale allowed, the first refusal of a mid-call enable shows refused_once and
        // the second shows refused; refused_permanent belongs to refusal without a rationale, as
        // in refusedMicrophoneJoinsWithoutCapture.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        // enableLocalAudio answers 0 at once, while the permission request is still open.
        assertEquals(0, rtc.enableLocalAudio(activity, true));
        answerPermission(false);
        assertEquals(app.getString(R.string.gsdk_permission_voice_refused_once), dialogText());
        rtc.enableLocalAudio(activity, true);
        answerPermission(false);
        assertEquals(app.getString(R.string.gsdk_permission_voice_refused), dialogText());
    }
}
