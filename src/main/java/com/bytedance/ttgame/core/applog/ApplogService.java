/*
 * Serves two roles: putCommonParams fills a caller's map with identity and device values taken
 * from the core service, the package manager and Build, and onEvent records events into a bounded
 * in-memory queue that getEvents copies out. The queue is shared across threads, so every access
 * to it holds its lock.
 */
package com.bytedance.ttgame.core.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.impl.BuildConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The event log: the common parameters every event and request carries (device and install ids,
 * app id and channel, the host app's and the SDK's versions, the device and OS), and the events
 * the modules send, kept in order (the latest 500) and written to the log. It has no server here.
 */
public class ApplogService implements IAppLogService {
    private static final String TAG = "GSDK-AppLog";
    private static final int KEPT = 500;

    /**
     * Guarded by its own monitor in onEvent and getEvents.
     */
    private final Deque<JSONObject> events = new ArrayDeque<>();

    @Override
    public void putCommonParams(Map<String, String> params, boolean isApi) {
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // Without the core service the map is left untouched.
        if (core == null) return;
        Context context = core.getAppContext();
        SdkConfig config = core.getSdkConfig();
        // put skips null values, so a key already in the map keeps its value unless a new non-null
        // value replaces it.
        put(params, "device_id", core.getDeviceId());
        put(params, "install_id", core.getInstallId());
        if (config != null) {
            put(params, "aid", config.appId);
            put(params, "app_name", config.appName);
            put(params, "channel", config.channel);
        }
        if (context != null) {
            put(params, "package", context.getPackageName());
            // A failed lookup loses only the two version keys; the rest are still added.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                put(params, "version_name", info.versionName);
                put(params, "version_code", String.valueOf(info.versionCode));
            } catch (Exception e) {
                Log.w(TAG, "no package info", e);
            }
        }
        put(params, "sdk_version", BuildConfig.VERSION_NAME);
        put(params, "device_platform", "android");
        put(params, "os_version", Build.VERSION.RELEASE);
        put(params, "os_api", String.valueOf(Build.VERSION.SDK_INT));
        put(params, "device_type", Build.MODEL);
        put(params, "device_brand", Build.BRAND);
        put(params, "language", Locale.getDefault().getLanguage());
    }

    /** Logs one event of a module with its parameters; immediately only marks it as urgent. */
    public void onEvent(String event, JSONObject params, boolean immediately) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            // A null params becomes an empty object, so every record has the same shape.
            record.put("params", params != null ? params : new JSONObject());
            record.put("immediately", immediately);
            record.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.w(TAG, "bad event " + event, e);
        }
        synchronized (events) {
            // With 500 kept, the 501st event drops the oldest one first, so the size never passes
            // KEPT.
            if (events.size() == KEPT) events.removeFirst();
            events.addLast(record);
        }
        // Logged after the lock is released, so logging does not hold up other callers.
        Log.i(TAG, record.toString());
    }

    /** The kept events, oldest first. */
    public List<JSONObject> getEvents() {
        synchronized (events) {
            // This is a copy, so callers iterate without the lock; the JSON records themselves are
            // shared.
            return new ArrayList<>(events);
        }
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) params.put(key, value);
    }
}
