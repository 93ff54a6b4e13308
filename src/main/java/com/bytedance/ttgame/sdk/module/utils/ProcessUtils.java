/*
 * Finds the current process name, directly on API 28 and later and otherwise by matching this pid
 * in the running-process list. It then compares the name with the package name to tell whether
 * this is the main process.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the process the SDK runs in, and whether it is the app's main process (named as the
 * package), where the SDK's modules start.
 */
public class ProcessUtils {

    public static String getProcessName(Context context) {
        // API 28 added Application.getProcessName, which needs no context, so a null context still
        // works here.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        }
        // When no name is found the result is "", and isInMainProcess then returns false.
        return "";
    }

    public static boolean isInMainProcess(Context context) {
        // For package "com.example.game", the process "com.example.game" is main and
        // "com.example.game:push" is not; the context must be non-null here.
        return context.getPackageName().equals(getProcessName(context));
    }
}
