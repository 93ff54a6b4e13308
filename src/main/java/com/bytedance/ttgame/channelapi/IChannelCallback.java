/*
 * Generic in T, so one callback shape serves text, pay and real-name results.
 */
package com.bytedance.ttgame.channelapi;

/** The answer of a channel call: a code (0 success) and the call's data. */
public interface IChannelCallback<T> {
    void onResult(int code, T data);
}
