/*
 * Serves the SDK core's shared facilities to other modules. It reads the app context and boot
 * config through ModuleManager and BootManager, and keeps two ids in the app's private
 * preferences, creating each on first read. It routes events to the app log service or to the
 * system log, and builds each executor lazily on first request. The memory callbacks, registered
 * by CoreTask.init, update the level it reports; CoreTask.release unregisters them and calls
 * shutdown, after which a later executor request builds a new pool.
 */
package com.bytedance.ttgame.core.coreservice;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;

import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK core's internal service: the app context and the config of the start, the game, device
 * and install ids (made once and kept in the app's preferences), the environment, the memory
 * level the system last reported, the event log (handed to the app log service) and the shared
 * executors (0 network, 1 disk, 2 compute, 3 log, 4 background, and a scheduled one).
 */
@BootTaskType(CoreTask.class)
public class CoreInternalService implements ICoreInternalService, ComponentCallbacks2 {
    private static final String TAG = "CoreInternalService";
    private static final String PREFS = "gsdk_core";

    /**
     * Indexed by executor type 0 to 4; a slot stays null until getExecutor first asks for it, and
     * shutdown nulls it again.
     */
    private final ExecutorService[] executors = new ExecutorService[5];
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Volatile because the system callbacks write it while callers read it from any thread.
     */
    private volatile int memoryLevel;

    @Override
    public Context getAppContext() {
        return ModuleManager.INSTANCE.getAppContext();
    }

    @Override
    public SdkConfig getSdkConfig() {
        ConfigParserCommon.Config config = BootManager.getConfig();
        // Null while the boot manager holds no parsed config, so every caller below checks for
        // null.
        return config != null ? config.sdkConfig : null;
    }

    /** The game is the app the SDK was configured for. */
    @Override
    public String getGameId() {
        SdkConfig config = getSdkConfig();
        return config != null ? config.appId : null;
    }

    @Override
    public String getDeviceId() {
        return storedId("device_id");
    }

    @Override
    public String getInstallId() {
        return storedId("install_id");
    }

    /** "boe" (test servers), "sandbox", or "online", from the config's flags. */
    @Override
    public String getEnv() {
        SdkConfig config = getSdkConfig();
        // Boe is checked first, so a config with both flags set reports "boe".
        if (config != null && config.mIsBoe) return "boe";
        if (config != null && config.mIsSandBox) return "sandbox";
        return "online";
    }

    /** The last trim-memory level the system reported (ComponentCallbacks2), 0 while none. */
    @Override
    public int getMemoryLevel() {
        return memoryLevel;
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        sendLog(false, event, params);
    }

    @Override
    public void sendLog(boolean immediately, String event, JSONObject params) {
        IAppLogService appLog = ModuleManager.INSTANCE.getService(IAppLogService.class);
        // Only this concrete class gets the immediately flag; with no app log service or another
        // implementation the event goes to the system log as text, e.g. "login {...}".
        if (appLog instanceof com.bytedance.ttgame.core.applog.ApplogService) {
            ((com.bytedance.ttgame.core.applog.ApplogService) appLog).onEvent(event, params, immediately);
        } else {
            Log.i(TAG, event + " " + params);
        }
    }

    /** 0 network, 1 disk, 2 compute, 3 log, 4 background; any other type gets the background one. */
    @Override
    public synchronized ExecutorService getExecutor(int type) {
        // Out-of-range types fall back to background: type 7 or -1 both give index 4. The method
        // is synchronized so two threads asking at once never build two pools for one slot.
        int index = type >= 0 && type < executors.length ? type : 4;
        if (executors[index] == null) {
            switch (index) {
                case 0:
                    executors[0] = Executors.newCachedThreadPool(threads("gsdk-network"));
                    break;
                case 1:
                    executors[1] = Executors.newFixedThreadPool(2, threads("gsdk-disk"));
                    break;
                case 2:
                    // At least two threads: one core gives 2, eight cores give 8.
                    executors[2] = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), threads("gsdk-compute"));
                    break;
                case 3:
                    executors[3] = Executors.newSingleThreadExecutor(threads("gsdk-log"));
                    break;
                default:
                    executors[4] = Executors.newCachedThreadPool(threads("gsdk-background"));
            }
        }
        return executors[index];
    }

    @Override
    public synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newScheduledThreadPool(2, threads("gsdk-scheduled"));
        }
        return scheduledExecutor;
    }

    /** Stops the executors; the boot task calls it when the SDK is released. */
    synchronized void shutdown() {
        for (int i = 0; i < executors.length; i++) {
            if (executors[i] != null) executors[i].shutdown();
            // Nulling the slot lets a later getExecutor build a fresh pool instead of returning
            // one that no longer accepts tasks.
            executors[i] = null;
        }
        if (scheduledExecutor != null) scheduledExecutor.shutdown();
        scheduledExecutor = null;
    }

    /**
     * Synchronized so two first reads cannot each create and store a different id; the id lives in
     * the gsdk_core preferences and survives restarts.
     */
    private synchronized String storedId(String key) {
        Context context = getAppContext();
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            // Masking the sign bit keeps the value between 0 and 2^63-1, so the id is a decimal
            // string of up to 19 digits with no minus sign.
            id = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            // apply writes to disk later, but the in-memory preferences already hold the new
            // value, so the next call finds it.
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    private static ThreadFactory threads(String name) {
        // Each factory has its own counter, so threads are numbered per pool: gsdk-disk-1,
        // gsdk-disk-2.
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        };
    }

    @Override
    public void onTrimMemory(int level) {
        memoryLevel = level;
    }

    @Override
    public void onLowMemory() {
        // A low-memory callback is recorded as the most severe trim level.
        memoryLevel = TRIM_MEMORY_COMPLETE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
