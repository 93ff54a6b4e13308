/*
 * Contract between RtcEngineEventAdapter and RtcVoiceManager, with one method per engine event.
 * Mute states arrive already turned into booleans. Engine errors are split into a report (onError)
 * and, for the errors that end the stay, a separate leave request.
 */
package gsdk.impl.rtc.DEFAULT;

import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

/**
 * The room's events as RtcVoiceManager takes them from the engine, through
 * RtcEngineEventAdapter. Some names differ from the event: onJoinResult is a remote user who
 * joined, onRemoteAudioMuted a remote stream subscribed, onLocalAudioStateChanged a remote stream
 * unsubscribed, onDebugMessage the first audio of a remote user (its uid).
 */
public interface RtcEventListener {
    void onJoin(String channel, String uid);

    void onRejoin(String channel, String uid);

    /**
     * The adapter calls this for each remote user who joins and always passes 0 as error.
     */
    void onJoinResult(String uid, int error);

    void onRemoteAudioMuted(String uid, boolean muted);

    void onLocalAudioStateChanged(String uid, boolean muted);

    void onRemoteStreamStats(IRTCEngineEventHandler.RemoteStreamStats stats);

    void onDebugMessage(String uid);

    void onUserOffline(String uid, int reason);

    void onStreamAdded(RTCStream stream);

    void onStreamRemoved(RTCStream stream, IRTCEngineEventHandler.StreamRemoveReason reason);

    void onMuteAllRemoteAudio(String roomId, boolean muted);

    void onUserEnableLocalAudio(String uid, boolean enable);

    void onConnectionStateChanged(int state, int reason);

    void onUserMuteAudio(String uid, boolean muted);

    void onRoomTokenExpire();

    void onWarning(int code);

    /**
     * reason is the text the adapter builds, engine error followed by the code, not a message from
     * the engine.
     */
    void onError(int code, String reason);

    /** An error that ended the stay in the room: the manager leaves. */
    void onErrorAndLeaveRoom();

    /** The engine has left the room: the manager releases it. */
    void onLeaveChannel();
}
