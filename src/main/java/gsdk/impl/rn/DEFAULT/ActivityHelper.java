/*
 * Finds the activity that is currently in front. getTopActivity first asks the ILifecycleService
 * from ModuleManager for its weakly held top activity. Only when that service, its reference or
 * the referent is missing does it fall back to reflectTopActivity, which reads ActivityThread's
 * private activity records. Both methods return null when nothing is found, and each first lets a
 * non-null PatchProxy result replace its whole body.
 */
package gsdk.impl.rn.DEFAULT;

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
import java.util.HashMap;
import java.util.Map;

public class ActivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Looks up the first non-paused activity record inside ActivityThread via reflection.
    private static Activity reflectTopActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "6236d1b0b94d6ad88acd33f6a3db4749");
        if (proxy != null) {
            return (Activity) proxy.result;
        }
        Log.i("activity", "[getTopActivity]");
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = activityThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map map;
            // Below API 19 the mActivities field holds a HashMap, and from 19 on an ArrayMap;
            // after this both are read only through the Map interface.
            if (Build.VERSION.SDK_INT < 19) {
                map = (HashMap) activitiesField.get(currentActivityThread);
            } else {
                map = (ArrayMap) activitiesField.get(currentActivityThread);
            }
            if (map.size() < 1) {
                return null;
            }
            // Records are checked in the map's iteration order, and the first one whose paused
            // flag is false wins; if every record is paused, the loop ends and null is returned.
            for (Object obj : map.values()) {
                Class<?> cls = obj.getClass();
                Field pausedField = cls.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(obj)) {
                    Field activityField = cls.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(obj);
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a field that is not found, is printed and turns into
            // a null result.
            e.printStackTrace();
        }
        return null;
    }

    public static Activity getTopActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b225b05c973f0ea87cd6d262fe26f083");
        if (proxy != null) {
            return (Activity) proxy.result;
        }
        ILifecycleService lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        Activity activity = null;
        if (lifecycleService != null) {
            WeakReference<Activity> topActivity = lifecycleService.getTopActivity();
            if (topActivity != null) {
                activity = topActivity.get();
            }
        }
        // A cleared weak reference gives null here, which also sends the lookup down the
        // reflection path.
        return activity != null ? activity : reflectTopActivity();
    }
}
