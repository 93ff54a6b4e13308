/*
 * Returns the application label as a string, or "" when the label comes back null; the context
 * must not be null.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;

/**
 * Facts about the host app: its visible name (the application label).
 */
public class AppInfoUtil {
    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
