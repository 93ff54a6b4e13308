package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.MuteState;

/**
 * Stand-in for the RTC engine's (com.ss.bytertc) event handler: what the engine reports about the
 * room, its users and itself. Every callback does nothing unless a subclass overrides it.
 */
public abstract class IRTCEngineEventHandler {
    /** Errors that end the local user's stay in the room. */
    public static final int ERROR_CODE_JOIN_ROOM_FAILED = -1001;
    public static final int ERROR_CODE_KICKED_OUT = -1002;
    /** An error after which the room goes on. */
    public static final int ERROR_CODE_NO_PUBLISH_PERMISSION = -1003;

    /** Why a remote stream went away. */
    public enum StreamRemoveReason {
        STREAM_REMOVE_REASON_USER_LEFT
    }

    /** Receive figures of one remote stream. */
    public static class RemoteStreamStats {
    }

    public void onJoinRoomSuccess(String roomId, String uid) {
    }

    public void onRejoinRoomSuccess(String roomId, String uid) {
    }

    public void onLeaveRoom() {
    }

    public void onUserJoined(UserInfo user) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onStreamAdd(RTCStream stream) {
    }

    public void onStreamRemove(RTCStream stream, StreamRemoveReason reason) {
    }

    public void onStreamSubscribed(String uid, boolean audioMuted) {
    }

    public void onStreamUnsubscribed(String uid, boolean audioMuted) {
    }

    public void onFirstRemoteAudioFrame(String uid) {
    }

    public void onRemoteStreamStats(RemoteStreamStats stats) {
    }

    public void onUserMuteAudio(String uid, MuteState state) {
    }

    public void onMuteAllRemoteAudio(String uid, MuteState state) {
    }

    public void onUserEnableLocalAudio(String uid, boolean enabled) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onTokenWillExpire() {
    }

    public void onWarning(int code) {
    }

    public void onError(int code) {
    }
}
