/*
 * Both methods open the same private preferences file by name on every call, so a later get with
 * the same key reads what set wrote.
 */
package com.bytedance.ttgame.framework.module.util;

import android.content.Context;

/**
 * String values kept in the SDK's shared preferences file, by key.
 */
public class SpUtil {
    private static final String SP_NAME = "gsdk_sp_util";

    public static String getSharedPreferences(String key, Context context) {
        // A key that was never set returns null.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setSharedPreferences(String key, String value, Context context) {
        // apply() writes to disk in the background, but the in-memory value is visible to the next
        // read at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
