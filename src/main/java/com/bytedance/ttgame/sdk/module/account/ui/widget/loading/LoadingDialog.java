/*
 * Keeps at most one progress dialog app-wide in a static field: show replaces any earlier one, and
 * dismiss closes and forgets it.
 */
package com.bytedance.ttgame.sdk.module.account.ui.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The one progress dialog shown while an account request runs. */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Activity activity) {
        // An absent or finishing activity cannot host a window, so nothing is shown and the old
        // dialog stays.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes the previous dialog first, so overlapping requests leave one dialog.
        dismiss();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
