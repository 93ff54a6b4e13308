/*
 * A stateless helper that stops at the first permission not granted.
 */
package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Runtime-permission checks shared by the modules. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** True when every one of the given permissions is granted to the app. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty array skips the loop and returns true, which is why checkPermission reports
        // success at once for no permissions.
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
