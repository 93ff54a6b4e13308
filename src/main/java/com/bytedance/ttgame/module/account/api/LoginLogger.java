/*
 * A static pass-through to Log.d using the caller's tag.
 */
package com.bytedance.ttgame.module.account.api;

import android.util.Log;

/** The account pages' debug log. */
public class LoginLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
