/*
 * A contract with no behaviour of its own. A caller sets up once with init and an RtcConfig, then
 * enters a room with joinRoom. While the room's token is still in use, renewToken replaces it. The
 * audio, team and range controls are used inside the room, and leaveRoom ends it. Some controls
 * come twice, once with an Activity and once without.
 */
package com.bytedance.ttgame.module.rtc.api;

import android.app.Activity;

/**
 * Voice rooms for the game: init with the game's settings, join and leave a room, renew its
 * token, and control one's own audio, what one hears from others, team and range voice. The int
 * methods answer -1 before init or outside a room.
 */
public interface IRtcService {
    void init(RtcConfig config);

    void joinRoom(Activity activity, String roomId, String uid, String token, AudioCallback callback);

    int renewToken(String token);

    void leaveRoom();

    int setClientRole(int role);

    int disableMicrophone(boolean disable);

    int disableMicrophone(Activity activity, boolean disable);

    int enableRangeAudio(boolean enable);

    int muteAllUsers(boolean mute);

    int muteUserByUid(String uid, boolean mute);

    void adjustRemoteAudioVolume(String uid, int volume);

    int adjustRecordingSignalVolume(int volume);

    int adjustPlaybackSignalVolume(int volume);

    int configTeamId(String teamId);

    /**
     * Send mode and receive mode are set by separate calls, so the two may differ.
     */
    int setAudioSendMode(RangeAudioMode mode);

    int setAudioSendMode(Activity activity, RangeAudioMode mode);

    int setAudioReceiveMode(RangeAudioMode mode);

    int updateAudioReceiveRange(int min, int max);

    int updateSelfPosition(int x, int y, int z);

    void setAudioPerfProfile(AudioPerfProfile audioPerfProfile);

    int setDefaultLocalAudioEnable(boolean enable);

    int enableLocalAudio(Activity activity, boolean enable);
}
