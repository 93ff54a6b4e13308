/*
 * A plain holder; isVerify stays false until a plug-in sets it.
 */
package com.bytedance.ttgame.channelapi;

/** The channel's answer to "is the user real-name verified". */
public class ChannelRealNameVerifyInfo {
    public boolean isVerify;
}
