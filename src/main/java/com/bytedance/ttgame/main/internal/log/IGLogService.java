/*
 * One method: an info-level write with a tag and a message, in the style of android.util.Log.
 */
package com.bytedance.ttgame.main.internal.log;

/** The SDK's own log, which modules and the engine write to. */
public interface IGLogService {
    void i(String tag, String msg);
}
