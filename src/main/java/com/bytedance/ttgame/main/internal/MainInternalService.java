/*
 * Stateless: every call looks the core service up again through ModuleManager, so it reaches the
 * current instance, including a new one after BootManager.release and a fresh start. While the
 * core service is absent, core() returns null. Every call except the two monitor methods and
 * isDebug then throws NullPointerException.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;

/**
 * The core's facade for modules: the app context, config, device id, event log and executors
 * come from the core service; the monitor events of this facade go to the system log. Debug is
 * whether the host app is built debuggable.
 */
public class MainInternalService implements IMainInternalService {
    private static final String TAG = "GSDK-MainMonitor";

    /**
     * getService unwraps any Proxy__ wrapper, so calls go to the core implementation itself.
     */
    private static ICoreInternalService core() {
        return ModuleManager.INSTANCE.getService(ICoreInternalService.class);
    }

    @Override
    public Context getAppContext() {
        return core().getAppContext();
    }

    @Override
    public SdkConfig getSdkConfig() {
        return core().getSdkConfig();
    }

    @Override
    public String getDeviceId() {
        return core().getDeviceId();
    }

    @Override
    public boolean isDebug() {
        // Goes through getAppContext, so it follows whatever context the core holds.
        Context context = getAppContext();
        // A null context counts as not debug. Otherwise the FLAG_DEBUGGABLE bit of the
        // application's flags decides, and flags with that bit set give true.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        core().sendLog(event, params);
    }

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        // Only logged at info level; a null JSONObject prints as "null".
        Log.i(TAG, serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        Log.i(TAG, logType + " " + log);
    }

    @Override
    public ExecutorService getExecutor(int type) {
        return core().getExecutor(type);
    }
}
