/*
 * Writes modules' info messages to the Android log with the tag prefixed, so tag "pay" logs as
 * "GSDK-pay".
 */
package com.bytedance.ttgame.core.log;

import android.util.Log;

import com.bytedance.ttgame.main.internal.log.IGLogService;

/** The SDK's own log: what modules and the engine write goes to the system log under a GSDK tag. */
public class GLogService implements IGLogService {
    @Override
    public void i(String tag, String msg) {
        Log.i("GSDK-" + tag, msg);
    }
}
