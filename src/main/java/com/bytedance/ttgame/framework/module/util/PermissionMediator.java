/*
 * checkPermission takes a fast path when PermissionUtil reports every permission granted.
 * Otherwise it starts ProxyPermissionActivity with the permission list and a ResultReceiver. The
 * activity's answer then comes back on the main thread as one code per permission. showDialog
 * stands apart: it builds an AlertDialog from the caller's texts and flags. No state is kept
 * between calls; each request gets its own receiver.
 */
package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.ttgame.module.rtc.ProxyPermissionActivity;

import java.util.Arrays;

/**
 * Asks for runtime permissions through {@link ProxyPermissionActivity} and explains a refusal in a
 * dialog. The modules share it so that every permission request answers the same way.
 */
public final class PermissionMediator {
    private static final String TAG = "PermissionMediator";

    /**
     * Static methods only; the private constructor keeps instances from being made outside this
     * class.
     */
    private PermissionMediator() {
    }

    /**
     * Answers at once through {@code onPermissionRequest(true, msg)} when all permissions are
     * already granted; otherwise asks the user and answers through
     * {@code onPermissionRequest(success, permissions, results)}, where a result is 0 when granted.
     */
    public static void checkPermission(Activity activity, String[] permissions, DefaultPermissionRequest request) {
        // Fast path: no activity starts and the callback runs at once on the calling thread, with
        // the array as text, e.g. "[android.permission.CAMERA]". An empty array also lands here as
        // success, with "[]".
        if (PermissionUtil.hasPermissions(activity, permissions)) {
            request.onPermissionRequest(true, Arrays.toString(permissions));
            return;
        }
        // The main-looper Handler makes onReceiveResult run on the main thread, whichever thread
        // sends the result.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A result with any other code is dropped, and the request never hears from it.
                if (resultCode != ProxyPermissionActivity.RESULT_CODE) {
                    return;
                }
                int[] results = new int[permissions.length];
                boolean success = true;
                for (int i = 0; i < permissions.length; i++) {
                    // A permission missing from the bundle reads as -1 and counts as refused.
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so CAMERA granted and
                    // RECORD_AUDIO refused give results [0, -1].
                    results[i] = resultData.getInt(permissions[i], -1);
                    // success stays true only while every result is 0; the results [0, -1] give
                    // false.
                    success &= results[i] == 0;
                }
                request.onPermissionRequest(success, permissions, results);
            }
        };
        // The receiver is put into the intent as a Parcelable, so the proxy activity can send the
        // results back to this process.
        Intent intent = new Intent(activity, ProxyPermissionActivity.class);
        intent.putExtra(ProxyPermissionActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(ProxyPermissionActivity.EXTRA_RESULT_RECEIVER, receiver);
        // Returns at once; the answer arrives later through the receiver.
        activity.startActivity(intent);
    }

    /**
     * Explains a refused permission. refuseAndHide (Android will not ask again) shows the permanent
     * text with a way to the app's settings; else refuseOnce shows the first-refusal text, and any
     * other refusal the refused text. With finishActivity the activity is finished when the dialog
     * closes.
     */
    public static void showDialog(Activity activity, boolean refuseAndHide, boolean refuseOnce, String textOnce,
                                  String textRefused, String textPermanent, boolean finishActivity) {
        // refuseAndHide wins over refuseOnce: (true, any) shows textPermanent, (false, true) shows
        // textOnce and (false, false) shows textRefused.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(refuseAndHide ? textPermanent : refuseOnce ? textOnce : textRefused)
                .setOnDismissListener(dialog -> {
                    // Dismissal follows any button or the back key, so with finishActivity the
                    // activity is finished on every way out. That includes OK after it has opened
                    // the settings page.
                    if (finishActivity) {
                        activity.finish();
                    }
                });
        if (refuseAndHide) {
            // OK opens this app's details page in system settings, built from its package name,
            // where the user can grant the permission by hand; Cancel only closes.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null))))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            // Without the settings link there is only OK, which closes the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
        }
        // Like any dialog, this must be shown on the UI thread of a running activity.
        builder.show();
    }

    /** The answer of {@link #checkPermission}; callers override the forms they need. */
    public static class DefaultPermissionRequest {
        /** All permissions were already granted, so nobody was asked; msg names them. */
        public void onPermissionRequest(boolean success, String msg) {
            // The default only logs at debug level; override it to act on the answer.
            Log.d(TAG, "permission request: " + success + ", " + msg);
        }

        /** The user answered; results hold 0 for each granted permission. */
        public void onPermissionRequest(boolean success, String[] permissions, int[] results) {
            // The default logs both arrays side by side, e.g. "[android.permission.CAMERA] ->
            // [0]".
            Log.d(TAG, "permission request: " + success + ", " + Arrays.toString(permissions)
                    + " -> " + Arrays.toString(results));
        }
    }
}
