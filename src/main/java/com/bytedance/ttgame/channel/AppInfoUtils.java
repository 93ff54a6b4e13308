/*
 * Answers package questions with one getPackageInfo lookup without flags, in which an unknown
 * package becomes null instead of an exception; the installed check and both version-code methods
 * are built on that lookup.
 */
package com.bytedance.ttgame.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package facts from the package manager: whether an app is installed and its version code. */
public class AppInfoUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    /** The version code of an installed package; -1 when it is not installed. */
    public static long getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // getLongVersionCode carries the major version code in its upper 32 bits.
        return info == null ? -1 : info.getLongVersionCode();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** This app's own version code; -1 when the package manager does not know it. */
    public static int getAppVersionCode(Context context) {
        // The cast keeps the low 32 bits, which hold the plain versionCode.
        return (int) getVersionCode(context, context.getPackageName());
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
