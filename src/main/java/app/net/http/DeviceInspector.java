/*
 * Gathers runtime facts about the hosting process: the foreground Activity, its window's view tree
 * and display metrics, the class of a reflectively reached Instrumentation, and which framework
 * methods are currently marked native. The foreground Activity is found by reading
 * ActivityThread's activity records through reflection; getDecorView, getDisplayMetrics and
 * findViewByPrefix all build on that result and return null when no unpaused Activity is found.
 * getAllChildViews walks a view tree recursively for findViewByPrefix. All methods are static,
 * share no state beyond the redirector, and turn reflection failures into null, "" or partial
 * results.
 */
package app.net.http;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.gameprotect.GameProtect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceInspector {
    public static ChangeQuickRedirect redirector;

    public static Activity getCurrentActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirector, true, "c40680e02ec1428738a9ade5fbe3cccc");
        if (proxy != null) {
            return (Activity) proxy.result;
        }
        try {
            // Reads the hidden ActivityThread singleton and its mActivities map; a missing class,
            // method or field, or a refused access, lands in the Throwable catch and gives null.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map) activitiesField.get(activityThread)).values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record whose paused flag is false wins; if several are unpaused, which
                // one is returned depends on the map's iteration order.
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static View findViewByPrefix(String prefix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefix}, null, redirector, true, "a48cb69ea1a073016a1133ac25a6c394");
        if (proxy != null) {
            return (View) proxy.result;
        }
        View decorView = getDecorView();
        if (decorView == null) {
            return null;
        }
        // prefix must be non-null, since equals is called on it; a single space is a special key
        // meaning the decor view itself, which the child list below never contains.
        if (prefix.equals(" ")) {
            return decorView;
        }
        List<View> allChildViews = getAllChildViews(decorView);
        for (View view : allChildViews) {
            // Matches against each view's toString text in the order getAllChildViews gives, so
            // with children A (holding A1) and B all matching, A is returned.
            if (view.toString().startsWith(prefix)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Calls the static no-arg method methodName on class className, then reads field fieldName
     * from its result. Returns the runtime class name of that Instrumentation, or "" on any
     * failure, including a field that is not an Instrumentation.
     */
    public static String getInstrumentationClassName(String className, String methodName, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className, methodName, fieldName}, null, redirector, true, "f3251951194b099079e217b91070498c");
        String instrumentationClassName = "";
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            Class<?> cls = Class.forName(className);
            Method declaredMethod = cls.getDeclaredMethod(methodName, new Class[0]);
            declaredMethod.setAccessible(true);
            // Invoked with a null receiver, so methodName must be static; an instance method
            // throws and the result stays "".
            Object instance = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // For a static field Field.get ignores the instance, so the object returned above
            // matters only for instance fields; a null field value throws and also yields "".
            instrumentationClassName = ((Instrumentation) declaredField.get(instance)).getClass().getName();
        } catch (Throwable unused) {
        }
        return instrumentationClassName;
    }

    public static List<View> getAllChildViews(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirector, true, "7c4e9d04c31d707549a5c6a05e6367a7");
        if (proxy != null) {
            return (List) proxy.result;
        }
        // The root itself is never included, and a root that is not a ViewGroup gives an empty
        // list.
        ArrayList childViews = new ArrayList();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                childViews.add(child);
                // Each child is added before its own descendants, giving depth-first pre-order: a
                // root with children A (holding A1) and B yields [A, A1, B]; recursion depth
                // equals the tree's depth.
                childViews.addAll(getAllChildViews(child));
            }
        }
        return childViews;
    }

    public static View getDecorView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirector, true, "0015b445c86ab2c96f3c989eeb647ed3");
        if (proxy != null) {
            return (View) proxy.result;
        }
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        // Each step can return null, and any null ends the chain with null rather than an
        // exception.
        Window window = currentActivity.getWindow();
        if (window == null) {
            return null;
        }
        return window.getDecorView();
    }

    public static DisplayMetrics getDisplayMetrics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirector, true, "c79ce97f1bcf072b2954a0dfc024c92f");
        if (proxy != null) {
            return (DisplayMetrics) proxy.result;
        }
        // Metrics come from the foreground Activity's resources; with no unpaused Activity the
        // result is null.
        Context currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        Resources resources = currentActivity.getResources();
        if (resources == null) {
            return null;
        }
        return resources.getDisplayMetrics();
    }

    public static String getNativeMethodNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirector, true, "e95879f0191553234f8a900d0cd36d64");
        if (proxy != null) {
            return (String) proxy.result;
        }
        ArrayList nativeMethodNames = new ArrayList();
        StringBuilder sb = new StringBuilder();
        // A method missing anywhere in the sequence throws NoSuchMethodException and stops the
        // remaining checks, but names already collected are still joined and returned.
        try {
            // Each check adds a name only when that framework method's modifiers currently carry
            // the native flag.
            if (Modifier.isNative(TelephonyManager.class.getDeclaredMethod("getDeviceId", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getDeviceId");
            }
            if (Modifier.isNative(TelephonyManager.class.getDeclaredMethod("getSubscriberId", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getSubscriberId");
            }
            if (Modifier.isNative(System.class.getDeclaredMethod("getProperty", String.class).getModifiers())) {
                nativeMethodNames.add("getProperty");
            }
            if (Modifier.isNative(Debug.class.getDeclaredMethod("isDebuggerConnected", new Class[0]).getModifiers())) {
                nativeMethodNames.add("isDebuggerConnected");
            }
            if (Modifier.isNative(WifiInfo.class.getDeclaredMethod("getMacAddress", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getMacAddress");
            }
            if (Modifier.isNative(WifiInfo.class.getDeclaredMethod("getBSSID", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getBSSID");
            }
            if (Modifier.isNative(WifiInfo.class.getDeclaredMethod("getSSID", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getSSID");
            }
            if (Modifier.isNative(ConnectivityManager.class.getDeclaredMethod("getActiveNetworkInfo", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getActiveNetworkInfo");
            }
            // NetworkRequest.Builder exists from API 21, so below that the check is skipped
            // instead of throwing.
            if (Build.VERSION.SDK_INT >= 21 && Modifier.isNative(NetworkRequest.Builder.class.getDeclaredMethod("addTransportType", Integer.TYPE).getModifiers())) {
                nativeMethodNames.add("addTransportType");
            }
            if (Modifier.isNative(Thread.class.getDeclaredMethod("getStackTrace", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getStackTrace");
            }
            if (Modifier.isNative(GameProtect.class.getDeclaredMethod("getPayEnv", new Class[0]).getModifiers())) {
                nativeMethodNames.add("getPayEnv");
            }
        } catch (Exception unused) {
        }
        // Join the collected names with commas
        for (int i = 0; i < nativeMethodNames.size(); i++) {
            String str = ",";
            // The last name is appended with no separator after it, so ["getDeviceId", "getSSID"]
            // becomes "getDeviceId,getSSID", and an empty list gives "".
            if (i == nativeMethodNames.size() - 1) {
                str = (String) nativeMethodNames.get(i);
            } else {
                sb.append((String) nativeMethodNames.get(i));
            }
            sb.append(str);
        }
        return sb.toString();
    }
}
