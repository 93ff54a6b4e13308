/*
 * Each value is taken by setAudioSendMode and setAudioReceiveMode of IRtcService, one mode per
 * direction.
 */
package com.bytedance.ttgame.module.rtc.api;

/** Whom one's voice reaches and whom one hears in team voice: nobody yet, everyone nearby, or the team. */
public enum RangeAudioMode {
    RANGE_AUDIO_MODE_UNDEFINED,
    RANGE_AUDIO_MODE_WORLD,
    RANGE_AUDIO_MODE_TEAM
}
