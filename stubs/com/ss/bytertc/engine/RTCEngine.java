package com.ss.bytertc.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the RTC engine (com.ss.bytertc), which in the product drives the device's
 * microphone and speaker and talks to the maker's media servers. This one keeps each call's
 * state (room, user, token, mute flags, volumes, modes, position, range) and reports to the
 * registered handler what the engine reports: joined, left, remote users joining and leaving,
 * token expiry, warnings and errors. Capture needs the microphone permission, as on a device:
 * without it, starting capture fails with the recording-start warning. One engine at a time, as
 * create and destroy are static. A test makes the room's other side act through
 * remoteUserJoined, remoteUserLeft, remoteUserMuteAudio, reportTokenWillExpire and
 * reportError.
 */
public class RTCEngine {
    /** Capture could not start (no microphone, or no permission for it). */
    public static final int WARNING_CODE_RECORDING_START_FAILED = -5003;

    public enum ChannelProfile { CHANNEL_PROFILE_GAME }

    public enum RtcMode { RTC_MODE_GENERAL, RTC_MODE_LOCAL_AUDIO }

    public enum ClientRole { CLIENT_ROLE_BROADCASTER, CLIENT_ROLE_SILENT_AUDIENCE }

    public enum RangeAudioMode { RANGE_AUDIO_MODE_UNDEFINED, RANGE_AUDIO_MODE_WORLD, RANGE_AUDIO_MODE_TEAM }

    private static RTCNativeLibraryLoader libraryLoader;
    private static final JSONObject parameters = new JSONObject();
    private static String deviceId;
    private static RTCEngine instance;

    public final Context context;
    public final String appId;
    private final IRTCEngineEventHandler handler;

    public String token;
    public String roomId;
    public UserInfo user;
    public ChannelProfile channelProfile;
    public RtcMode rtcMode = RtcMode.RTC_MODE_GENERAL;
    public String teamId;
    public boolean rangeAudio;
    public int volumeIndicationInterval;
    public ClientRole role = ClientRole.CLIENT_ROLE_BROADCASTER;
    public boolean capturing;
    public MuteState localAudio = MuteState.MUTE_STATE_OFF;
    public MuteState allRemoteAudio = MuteState.MUTE_STATE_OFF;
    public final Map<String, MuteState> remoteAudio = new HashMap<>();
    public final Map<String, Integer> remoteVolumes = new HashMap<>();
    public int recordingVolume = 100;
    public int playbackVolume = 100;
    public RangeAudioMode sendMode = RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED;
    public RangeAudioMode recvMode = RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED;
    public int recvRangeMin;
    public int recvRangeMax;
    public final int[] position = new int[3];
    /** The other users in the room. */
    public final Set<String> remoteUsers = new LinkedHashSet<>();

    private RTCEngine(Context context, String appId, IRTCEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static void setRtcNativeLibraryLoader(RTCNativeLibraryLoader loader) {
        // Only stored: nothing is loaded through it here, whereas the real engine loads its native
        // libraries with this loader.
        libraryLoader = loader;
    }

    /** Merges the keys of a JSON object into the engine's parameters. */
    public static synchronized void setParameters(String json) {
        try {
            JSONObject given = new JSONObject(json);
            for (java.util.Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, given.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("parameters are no JSON object: " + json, e);
        }
    }

    public static synchronized JSONObject getParameters() {
        return parameters;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getSdkVersion() {
        // A fixed text, where the real engine answers its SDK version.
        return "stand-in";
    }

    /** The engine; while one exists, it is the one answered. */
    public static synchronized RTCEngine create(Context context, String appId, IRTCEngineEventHandler handler) {
        if (instance == null) {
            instance = new RTCEngine(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** The engine that create made and destroy has not yet released, or null. */
    public static synchronized RTCEngine getInstance() {
        return instance;
    }

    public int joinRoom(String token, String roomId, UserInfo user, ChannelProfile profile) {
        if (this.roomId != null) {
            handler.onError(IRTCEngineEventHandler.ERROR_CODE_JOIN_ROOM_FAILED);
            return -1;
        }
        this.token = token;
        this.roomId = roomId;
        this.user = user;
        this.channelProfile = profile;
        // Reported at once on the calling thread, before joinRoom returns; the real engine reports
        // joining later, on its own callback thread, once its servers answer.
        handler.onJoinRoomSuccess(roomId, user.getUid());
        return 0;
    }

    public int leaveRoom() {
        if (roomId == null) {
            return -1;
        }
        roomId = null;
        remoteUsers.clear();
        handler.onLeaveRoom();
        return 0;
    }

    public int updateToken(String token) {
        if (roomId == null) {
            return -1;
        }
        this.token = token;
        return 0;
    }

    public int SetRtcMode(RtcMode mode) {
        rtcMode = mode;
        return 0;
    }

    public int SetTeamId(String teamId) {
        this.teamId = teamId;
        return 0;
    }

    public int EnableRangeAudio(boolean enable) {
        rangeAudio = enable;
        return 0;
    }

    public void setAudioVolumeIndicationInterval(int interval) {
        volumeIndicationInterval = interval;
    }

    public void setUserRole(ClientRole role) {
        this.role = role;
    }

    /** Fails with the recording-start warning when the app may not use the microphone. */
    public int startAudioCapture() {
        if (context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            capturing = false;
            handler.onWarning(WARNING_CODE_RECORDING_START_FAILED);
            return -1;
        }
        // Only a flag is set and no microphone is opened, unlike the real engine, which starts
        // recording from the device.
        capturing = true;
        return 0;
    }

    public int stopAudioCapture() {
        capturing = false;
        return 0;
    }

    public void muteLocalAudio(MuteState state) {
        localAudio = state;
    }

    public void muteAllRemoteAudio(MuteState state) {
        allRemoteAudio = state;
    }

    public void muteRemoteAudio(String uid, MuteState state) {
        remoteAudio.put(uid, state);
    }

    public void setRemoteAudioPlaybackVolume(String uid, int volume) {
        remoteVolumes.put(uid, volume);
    }

    public void setRecordingVolume(int volume) {
        recordingVolume = volume;
    }

    public void setPlaybackVolume(int volume) {
        playbackVolume = volume;
    }

    public int SetAudioSendMode(RangeAudioMode mode) {
        sendMode = mode;
        return 0;
    }

    public int SetAudioRecvMode(RangeAudioMode mode) {
        recvMode = mode;
        return 0;
    }

    public int UpdateAudioRecvRange(int min, int max) {
        recvRangeMin = min;
        recvRangeMax = max;
        return 0;
    }

    public int UpdateSelfPosition(int x, int y, int z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
        return 0;
    }

    /** Whether the local user hears the given remote user. */
    public boolean hears(String uid) {
        return allRemoteAudio == MuteState.MUTE_STATE_OFF && remoteAudio.get(uid) != MuteState.MUTE_STATE_ON;
    }

    /** A remote user enters the room: joined, stream added and subscribed, first audio heard. */
    public void remoteUserJoined(String uid) {
        if (roomId == null || !remoteUsers.add(uid)) {
            return;
        }
        handler.onUserJoined(new UserInfo(uid, ""));
        handler.onStreamAdd(new RTCStream(roomId, uid));
        handler.onStreamSubscribed(uid, !hears(uid));
        if (hears(uid)) {
            handler.onFirstRemoteAudioFrame(uid);
        }
    }

    /** A remote user leaves the room: stream removed and unsubscribed, user offline. */
    public void remoteUserLeft(String uid) {
        if (!remoteUsers.remove(uid)) {
            return;
        }
        handler.onStreamRemove(new RTCStream(roomId, uid), IRTCEngineEventHandler.StreamRemoveReason.STREAM_REMOVE_REASON_USER_LEFT);
        handler.onStreamUnsubscribed(uid, !hears(uid));
        handler.onUserOffline(uid, 0);
    }

    /** A remote user mutes or unmutes their microphone. */
    public void remoteUserMuteAudio(String uid, boolean muted) {
        if (remoteUsers.contains(uid)) {
            handler.onUserMuteAudio(uid, muted ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
        }
    }

    /** The room token is about to run out. */
    public void reportTokenWillExpire() {
        handler.onTokenWillExpire();
    }

    public void reportError(int code) {
        handler.onError(code);
    }
}
