/*
 * A wide host-side contract that the engine bridge calls into. It covers offline-resource channel
 * management, HTTP requests, image saving, identity and environment getters, monitoring, sync and
 * async bridge calls, long-connection messages, and entry and notify fetches. Most getters are
 * synchronous and return plain strings or ints, while longer work answers through a listener. The
 * bridge calls come in two overloaded pairs: one addressed by engine id and module name, the other
 * by module name and method id.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The engine bridge's service (GumihoService): offline resources, HTTP for the engine, user, device,
 * app and role info, URL schemes, bridge calls, role presence over the long connection.
 */
public interface IGumihoService {
    String getGeckoResPath();

    String getGeckoCopyPath();

    void loadGeckoResChannel(Context context, String channel, String relativePath, IGumihoGeckoResListener listener);

    String getGeckoResChannelVersion(Context context, String channel);

    boolean geckoResFileExist(Context context, String channel, String relativePath);

    void releaseGeckoResChannel(Context context, String channel, IGumihoGeckoResListener listener);

    void releaseGeckoResAllChannels();

    /**
     * This overload sends no body; isJson is an int flag, not a boolean.
     */
    void request(String url, String method, Map<String, String> params, Map<String, String> headers, int isJson, IRURequestListener listener);

    /**
     * The same request with a raw string body added.
     */
    void request(String url, String method, Map<String, String> params, Map<String, String> headers, String body, int isJson, IRURequestListener listener);

    String getGumihoHostUrl();

    void saveImageToAlbum(Activity activity, String url, ISaveImageListener listener);

    JSONObject getKvConfig();

    String getStoreRegionDevice(Context context);

    String getStoreRegionUser();

    /**
     * The outcome comes back as an int rather than as a boolean.
     */
    int openGumihoUrlScheme(Activity activity, String url);

    String getAccessToken();

    String getUniqueId();

    HashMap<String, String> getCommonParams();

    String getDeviceId();

    String getAppId();

    String getInstallId();

    String getSdkVersion();

    String getAppVersionName(Context context);

    int getAppVersionCode(Context context);

    String getAppName();

    String getGumihoVersion();

    String getServerId();

    String getRoleId();

    String getRoleName();

    String getHostRoleId();

    String getHostGsdkOpenId();

    int getServerRegion();

    String getGameId();

    String getSecretUid();

    String getChannelOp();

    String getChannel();

    String getHostEnv();

    /**
     * The argument order differs from ISdkMonitorLogService.monitorEvent: here the log type and
     * log come first, then category and metric.
     */
    void monitorEvent(String logType, JSONObject log, JSONObject category, JSONObject metric);

    /**
     * Returns an int rather than a boolean.
     */
    int isEmulator(Context context);

    /**
     * The sync call returns its result string directly; its async twin answers through
     * IGumihoBridgeCallback, which echoes the engine id.
     */
    String callSyncMethod(int engineId, String moduleName, String data);

    void callAsyncMethod(int engineId, String moduleName, String data, IGumihoBridgeCallback callback);

    String callSyncMethod(String moduleName, String methodId, String data);

    /**
     * The pair keyed by module name and method id answers through IGumihoMethodCallback instead.
     */
    void callAsyncMethod(String moduleName, String methodId, String data, IGumihoMethodCallback callback);

    void initGumiho();

    void sendGumihoWsChannelMsg(int method, String headers, String payloadEncoding, String payloadType, String payload, ComponentName componentName);

    void sendGumihoRoleLogOutMsg(Context context);

    /**
     * Both fetches take a long dataVersion along with the scene id and answer through their
     * listeners.
     */
    void fetchEntryInfo(Context context, String sceneId, long dataVersion, IRuleListListener listener);

    void fetchNotify(Context context, String sceneId, long dataVersion, INotifyListListener listener);
}
