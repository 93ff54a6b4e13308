/*
 * Engine event handler that forwards every callback to the RtcEventListener. For a successful join
 * and for remote users joining or going offline, it then also calls the AudioCallbackWrapper,
 * listener first. Mute states arrive as MuteState and leave as booleans. onError always reports
 * the code, and for a failed join or a kick it also asks the listener to leave.
 */
package gsdk.impl.rtc.DEFAULT;

import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

/**
 * The handler registered with the RTC engine: it hands each engine event to the manager's
 * RtcEventListener method that does that event's work, and the join and the remote users' comings
 * and goings to the game's callback.
 */
public class RtcEngineEventAdapter extends IRTCEngineEventHandler {
    private final RtcEventListener listener;
    private final AudioCallbackWrapper callback;

    /**
     * Neither argument is checked: a null listener or callback throws on the first event that
     * reaches it.
     */
    public RtcEngineEventAdapter(RtcEventListener listener, AudioCallbackWrapper callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onJoinRoomSuccess(String roomId, String uid) {
        // Listener first, then the game's callback; users joining and going offline keep the same
        // order.
        listener.onJoin(roomId, uid);
        callback.notifyJoinRoomSuccess(roomId, uid);
    }

    @Override
    public void onRejoinRoomSuccess(String roomId, String uid) {
        listener.onRejoin(roomId, uid);
    }

    @Override
    public void onLeaveRoom() {
        listener.onLeaveChannel();
    }

    @Override
    public void onUserJoined(UserInfo user) {
        // A remote user's arrival reaches the listener as onJoinResult with error 0, because the
        // engine event carries no error.
        listener.onJoinResult(user.getUid(), 0);
        callback.notifyUserJoined(user.getUid());
    }

    @Override
    public void onUserOffline(String uid, int reason) {
        listener.onUserOffline(uid, reason);
        callback.notifyUserLeave(uid);
    }

    @Override
    public void onStreamAdd(RTCStream stream) {
        listener.onStreamAdded(stream);
    }

    @Override
    public void onStreamRemove(RTCStream stream, StreamRemoveReason reason) {
        listener.onStreamRemoved(stream, reason);
    }

    @Override
    public void onStreamSubscribed(String uid, boolean audioMuted) {
        listener.onRemoteAudioMuted(uid, audioMuted);
    }

    @Override
    public void onStreamUnsubscribed(String uid, boolean audioMuted) {
        // Unsubscription goes to the listener's onLocalAudioStateChanged with the same uid and
        // mute flag.
        listener.onLocalAudioStateChanged(uid, audioMuted);
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {
        listener.onDebugMessage(uid);
    }

    @Override
    public void onRemoteStreamStats(RemoteStreamStats stats) {
        listener.onRemoteStreamStats(stats);
    }

    @Override
    public void onUserMuteAudio(String uid, MuteState state) {
        // MUTE_STATE_ON maps to true and every other state to false; the same mapping is used for
        // muting all remote audio.
        listener.onUserMuteAudio(uid, state == MuteState.MUTE_STATE_ON);
    }

    @Override
    public void onMuteAllRemoteAudio(String uid, MuteState state) {
        listener.onMuteAllRemoteAudio(uid, state == MuteState.MUTE_STATE_ON);
    }

    @Override
    public void onUserEnableLocalAudio(String uid, boolean enabled) {
        listener.onUserEnableLocalAudio(uid, enabled);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        listener.onConnectionStateChanged(state, reason);
    }

    @Override
    public void onTokenWillExpire() {
        listener.onRoomTokenExpire();
    }

    @Override
    public void onWarning(int code) {
        listener.onWarning(code);
    }

    @Override
    public void onError(int code) {
        // The reason text is built from the code, e.g. code 5 gives engine error 5.
        listener.onError(code, "engine error " + code);
        // Only these two codes end the stay in the room; any other error is reported and the room
        // is kept.
        if (code == ERROR_CODE_JOIN_ROOM_FAILED || code == ERROR_CODE_KICKED_OUT) {
            listener.onErrorAndLeaveRoom();
        }
    }
}
