/*
 * Declares the core's methods, with no behaviour here. The executor is picked by an int, so a
 * caller passes one of the five codes listed above. The second sendLog adds an immediately flag
 * ahead of event and params.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK core's internal service: identity (game, device, install id, environment), config,
 * the event log and the shared executors (0 network, 1 disk, 2 compute, 3 log, 4 background).
 */
public interface ICoreInternalService {
    Context getAppContext();

    SdkConfig getSdkConfig();

    String getGameId();

    String getDeviceId();

    String getInstallId();

    String getEnv();

    int getMemoryLevel();

    void sendLog(String event, JSONObject params);

    void sendLog(boolean immediately, String event, JSONObject params);

    ExecutorService getExecutor(int type);

    ScheduledExecutorService getScheduledExecutor();
}
