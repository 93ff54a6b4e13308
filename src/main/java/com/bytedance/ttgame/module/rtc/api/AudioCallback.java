/*
 * Only onError is abstract, so a lambda that handles errors alone can implement the interface,
 * leaving the other callbacks as their empty defaults. The error codes arrive inside a GSDKError.
 */
package com.bytedance.ttgame.module.rtc.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The game's listener for one voice room, handed to {@link IRtcService#joinRoom}: the join, other
 * users coming, going and muting themselves, and errors (e.g. -11 empty room id, -12 empty user
 * id, -3 already in a room, -1000 token expired). The game overrides what it needs.
 */
public interface AudioCallback {
    default void onJoinRoomSuccess(String roomId, String uid) {
    }

    default void onUserJoined(String uid) {
    }

    default void onUserLeave(String uid) {
    }

    /** isTeam: the room is a team room (a team id was set before joining). */
    default void onUserMuteAudio(boolean isTeam, String uid, boolean muted) {
    }

    void onError(GSDKError error);
}
