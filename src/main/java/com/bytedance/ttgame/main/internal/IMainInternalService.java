/*
 * The interface modules program against. MainInternalService implements it, forwarding most calls
 * to ICoreInternalService, so getExecutor takes the core's int executor kinds.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;

/** The SDK core's facade for modules: app context, config, device id, logs, monitor events and executors. */
public interface IMainInternalService {
    Context getAppContext();

    SdkConfig getSdkConfig();

    String getDeviceId();

    boolean isDebug();

    void sendLog(String event, JSONObject params);

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorCommonLog(String logType, JSONObject log);

    ExecutorService getExecutor(int type);
}
