/*
 * Registered through IChannelAccount.registerAccountChangeCallback; onLogout carries no data.
 */
package com.bytedance.ttgame.channelapi;

/** Told when the channel's own account signs out. */
public interface IChannelAccountChangeCallback {
    void onLogout();
}
