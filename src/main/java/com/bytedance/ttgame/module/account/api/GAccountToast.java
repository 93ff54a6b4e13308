/*
 * A static helper that shows a short toast, and nothing else.
 */
package com.bytedance.ttgame.module.account.api;

import android.app.Activity;
import android.widget.Toast;

/** The account pages' toast: shows the message over the activity. */
public class GAccountToast {
    public static void newBuilder(Activity activity, String message) {
        // A null activity or null message shows nothing, so callers need no checks of their own.
        if (activity != null && message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
