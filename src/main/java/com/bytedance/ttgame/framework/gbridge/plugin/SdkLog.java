/*
 * Forwards to android.util.Log at verbose level, with tag and message unchanged.
 */
package com.bytedance.ttgame.framework.gbridge.plugin;

import android.util.Log;

/**
 * Log helper of the bridge framework.
 */
public class SdkLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
