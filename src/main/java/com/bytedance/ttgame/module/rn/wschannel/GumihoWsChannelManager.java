/*
 * Keeps one shared sync-channel connection and uses it to send role login and logout events and to
 * drive a GumihoHeartBeatMsg, falling back to GumihoApi network reports when the channel can't be
 * used. getInstance creates the single instance, whose constructor registers a
 * GumihoWsChannelMsgListener on the channel. init must succeed before isConnected,
 * startGumihoHeartBeat or updateHeartBeat(WsChannelMsg) do anything, since each checks isInit.
 * Outgoing messages pass from sendUserSetMsg to sendMsg, which sends only while the
 * frontierEnabled kv flag is set and the channel is connected. Incoming messages reach the
 * listener, which can call updateHeartBeat to rebuild the heartbeat with settings from the server.
 */
package com.bytedance.ttgame.module.rn.wschannel;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.gsdksync.GsdkSyncChannel;
import com.bytedance.ttgame.gsdksync.GsdkSyncManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.rn.listener.GameInfo;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.JsonConverter;
import gsdk.impl.rn.DEFAULT.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class GumihoWsChannelManager {
    private static final String TAG = "Gumiho-Sync";
    /**
     * Passed to each PatchProxy.proxy call in this class; when that call returns a non-null
     * result, the method returns it (or just returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the unlocked null check in getInstance never sees a half-built instance.
     */
    private static volatile GumihoWsChannelManager sInstance;
    private GumihoHeartBeatMsg gumihoHeartBeatMsg;
    /**
     * Becomes true only once the channel reports itself initialized or our own init call returns;
     * any exception in init resets it to false so a later init can retry.
     */
    private volatile boolean isInit = false;
    private GumihoWsChannelMsgListener wsMessageListener = new GumihoWsChannelMsgListener();
    /**
     * Process-wide channel singleton shared with other users; this class configures it only if
     * nobody has yet.
     */
    private GsdkSyncChannel wsChannelManager = GsdkSyncChannel.getInstance();

    /**
     * Runs once, because only getInstance calls it, so the listener is registered on the channel
     * exactly once.
     */
    private GumihoWsChannelManager() {
        wsChannelManager.registerListener(wsMessageListener);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * both constructing an instance.
     */
    public static GumihoWsChannelManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "2581cc0a4f9e2cd56e327a935b7c3081");
        if (proxy != null) {
            return (GumihoWsChannelManager) proxy.result;
        } else if (sInstance == null) {
            synchronized (GsdkSyncChannel.class) {
                if (sInstance == null) {
                    sInstance = new GumihoWsChannelManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isConnected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b9199dc07d45b2545d837d44eb488444");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Before init this answers false without asking the channel, so callers such as sendMsg
        // never touch an unconfigured channel.
        return isInit && wsChannelManager.isConnected();
    }

    public boolean getFrontierEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "53f8857b7ee598f97adf1b9d9010588f");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reads the flag from the Gumiho kv config each call, so a config change takes effect on
        // the next send; a missing key counts as disabled.
        return ModuleManager.INSTANCE.getService(IGumihoService.class).getKvConfig().optBoolean("frontierEnabled", false);
    }

    public boolean isInited() {
        return this.isInit;
    }

    public void init() {
        // A second call after success returns at once; after a failure isInit is false again and
        // the whole setup is retried.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8c4e41e9a897c38f7c9192722812d47e") != null || this.isInit) {
            return;
        }
        try {
            // If another component already set up the shared channel, this adopts that state and
            // skips configuring it again.
            this.isInit = this.wsChannelManager.isInitialized();
            if (!this.isInit) {
                // sInstance is this object, because the private constructor is only reached
                // through getInstance.
                synchronized (sInstance) {
                    GsdkSyncManager.Config builder = new GsdkSyncManager.Config();
                    String deviceId = ModuleManager.INSTANCE.getService(IGumihoService.class).getDeviceId();
                    String installId = ModuleManager.INSTANCE.getService(IGumihoService.class).getInstallId();
                    String appId = ModuleManager.INSTANCE.getService(IGumihoService.class).getAppId();
                    String appVersion = String.valueOf(ModuleManager.INSTANCE.getService(IGumihoService.class).getAppVersionCode(ModuleManager.INSTANCE.getAppContext()));
                    // Only a starting value: every branch below overwrites it.
                    GsdkSyncManager.Environment region = GsdkSyncManager.Environment.SANDBOX_CN;
                    String hostEnv = ModuleManager.INSTANCE.getService(IGumihoService.class).getHostEnv();
                    // Picks the endpoint from flavor and host env; for example a CN flavor with
                    // hostEnv null matches neither "boe" nor "sandbox" and gets ONLINE_CN, while a
                    // non-CN flavor with hostEnv "online" and server region 3 gets ONLINE_I18N_VA.
                    if (FlavorUtilKt.isCnFlavor()) {
                        if ("boe".equals(hostEnv)) {
                            region = GsdkSyncManager.Environment.BOE_CN;
                        } else if ("sandbox".equals(hostEnv)) {
                            region = GsdkSyncManager.Environment.SANDBOX_CN;
                        } else {
                            region = GsdkSyncManager.Environment.ONLINE_CN;
                        }
                    } else if ("boe".equals(hostEnv)) {
                        region = GsdkSyncManager.Environment.BOE_I18N;
                    } else if ("sandbox".equals(hostEnv)) {
                        region = GsdkSyncManager.Environment.SANDBOX_I18N;
                    } else if (ModuleManager.INSTANCE.getService(IGumihoService.class).getServerRegion() == 10) {
                        // server region 10 connects to the SG endpoint, all others to VA
                        region = GsdkSyncManager.Environment.ONLINE_I18N_SG;
                    } else {
                        region = GsdkSyncManager.Environment.ONLINE_I18N_VA;
                    }
                    String channel = ModuleManager.INSTANCE.getService(IGumihoService.class).getChannel();
                    builder.setDeviceId(deviceId);
                    builder.setInstallId(installId);
                    builder.setAppId(appId);
                    builder.setAppVersion(appVersion);
                    builder.setEnvironment(region);
                    builder.setChannel(channel);
                    // If init throws, the next line is skipped and the catch blocks leave isInit
                    // false.
                    this.wsChannelManager.init(ModuleManager.INSTANCE.getAppContext(), builder);
                    this.isInit = true;
                }
            }
        } catch (Exception e) {
            // Errors as well as exceptions are caught and logged, so a failed setup never
            // propagates to the caller.
            Log.e(TAG, e.toString());
            this.isInit = false;
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.toString());
            this.isInit = false;
        }
    }

    /**
     * Chooses the service id from host env: "sandbox" gives 33554626 and any other value, null
     * included, gives 33554648; the listener routes incoming messages on both ids to
     * FrontierMessageUserSet.
     */
    public void sendUserSetMsg(int method, String headersJson, String payloadEncoding, String payloadType, String payload, ComponentName componentName) {
        if (PatchProxy.proxy(new Object[]{new Integer(method), headersJson, payloadEncoding, payloadType, payload, componentName}, this, changeQuickRedirect, false, "38c3f7a6620f686070f0c5cf1eb0be39") != null) {
            return;
        }
        // the sandbox and online environments use different frontier services
        sendMsg(method, headersJson, "sandbox".equals(ModuleManager.INSTANCE.getService(IGumihoService.class).getHostEnv()) ? 33554626 : 33554648, payloadEncoding, payloadType, payload, componentName);
    }

    /**
     * service is the service id and headersJson a JSON object of headers. The message is dropped,
     * not queued, unless frontier is enabled and the channel is connected.
     */
    public void sendMsg(int method, String headersJson, int service, String payloadEncoding, String payloadType, String payload, ComponentName componentName) {
        if (PatchProxy.proxy(new Object[]{new Integer(method), headersJson, new Integer(service), payloadEncoding, payloadType, payload, componentName}, this, changeQuickRedirect, false, "b3a63b2d2ff8bb82999b7af41bff1749") != null) {
            return;
        }
        if (getFrontierEnabled() && isConnected()) {
            // Built only on the connected path, so nothing is kept for a later retry when the
            // channel is down.
            WsChannelMsg.a_2 builder = WsChannelMsg.a_2.a(1);
            if (componentName != null) {
                builder.a(componentName);
            }
            builder.b(service);
            builder.c(method);
            builder.b(payloadEncoding);
            builder.a(payloadType);
            // String.getBytes() encodes the payload with the platform default charset.
            builder.a(payload.getBytes());
            // Each header value is read back with optString, so numeric or boolean values in
            // headersJson are sent as their string form.
            JSONObject headers = JsonUtil.toJsonObject(headersJson);
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.a(key, headers.optString(key, "unknown"));
            }
            // The same listener registered in the constructor is handed to the channel with the
            // message.
            this.wsChannelManager.sendMessage(builder.a(), this.wsMessageListener);
        }
    }

    /**
     * Sends a method 1 user-set message over the channel when it is usable, otherwise posts the
     * same role fields through reportRoleLogin; the two paths build their bodies with
     * getRoleStatusCommonPayload and getShortChainRoleStatusBody respectively.
     */
    public void sendGumihoRoleLoginMsg(Context context, GameInfo gameInfo) {
        if (PatchProxy.proxy(new Object[]{context, gameInfo}, this, changeQuickRedirect, false, "eebe2f746b85f958e51b2b46d7600a8b") != null) {
            return;
        }
        if (getFrontierEnabled() && isConnected()) {
            JSONObject roleStatusCommonPayload = getRoleStatusCommonPayload(context);
            getInstance().sendUserSetMsg(1, null, "json", "json", roleStatusCommonPayload.toString(), null);
            return;
        }
        reportRoleLogin(context);
    }

    /**
     * Does nothing before init; otherwise any running heartbeat is stopped and replaced by a new
     * one with default settings, so a repeated call restarts it.
     */
    public void startGumihoHeartBeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "69fbf6373d36b5b5be48f583ea28f0c5") != null || !this.isInit) {
            return;
        }
        if (this.gumihoHeartBeatMsg == null) {
            this.gumihoHeartBeatMsg = new GumihoHeartBeatMsg(ModuleManager.INSTANCE.getAppContext());
            this.gumihoHeartBeatMsg.startSendHeartBeat();
            return;
        }
        this.gumihoHeartBeatMsg.stopSendHeartBeat();
        this.gumihoHeartBeatMsg = new GumihoHeartBeatMsg(ModuleManager.INSTANCE.getAppContext());
        this.gumihoHeartBeatMsg.startSendHeartBeat();
    }

    public void updateHeartBeat(WsChannelMsg wsChannelMsg) {
        if (PatchProxy.proxy(new Object[]{wsChannelMsg}, this, changeQuickRedirect, false, "6ea7f2b8ab664ba534372cf8b6ec8b4b") != null || !this.isInit) {
            return;
        }
        // The payload is parsed as JSON and only its "data" object is used; both keys must be
        // present or the message changes nothing.
        JSONObject data = JsonUtil.toJsonObject(new String(wsChannelMsg.k())).optJSONObject("data");
        if (data != null && data.has("next_report_interval") && data.has("should_close_report")) {
            boolean reportEnable = !data.optBoolean("should_close_report");
            int reportInterval = data.optInt("next_report_interval");
            // Clamps the server value from below: next_report_interval 60 with should_close_report
            // false becomes updateHeartBeat(300, true), while 600 is kept.
            if (reportInterval < 300) {
                reportInterval = 300;
            }
            updateHeartBeat(reportInterval, reportEnable);
        }
    }

    /**
     * Unlike the overload above, this skips the isInit check. It rebuilds the heartbeat only when
     * interval or enable flag differs: with 300/true running, another 300/true leaves it alone,
     * while 300/false stops it and starts a new one carrying the disabled flag.
     */
    public void updateHeartBeat(int reportInterval, boolean reportEnable) {
        if (PatchProxy.proxy(new Object[]{new Integer(reportInterval), new Byte(reportEnable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "41262208b31cac1d6c80fa5c6d732a2f") != null) {
            return;
        }
        if (this.gumihoHeartBeatMsg == null) {
            this.gumihoHeartBeatMsg = new GumihoHeartBeatMsg(ModuleManager.INSTANCE.getAppContext(), reportInterval, reportEnable);
            this.gumihoHeartBeatMsg.startSendHeartBeat(reportInterval);
        } else if (this.gumihoHeartBeatMsg.getReportInterval() != reportInterval || this.gumihoHeartBeatMsg.getReportEnable() != reportEnable) {
            this.gumihoHeartBeatMsg.stopSendHeartBeat();
            this.gumihoHeartBeatMsg = new GumihoHeartBeatMsg(ModuleManager.INSTANCE.getAppContext(), reportInterval, reportEnable);
            this.gumihoHeartBeatMsg.startSendHeartBeat(reportInterval);
        }
    }

    /**
     * The channel path stops the heartbeat before sending a method 2 message; the fallback path
     * posts through reportRoleLogOut. Either way the stored role, server and name are cleared
     * afterwards.
     */
    public void sendGumihoRoleLogOutMsg(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "538b44b0c63715f41c53768f99e12c0a") != null) {
            return;
        }
        if (getFrontierEnabled() && isConnected()) {
            JSONObject roleStatusCommonPayload = getRoleStatusCommonPayload(context);
            GumihoHeartBeatMsg gumihoHeartBeatMsg = this.gumihoHeartBeatMsg;
            if (gumihoHeartBeatMsg != null) {
                gumihoHeartBeatMsg.stopSendHeartBeat();
            }
            getInstance().sendUserSetMsg(2, null, "json", "json", roleStatusCommonPayload.toString(), null);
        } else {
            reportRoleLogOut(context);
        }
        // Runs on both paths, after the payload or request body has already been built.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleId("");
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setServerId("");
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleName("");
        RegexpStore.roleId = "";
        RegexpStore.roleName = "";
        RegexpStore.serverId = "";
    }

    /**
     * Starts from the JSON returned by the bridge sync function and adds device, bundle, language,
     * time and intl_info fields; the result is the payload of the channel login and logout
     * messages.
     */
    public static JSONObject getRoleStatusCommonPayload(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "e6aa526263b442c4fc4988a3c7e15a6f");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }
        JSONObject payload = JsonUtil.toJsonObject(GumihoBridge.GumihoAndroid_BridgeSyncFunction(1002002, "", ""));
        JsonConverter.putObject(payload, "rnisrealmodel", ModuleManager.INSTANCE.getService(IGumihoService.class).isEmulator(context));
        JsonConverter.putObject(payload, "rn_support", GumihoManager.getInstance().isOnline() ? "1" : "0");
        JsonConverter.putObject(payload, "all_bundle_version", ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions());
        JsonConverter.putObject(payload, "language", Locale.getDefault().getLanguage());
        // Milliseconds since the epoch, taken when the payload is built rather than when it is
        // sent.
        JsonConverter.putObject(payload, "event_time", Long.valueOf(System.currentTimeMillis()));
        HashMap<String, String> map = new HashMap<>();
        INetService iNetService = ModuleManager.INSTANCE.getService(INetService.class);
        // With no net service, or no intl_info among its common params, intl_info is sent as an
        // empty string, so the key is always present.
        if (iNetService != null) {
            iNetService.addCommonParams("gumiho", false, map);
        }
        if (map.containsKey("intl_info")) {
            JsonConverter.putObject(payload, "intl_info", map.get("intl_info"));
        } else {
            JsonConverter.putObject(payload, "intl_info", "");
        }
        return payload;
    }

    /**
     * Holds the same fields as getRoleStatusCommonPayload, but built as a Map and serialized with
     * Gson into the request body for the GumihoApi reports.
     */
    public static String getShortChainRoleStatusBody(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "36b6e5032ec1444ba5791b0f175190a4");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Map<String, Object> payload = JsonConverter.toHashMap(JsonUtil.toJsonObject(GumihoBridge.GumihoAndroid_BridgeSyncFunction(1002002, "", "")));
        payload.put("rnisrealmodel", Integer.valueOf(ModuleManager.INSTANCE.getService(IGumihoService.class).isEmulator(context)));
        payload.put("rn_support", GumihoManager.getInstance().isOnline() ? "1" : "0");
        payload.put("all_bundle_version", ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions());
        payload.put("language", Locale.getDefault().getLanguage());
        payload.put("event_time", Long.valueOf(System.currentTimeMillis()));
        Map<String, String> commonParams = new HashMap<>();
        INetService iNetService = ModuleManager.INSTANCE.getService(INetService.class);
        if (iNetService != null) {
            iNetService.addCommonParams("gumiho", false, commonParams);
        }
        if (commonParams.containsKey("intl_info")) {
            payload.put("intl_info", commonParams.get("intl_info"));
        } else {
            payload.put("intl_info", "");
        }
        return new Gson().toJson(payload);
    }

    /**
     * Runs only when the channel path can't be used; the request is enqueued and returns at once,
     * and both outcomes are only logged, with no retry.
     */
    private void reportRoleLogin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a6280bac5bfe9576fecf8c05f7e3cc2f") != null) {
            return;
        }
        String shortChainRoleStatusBody = getShortChainRoleStatusBody(context);
        GumihoApi.reportRoleLogin(GumihoManager.getInstance().getExtras(), GumihoManager.getInstance().getSessionId(), shortChainRoleStatusBody, String.class).enqueue(new NetworkCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(NetworkCall<String> networkCall, String body, int status) {
                if (PatchProxy.proxy(new Object[]{networkCall, body, new Integer(status)}, this, changeQuickRedirect, false, "18daa12a6074b6045775468a86337695") != null) {
                    return;
                }
                Log.d(TAG, body);
            }

            @Override
            public void onFailure(NetworkCall networkCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{networkCall, throwable}, this, changeQuickRedirect, false, "27a55d965b0b3cd9292a89e3f67d6fc9") != null) {
                    return;
                }
                // Concatenating with "" turns a null throwable into the text "null".
                Log.d(TAG, "" + throwable);
            }
        });
    }

    /**
     * Mirrors reportRoleLogin with the logout endpoint; the heartbeat is not stopped on this path.
     */
    private void reportRoleLogOut(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "2d728046c3d9b1b43bc2e9cccf8be76c") != null) {
            return;
        }
        String shortChainRoleStatusBody = getShortChainRoleStatusBody(context);
        GumihoApi.reportRoleLogout(GumihoManager.getInstance().getExtras(), GumihoManager.getInstance().getSessionId(), shortChainRoleStatusBody, String.class).enqueue(new NetworkCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(NetworkCall<String> networkCall, String body, int status) {
                if (PatchProxy.proxy(new Object[]{networkCall, body, new Integer(status)}, this, changeQuickRedirect, false, "9b9649977d2e3aac33da6a958be6d33e") != null) {
                    return;
                }
                Log.d(TAG, body);
            }

            @Override
            public void onFailure(NetworkCall networkCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{networkCall, throwable}, this, changeQuickRedirect, false, "c2330365e553e56aca858f2845fb1282") != null) {
                    return;
                }
                Log.d(TAG, "" + throwable);
            }
        });
    }
}
