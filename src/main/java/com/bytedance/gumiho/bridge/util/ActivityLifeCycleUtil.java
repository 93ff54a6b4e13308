/*
 * Finds the activity currently on top of the app. getCurrentActivity first asks the lifecycle
 * service held by ModuleManager for its weak reference to the top activity. Only when that
 * reference has been cleared does it fall back to getTopActivity, which reads the framework's
 * private activity table by reflection. Both methods first offer their arguments to the Robust
 * PatchProxy and return the patched result when one is given.
 */
package com.bytedance.gumiho.bridge.util;

import android.app.Activity;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityLifeCycleUtil {
    /**
     * Robust hook passed to every PatchProxy.proxy call. The proxy returns a non-null result only
     * when a patch handles that method; otherwise the original body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityLifeCycleUtil() {
    }

    // Reads the first non-paused activity record from ActivityThread via reflection.
    private static Activity getTopActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "33ee724b6d161d85e2eeb45d17fad06e");
        if (proxyResult != null) {
            return (Activity) proxyResult.result;
        } else {
            Log.i("activity", "[getTopActivity]");
            Activity activity = null;

            try {
                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread", new Class[0]);
                // currentActivityThread is static, so it is invoked with a null target.
                Object activityThread = currentActivityThread.invoke((Object)null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Map activities;
                // Below API 19 the field holds a HashMap, and from 19 on it holds an ArrayMap.
                // Both are Maps, so the scan below works on either.
                if (Build.VERSION.SDK_INT < 19) {
                    activities = (HashMap)activitiesField.get(activityThread);
                } else {
                    activities = (ArrayMap)activitiesField.get(activityThread);
                }

                // An empty table means there is no activity record, so null is returned without
                // scanning.
                if (activities.size() < 1) {
                    return null;
                }

                Iterator iterator = activities.values().iterator();

                // Records are visited in the map's own order, and the first record whose paused
                // flag is false wins. If several records are resumed, only one of them is
                // returned.
                while(iterator.hasNext()) {
                    Object record = iterator.next();
                    Class recordClass = record.getClass();
                    Field pausedField = recordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(record)) {
                        Field activityField = recordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        activity = (Activity)activityField.get(record);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return activity;
        }
    }

    public static Activity getCurrentActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d57a3734ec98712cab95a148e1682369");
        if (proxyResult != null) {
            return (Activity) proxyResult.result;
        } else {
            WeakReference topActivityRef = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
            Activity activity = (Activity)topActivityRef.get();
            // A cleared or never-set reference gives null here and triggers the reflective lookup,
            // which may itself return null.
            if (activity == null) {
                activity = getTopActivity();
            }

            return activity;
        }
    }
}
