/*
 * Singleton facade that a game calls to drive the in-game activity engine. init reads cached flags
 * from the ReactKVConfig preferences, chooses the new or legacy config path from GumihoConfig and,
 * unless loading_init is set, starts bundle setup plus a delayed KV config pull. Most game-facing
 * methods first test the static hasInit flag and answer with an error code, an empty result or
 * nothing while it is false. Lookups go through RnConfigManager, whose static state (activity
 * maps, bundleSyncState, cached config) this class reads and resets, and answers reach the game
 * through listener callbacks, some posted on the main looper or a scheduled executor. Red-dot
 * queries poll up to refresh_times times, compare each answer with the static mCacheMap and report
 * once the data changes or the attempts run out.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.gumiho.EventReporter;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.gumiho.ReportEvents;
import com.bytedance.gumiho.ThreadPools;
import com.bytedance.ttgame.module.rn.listener.ActivityNotify;
import com.bytedance.ttgame.module.rn.listener.GameInfo;
import com.bytedance.ttgame.module.rn.listener.GumihoActivityListener;
import com.bytedance.ttgame.module.rn.listener.GumihoConfigListener;
import com.bytedance.ttgame.module.rn.listener.GumihoDataListener;
import com.bytedance.ttgame.module.rn.listener.GumihoMarketListener;
import com.bytedance.ttgame.module.rn.listener.GumihoNotifyListener;
import com.bytedance.ttgame.module.rn.listener.IRNConfigListener;
import com.bytedance.ttgame.module.rn.listener.RNBaseInterface;
import com.bytedance.ttgame.module.rn.log.RNServiceLogUtil;
import com.bytedance.ttgame.module.rn.utils.GumihoConfig;
import com.bytedance.ttgame.module.rn.utils.NumberUtil;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;
import com.bytedance.ttgame.rn.market.NotifyListCallback;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.market.SceneConfigCallback;
import com.bytedance.ttgame.rn.market.SceneResultCallback;
import com.bytedance.ttgame.rn.model.NofitfyResponse;
import com.bytedance.ttgame.rn.model.Scene;
import com.bytedance.ttgame.rn.window.WindowResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RNBaseInterface with all state in static fields, so the instance from getInstance
 * only gives access to the interface methods and every caller shares the same flags and cache.
 */
public class RNBaseServiceModule implements RNBaseInterface {
    private static final String WEB_HOST = "";
    /**
     * Saved by init and handed to pullKVConfig from initBundlePackages; null until init has run.
     */
    private static Application mApplication;

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a partly built instance.
     */
    private static volatile RNBaseServiceModule sRNServiceModuleInstance = null;

    private static final String LOG_TAG = "RNBaseServiceModule";
    /**
     * 是否使用新版接口
     */
    public static boolean newVersion = true;
    /**
     * Set to true only at the end of init and never reset; the entry points below test it and
     * return early while it is false, and init itself returns at once once it is true.
     */
    private static boolean hasInit = false;
    /**
     * Last red-dot state seen per activity id, kept across polls and across calls; cacheAllTheData
     * compares each new answer with it to decide whether anything changed. The synchronized
     * wrapper makes single get and put calls atomic.
     */
    private static Map<String, ActivityNotify> mCacheMap = Collections.synchronizedMap(new HashMap<String, ActivityNotify>());
    /**
     * 是否进行预取动作，默认为true
     */
    private static boolean PREFETCH_DATA = true;
    /**
     * -1 means unknown; init replaces it with the stored isEmulator preference, which also
     * defaults to -1 when the key is absent.
     */
    private static int isEmulator = -1;
    //界面的帧率
    private static int uiFPS = 0;
    /**
     * Both FPS values default to 0, are loaded from ReactKVConfig in init and are returned
     * together by getFPSflag.
     */
    private static int jsFPS = 0;
    //设置resizemode
    private static boolean shouldResize = false;

    /**
     * 私有化构造函数
     */
    private RNBaseServiceModule() {
    }

    /**
     * Sends an event named by key whose category holds only the status; the metric and extra
     * objects passed on are empty. A JSONException on put is swallowed, so the event is still
     * sent, just without a status.
     */
    private static void reportLog(String key, String status) {
        JSONObject categoryMap = new JSONObject();
        try {
            categoryMap.put("status", status);
        } catch (JSONException e) {
        }
        JSONObject metricMap = new JSONObject();
        JSONObject extraMap = new JSONObject();
        try {
            extraMap.put("extra", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GumihoManager.getInstance().reportEvent(key, categoryMap, metricMap, new JSONObject());
    }

    /**
     * 获取单例
     */
    public static RNBaseServiceModule getInstance() {
        // The first check skips the class lock on every call once the instance exists; the second
        // check inside the lock stops two racing threads from each creating an instance.
        if (sRNServiceModuleInstance == null) {
            synchronized (RNBaseServiceModule.class) {
                if (sRNServiceModuleInstance == null) {
                    sRNServiceModuleInstance = new RNBaseServiceModule();
                }
            }
        }
        return sRNServiceModuleInstance;
    }

    @Override
    public boolean init(Application application, GumihoConfig gConfig) {
        // A repeat call returns true without touching any config, even if the first call returned
        // false from isOnline.
        if (hasInit) {
            return true;
        }
        // Begin is sent through reportLog while end is sent through ReportEvents at the bottom;
        // both use the rn_init key.
        reportLog("rn_init", "begin");
        isEmulator = GumihoManager.getInstance().getRetryCount();
        /**
         * 尝试读取模拟器或者FPS
         */
        try {
            // Reads values previously stored in ReactKVConfig; if anything throws, the earlier
            // values stay (isEmulator from the line above, FPS 0, no resize).
            SharedPreferences preferences = application.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            isEmulator = preferences.getInt("isEmulator", -1);
            uiFPS = preferences.getInt("uiFPS", 0);
            jsFPS = preferences.getInt("jsFPS", 0);
            shouldResize = preferences.getBoolean("shouldResize", false);
        } catch (Exception e) {
        }
        EventReporter.logWarn(LOG_TAG, "rn init begin");
        // Stored before initBundlePackages runs below, since pullKVConfig is handed mApplication.
        mApplication = application;
        if (gConfig != null) {
            // A null config keeps the defaults of new interface on and prefetch on;
            // old_version=true sends every branch below down the legacy path.
            newVersion = !gConfig.old_version;
            PREFETCH_DATA = !gConfig.pre_fetch_off;
        }
        RnConfigManager.loadCachedConfig();
        // A stack depth of -1 is treated as a level not yet set, so bundleMode is applied only
        // then and an existing level is left alone; initBundlePackages branches on the same -1
        // test.
        if (GumihoManager.getInstance().getStackDepth() == -1 && gConfig != null) {
            GumihoManager.getInstance().setLevel(gConfig.bundleMode);
            EventReporter.logWarn(LOG_TAG, "setup rnconfig" + GumihoManager.getInstance().getStackDepth());
        }

        int loadingInit = 0;
        if (gConfig != null) {
            loadingInit = gConfig.loading_init;
            EventReporter.logWarn(LOG_TAG, "setup rnconfig" + GumihoManager.getInstance().getStackDepth());
        }
        // loading_init is 0 when gConfig is null or the field is 0, and then bundle setup starts
        // now; any other value leaves it to a later initBundlePackages call.
        if (loadingInit == 0) {
            initBundlePackages(null);
        }
        // Set even when bundle setup was deferred, so the entry points work before any bundle is
        // loaded.
        hasInit = true;
        ReportEvents.sendStatus("rn_init", "end");

        // The result reflects GumihoManager's online state, not whether the steps above succeeded.
        return GumihoManager.getInstance().isOnline();
    }


    /**
     * 设置resizemode
     */
    public void setResizeMode(boolean shouldResize) {
        // Writes the shared static flag, so it affects every caller; nothing here stores it back
        // to the preferences.
        this.shouldResize = shouldResize;
    }

    /**
     * 获取帧率标记
     */
    public static int[] getFPSflag() {
        // A new array on each call, index 0 the UI FPS and index 1 the JS FPS, so a caller
        // changing it does not touch the stored values.
        return new int[]{uiFPS, jsFPS};
    }

    @Override
    public void initBundlePackages(Activity activity) {
        RNServiceLogUtil.reportBegin("initBundlePackages", "");
        EventReporter.logWarn(LOG_TAG, "initBundlePackages");
        // New path: send the launch-time bundle notification now, then fetch KV config after a
        // delay without setting up the bundle again. Legacy path with no level yet (-1): the
        // bundle is set up only when the KV fetch returns; otherwise it is set up now and the
        // fetch follows.
        if (newVersion) {
            initRNBundlewhenLaunch();
            pullKVConfig(mApplication, false);
        } else {
            if (GumihoManager.getInstance().getStackDepth() == -1) {
                pullKVConfig(mApplication, true);
            } else {
                initRNBundle();
                pullKVConfig(mApplication, false);
            }
        }
        RNServiceLogUtil.reportEnd("initBundlePackages", "");
    }

    public boolean isInitFinished() {
        return hasInit;
    }

    public int getEmulator() {
        return isEmulator;
    }

    /**
     * Replaces the value loaded from preferences in init for this process only; it is not written
     * back here.
     */
    public void setEmulator(int emulator) {
        isEmulator = emulator;
    }

    @Override
    public void fetchActivityUrlById(String activityId, GumihoMarketListener listener) {
        RNServiceLogUtil.reportBegin("fetchActivityUrlById", activityId);
        // An empty string is this method's only "no url" answer: it is returned before init, for
        // an empty id and whenever no activity matches.
        if (!hasInit) {
            if (listener != null) {
                listener.onMarketListGet("");
            }
            return;
        }
        if (listener != null && !TextUtils.isEmpty(activityId)) {
            if (!newVersion) {
                // Legacy path: a config with no entries or with only the "common" entry counts as
                // not loaded, so bundle setup is triggered and this request gets "" instead of
                // waiting.
                if (RnConfigManager.activitiesByCode == null
                        || RnConfigManager.activitiesByCode.size() == 0
                        || (RnConfigManager.activitiesByCode.size() == 1
                        && RnConfigManager.activitiesByCode.get("common") != null)) {
                    initRNBundle();
                    listener.onMarketListGet("");
                } else {
                    // Linear scan of activitiesById for an exact, case-sensitive key match; a
                    // matching key with a null item keeps scanning, and no match falls through to
                    // "".
                    Set<Map.Entry<String, Scene.SceneItem>> actJsomNode = RnConfigManager.activitiesById.entrySet();
                    for (Map.Entry<String, Scene.SceneItem> actJnode : actJsomNode) {
                        if (actJnode != null && actJnode.getKey() != null && actJnode.getKey().equals(activityId)) {
                            if (actJnode.getValue() != null) {
                                listener.onMarketListGet(actJnode.getValue().activityUrl);
                                return;
                            }
                        }
                    }
                    listener.onMarketListGet("");
                }
            } else {
                // New path follows the same pattern: an empty config triggers bundle setup and
                // answers "", otherwise the url comes from getActivityUrlByKey.
                if (RnConfigManager.isEmpty()) {
                    initRNBundle();
                    listener.onMarketListGet("");
                } else {
                    listener.onMarketListGet(RnConfigManager.getActivityUrlByKey(activityId));
                }
            }
            // End is reported only when a lookup was attempted; a null listener or an empty id
            // skips it.
            RNServiceLogUtil.reportEnd("fetchActivityUrlById", activityId);
        } else if (listener != null) {
            listener.onMarketListGet("");
        }
    }

    /**
     * 启动时初始化RN bundle
     */
    private void initRNBundlewhenLaunch() {
        // true marks the launch-time notification; initRNBundle makes the same call with false.
        GumihoManager.getInstance().notifyStateChange(newVersion, true);
    }

    /**
     * 判断是否为x86
     */
    public static boolean isX86() {
        boolean x86 = false;
        try {
            String abi;
            if (Build.CPU_ABI.contains("")) {
                abi = "";
            } else {
                abi = "";
            }
            if (!TextUtils.isEmpty(abi) && abi.equalsIgnoreCase("")) {
                x86 = true;
            }
        } catch (Exception e) {
        }
        return x86;
    }

    public void initRNBundle() {
        // Used both as the fallback when config lookups find nothing and from the KV fetch
        // callbacks; it always passes the current newVersion flag.
        GumihoManager.getInstance().notifyStateChange(newVersion, false);
    }

    @Override
    public void gameHomeDidLoadWithRoleId(final Activity gameActivity, GameInfo gameInfo) {
        RNServiceLogUtil.reportBegin("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());
        if (!hasInit) {
            RNServiceLogUtil.reportError("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId(), "not init");
            //九尾未起效
            return;
        }
        // The role and server ids are stored in RegexpStore's static fields before the requests
        // below are issued; updateGameConfig writes the same fields and also the server name.
        RegexpStore.roleId = gameInfo.getRoleid();
        RegexpStore.serverId = gameInfo.getServerId();
        RegexpStore.roleName = gameInfo.getRolename();
        //第1步：打开首页展示的活动页面
        openFaceCheck(gameActivity, "home_show", new GumihoMarketListener() {
            @Override
            public void onNetworkError(int errorCode, String errorMsg) {

            }

            @Override
            public void onMarketListGet(String s) {
                // Opens the activity url that openFaceCheck reports for the home_show trigger on
                // the game activity; network errors are ignored.
                GumihoManager.getInstance().openPage(gameActivity, s, "");
            }
        });

        //第2步：进入首页时，初始化RN bundle信息，拉取scene信息等
        if (GumihoManager.getInstance().getStackDepth() == -1) {
            // Level still unset: the new path sets up the bundle, while the legacy path pulls KV
            // config (which sets up the bundle when it returns) unless a KV fetch is already
            // running.
            if (newVersion) {
                initRNBundle();
            } else {
                if (!com.bytedance.ttgame.rn.api.RnConfigManager.isFetchingKv()) {
                    pullKVConfig(gameActivity.getApplication(), true);
                }
            }
        }
        // On the new path any sync state other than 1 is reset to 0 and scene configs are
        // refetched without a callback, and the bundle is then set up whatever the state was.
        if (newVersion) {
            // 同步状态不为1时重置并重新拉取场景配置
            if (com.bytedance.ttgame.rn.api.RnConfigManager.bundleSyncState.get() != 1) {
                com.bytedance.ttgame.rn.api.RnConfigManager.bundleSyncState.set(0);
                com.bytedance.ttgame.rn.api.RnConfigManager.fetchSceneConfigs("", null);
            }
            initRNBundle();
        }

        // Refreshes the icon_click scene and sends a show_icon event for each item that is shown.
        notifyIconClickSceneDid(true);

        // Quality 1 is used once a role is known, while the KV fetch callbacks use 0; both calls
        // do nothing when prefetch was switched off in init.
        preFetchNetData(1, null);
        preFetchImage(1, null);
        RNServiceLogUtil.reportEnd("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());
    }

    @Override
    public void queryConfigValueByKey(final Activity gameActivity, final String key, final GumihoConfigListener callback) {
        RNServiceLogUtil.reportBegin("queryConfigValueByKey", key);
        if (!hasInit) {
            RNServiceLogUtil.reportError("queryConfigValueByKey", key, "not init");
            //九尾未起效
            if (callback != null) {
                // -3200002 is the not-initialised failure shared by the GumihoConfigListener
                // queries; a failed KV fetch below reports the same code.
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        // Checked only after the init test, so a null callback is logged and the method returns
        // with nothing to deliver.
        if (callback == null) {
            //九尾未起效
            RNServiceLogUtil.reportError("queryConfigValueByKey", key, "call back is null");
            return;
        }
        SharedPreferences preferences = gameActivity.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
        // The stored success flag decides whether the KV config can be read now; if true the value
        // is returned synchronously on the caller's thread.
        if (preferences.getBoolean("success", false)) {
            String configValue = RnConfigManager.getCpConfigValue(key);
            callback.onsuccess(configValue);
        } else {
            // Otherwise the fetch starts after a fixed 1000 ms on the shared scheduled executor
            // and the callback fires from the fetch result, so reportEnd below runs before the
            // answer arrives.
            ThreadPools.getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    com.bytedance.ttgame.rn.api.RnConfigManager.fetchKvConfig(new WindowResultCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                String configValue = RnConfigManager.getCpConfigValue(key);
                                callback.onsuccess(configValue);
                            } else {
                                callback.onfailed(-3200002, "不支持九尾引擎");
                            }
                        }
                    });
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
        RNServiceLogUtil.reportEnd("queryConfigValueByKey", key);
    }

    @Override
    public void queryActivityNotify(Activity gameActivity, GumihoConfigListener callback) {
        if (!hasInit) {
            //九尾未起效
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        // olddata=true makes the new path answer with the first notify entry as a flat JSON object
        // instead of the whole list.
        queryNotify(gameActivity, null, "icon_click", callback, true);
        // Sent as soon as the query is posted, not when it completes.
        ReportEvents.sendStatusObject("rn_unity_query_notity", "end", new JSONObject());
    }


    /**
     * 游戏战斗结束时触发
     */
    @Override
    public void gameWarDidFinish(final Activity gameActivity) {
        RNServiceLogUtil.reportBegin("gameWarDidFinish", "");
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("gameWarDidFinish", "", "not init");
            return;
        }
        // Passes an empty trigger to checkFaceActivity and opens the activity url it reports on
        // the game activity.
        openFaceCheck(gameActivity, "", new GumihoMarketListener() {
            @Override
            public void onNetworkError(int errorCode, String errorMsg) {

            }

            @Override
            public void onMarketListGet(String s) {
                GumihoManager.getInstance().openPage(gameActivity, s, "");
            }
        });
        RNServiceLogUtil.reportEnd("gameWarDidFinish", "");
    }

    @Override
    public void updateGameConfig(Activity gameActivity, final GameInfo gameInfo, IRNConfigListener iRNConfigListener) {
        // Before init the error code is sent only when GumihoManager is offline; when it is online
        // the listener hears nothing.
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("updateGameConfig", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId(), "not init");
            if (!GumihoManager.getInstance().isOnline()) {
                if (iRNConfigListener != null) {
                    iRNConfigListener.onReceiveErrorCode(-3200002, "不支持九尾引擎");
                }
            }
            return;
        }
        // Missing role or server id reports -3200001 but does not stop: the empty ids are still
        // stored and the bundle refresh and prefetch still run.
        if (TextUtils.isEmpty(gameInfo.getRoleid()) || TextUtils.isEmpty(gameInfo.getServerId())) {
            if (iRNConfigListener != null) {
                iRNConfigListener.onReceiveErrorCode(-3200001, "");
            }
        }
        RegexpStore.roleId = gameInfo.getRoleid();
        RegexpStore.serverId = gameInfo.getServerId();
        RegexpStore.roleName = gameInfo.getRolename();
        RegexpStore.serverName = gameInfo.getServername();
        JSONObject metricMap = new JSONObject();
        try {
            metricMap.put("params", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());
        } catch (JSONException e) {
        }
        ReportEvents.sendStatusObject("rn_unity_update_game_config", "end", metricMap);
        if (newVersion) {
            // Unlike gameHomeDidLoadWithRoleId, the sync state is reset here without refetching
            // scene configs.
            if (com.bytedance.ttgame.rn.api.RnConfigManager.bundleSyncState.get() != 1) {
                com.bytedance.ttgame.rn.api.RnConfigManager.bundleSyncState.set(0);
            }
            initRNBundle();
        }
        preFetchNetData(1, null);
        preFetchImage(1, null);
    }

    /**
     * Both prefetch helpers forward to GumihoManager only while PREFETCH_DATA is on; with
     * pre_fetch_off they do nothing.
     */
    private void preFetchNetData(int quality, String url) {
        if (PREFETCH_DATA) {
            GumihoManager.getInstance().setParam(quality, url);
        }
    }

    private void preFetchImage(int quality, String imgurl) {
        if (PREFETCH_DATA) {
            GumihoManager.getInstance().setValue(quality, imgurl);
        }
    }

    @Override
    public void invitationPreBind(Activity gameActivity) {
        // Does nothing besides logging begin and end, or an error before init.
        RNServiceLogUtil.reportBegin("invitationPreBind", "");
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("invitationPreBind", "", "not init");
            return;
        }
        RNServiceLogUtil.reportEnd("invitationPreBind", "");
    }

    @Override
    public void openFaceCheck(final Activity gameActivity, final String trigger, final GumihoMarketListener listener) {
        RNServiceLogUtil.reportBegin("openFaceCheck", "type:" + trigger);
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("openFaceCheck", "type:" + trigger, "not init");
            // Before init the listener is never called, so a caller waiting on it gets no answer.
            return;
        }
        com.bytedance.ttgame.rn.api.RnConfigManager.checkFaceActivity(trigger, new RelationShipCallback() {
            @Override
            public void onRelationShipResult(List<Scene.SceneItem> activities) {
                // Calls back at most once, with the first item whose url is not empty; a null or
                // empty list, or all-empty urls, produce no callback at all.
                if (listener != null && activities != null && activities.size() > 0) {
                    // 只回调第一个有效的活动地址
                    for (Scene.SceneItem item : activities) {
                        if (item != null && !TextUtils.isEmpty(item.activityUrl)) {
                            listener.onMarketListGet(item.activityUrl);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onNetworkError() {
                if (listener != null) {
                    // -3210001 is the network-error code used throughout this class.
                    listener.onNetworkError(-3210001, "");
                }
            }
        }, newVersion);
        // Logged when the request is issued; the callback may come later.
        RNServiceLogUtil.reportEnd("openFaceCheck", "type:" + trigger);
    }

    @Override
    public void notifyIconClickSceneDid(Activity gameActivity) {
        RNServiceLogUtil.reportBegin("notifyIconClickSceneDid", "");
        // Unlike most entry points, no error is logged before init, though begin was already
        // reported.
        if (!hasInit) {
            //九尾未起效
            return;
        }
        notifyIconClickSceneDid(true);
        RNServiceLogUtil.reportEnd("notifyIconClickSceneDid", "");

        return;
    }


    /**
     * Runs the icon_click scene query with pendingEvent=true so each shown item sends show_icon;
     * the listener ignores every result, so only the events matter.
     */
    private void notifyIconClickSceneDid(boolean notify) {
        String type = "icon_click";
        getSceneData(type, notify, new GumihoDataListener() {
            @Override
            public void onSuccess(List<Map<String, String>> result) {
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onNetworkError(int errorCode, String errorMsg) {

            }
        });
    }


    @Override
    public void getSceneData(Activity gameActivity, String type, GumihoDataListener listener) {
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("getSceneData", type, "not init");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // The public variant passes false, so it never sends show_icon events.
        getSceneData(type, false, listener);
    }

    private void getSceneData(String type, boolean pendingEvent, GumihoDataListener listener) {
        // New path refetches scene configs first and builds the list only in the success callback;
        // the legacy path builds it at once from the scene activities already held.
        RNServiceLogUtil.reportBegin("getSceneData", "type:" + type + "&notify:" + pendingEvent);
        if (newVersion) {
            com.bytedance.ttgame.rn.api.RnConfigManager.fetchSceneConfigs("", new SceneConfigCallback() {
                @Override
                public void onSuccess(Map activities) {
                    // The scene map is read after the fetch succeeds, so the list reflects the
                    // fresh config; the Map passed to onSuccess is not read.
                    Map<String, Scene.SceneItem> sceneactivities = getActivityList(type);
                    List<Map<String, String>> activityList = getSceneData(type, pendingEvent, sceneactivities);
                    if (listener != null) {
                        listener.onSuccess(activityList);
                    }
                }

                @Override
                public void onFailed(String err) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }

                @Override
                public void onNetworkError() {
                    if (listener != null) {
                        listener.onNetworkError(-3210001, "");
                    }
                }
            });
        } else {
            Map<String, Scene.SceneItem> sceneactivities = getActivityList(type);
            List<Map<String, String>> activityList = getSceneData(type, pendingEvent, sceneactivities);
            if (listener != null) {
                listener.onSuccess(activityList);
            }
        }
    }

    /**
     * 获取场景下的活动列表
     */
    private Map<String, Scene.SceneItem> getActivityList(String type) {
        return com.bytedance.ttgame.rn.api.RnConfigManager.getSceneActivities(type);
    }

    /**
     * Builds one string map per non-null item with url and id, plus notify type, count and custom
     * when present. An item is kept when isWebUrl is true, or when its url has a non-empty
     * rctModule and either alwaysShowIcon is set or GumihoManager reports that module enabled.
     */
    private List<Map<String, String>> getSceneData(String type, boolean pendingEvent, Map<String, Scene.SceneItem> sceneactivities) {
        List<Map<String, String>> activityList = new ArrayList<>();
        // A null or empty map returns an empty list and skips the end log.
        if (sceneactivities != null && sceneactivities.size() >= 1) {
            for (Scene.SceneItem actJnode : sceneactivities.values()) {
                if (actJnode == null) {
                    continue;
                }
                Map<String, String> sceneMap = new HashMap<>();
                sceneMap.put("activityUrl", actJnode.activityUrl);
                sceneMap.put("activityId", actJnode.activityId);
                sceneMap.put("", actJnode.inGameId);
                if (actJnode.notify != null) {
                    sceneMap.put("type", actJnode.notify.type);
                    sceneMap.put("count", actJnode.notify.count);
                    sceneMap.put("custom", actJnode.notify.custom);
                }
                boolean needShow = false;
                // For example a url ending in ?rctModule=shop gives module "shop", and the item
                // shows only if that module is enabled or alwaysShowIcon is set.
                String module = getRtcModule(actJnode.activityUrl);
                boolean isWebUrl = isWebUrl(actJnode.activityUrl);
                if (!TextUtils.isEmpty(module)) {
                    if ((actJnode.alwaysShowIcon || GumihoManager.getInstance().isFeatureEnabled(module))) {
                        needShow = true;
                    }
                }
                if (needShow || isWebUrl) {
                    activityList.add(sceneMap);
                    // show_icon events go out only for items actually added, and only when
                    // pendingEvent is true.
                    if (pendingEvent) {
                        GumihoManager.getInstance().sendEvent("show_icon", sceneMap, "");
                    }
                }

            }
            RNServiceLogUtil.reportEnd("getSceneData", "type:" + type + "&notify:" + pendingEvent);
        }
        return activityList;
    }

    /**
     * 根据建拼的查询参数剥离MODULE内容
     */
    public static String getRtcModule(String activityUrl) {
        String result = "";
        if (TextUtils.isEmpty(activityUrl)) {
            return result;
        }
        Uri uri = Uri.parse(activityUrl);
        // Opaque uris such as mailto:x have no query part and Uri.getQueryParameterNames throws
        // for them, so they return "" here.
        if (!uri.isHierarchical()) {
            return result;
        }
        Set<String> orgin = uri.getQueryParameterNames();
        for (String key : orgin) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if ("rctModule".equals(key)) {
                String value = uri.getQueryParameter(key);
                result = value != null ? value : "";
                break;
            }
        }
        return result;
    }

    /**
     * 判断是否为h5的url
     */
    private boolean isWebUrl(String activityUrl) {
        boolean isWeb = false;
        // Null or empty urls are never web urls.
        if (!TextUtils.isEmpty(activityUrl)) {
            Uri uri = Uri.parse(activityUrl);
            if (uri != null && uri.getHost() != null && uri.getHost().equals("")) {
                isWeb = true;
            }
        }
        return isWeb;
    }

    @Override
    public void queryActivityNotifyByType(Activity gameActivity, String type, GumihoConfigListener callback) {
        if (!hasInit) {
            //九尾未起效
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        // olddata=false makes the new path return the whole list as JSON of the form
        // {"list":[...]}.
        queryNotify(gameActivity, null, type, callback, false);
        JSONObject metricMap = new JSONObject();
        try {
            metricMap.put("params", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportEvents.sendStatusObject("rn_unity_query_notity", "end", metricMap);
    }

    @Override
    public void queryActivityNotifyById(Activity gameActivity, String activityId, GumihoConfigListener callback) {
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("queryActivityNotifyById", activityId, "not init");
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        // Queries by id with a null type; the by-type variant passes a null id instead.
        queryNotify(gameActivity, activityId, null, callback, false);
        JSONObject metricMap = new JSONObject();
        try {
            metricMap.put("params", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportEvents.sendStatusObject("rn_unity_query_notity", "end", metricMap);
    }

    private void queryNotify(
            final Activity gameActivity,
            final String activityId,
            final String type,
            final GumihoConfigListener callback,
            final boolean olddata
    ) {
        RNServiceLogUtil.reportBegin("queryNotify", "" + activityId + "&type:" + type);
        // Posts onto the main looper so both fetches start on the UI thread; the begin and end
        // logs around the post run before any result arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!newVersion) {
                    // Legacy path answers with type and count of the first item that has notify;
                    // if none has one, type and count are "0" with an empty url, and a null scene
                    // or null activity list fails with -1.
                    RnConfigManager.fetchRedIconClick(new SceneResultCallback() {
                        @Override
                        public void onResult(Scene scene) {
                            if (callback == null) {
                                return;
                            }
                            if (scene != null) {
                                Map<String, String> data = new HashMap<>();
                                if (scene.activities == null) {
                                    callback.onfailed(-1, "");
                                    return;
                                }
                                for (int i = 0; i < scene.activities.size(); i++) {
                                    Scene.SceneItem activity = scene.activities.get(i);
                                    if (activity != null) {
                                        data.put("activityUrl", activity.activityUrl);
                                        if (activity.notify != null) {
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.put("type", activity.notify.type);
                                                object.put("count", activity.notify.count);
                                                //custom暂时不剥离
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            callback.onsuccess(object.toString());
                                            return;
                                        }
                                    }
                                }
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("activityUrl", "");
                                    object.put("type", "0");
                                    object.put("count", "0");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.onsuccess(object.toString());
                            } else {
                                callback.onfailed(-1, "");
                            }
                        }

                        @Override
                        public void onNetworkError() {
                            if (callback != null) {
                                callback.onfailed(-3210001, "");
                            }
                        }
                    }, type, activityId);
                } else {
                    RnConfigManager.fetchNotifyList(type, activityId, new NotifyListCallback() {
                        @Override
                        public void onSuccess(List<NofitfyResponse.NotifyData> list) {
                            if (callback == null) {
                                return;
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            try {
                                // olddata=false: the whole list is serialised with Gson as
                                // {"list":[...]}, an empty list when the server sent null.
                                if (!olddata) {
                                    Map<String, List<NofitfyResponse.NotifyData>> map = new HashMap<>();
                                    map.put("list", list);
                                    String response = new Gson().toJson(map);
                                    callback.onsuccess(response);
                                    return;
                                }
                                // olddata=true: flattens the first entry with non-null notify into
                                // type, count, custom and in_game_id; if there is none, or an
                                // exception occurs, control falls through to the -3210001 failure
                                // below.
                                try {
                                    JSONObject object = new JSONObject();
                                    for (int i = 0; i < list.size(); i++) {
                                        NofitfyResponse.NotifyData data = list.get(i);
                                        if (data != null && data.notify != null) {
                                            object.put("type", data.notify.type);
                                            object.put("count", data.notify.count);
                                            object.put("custom", data.notify.custom);
                                            object.put("in_game_id", data.in_game_id);
                                            callback.onsuccess(object.toString());
                                            return;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d("", "" + "1111" + e.getMessage());
                            }
                            // Reached only when no success callback returned above.
                            callback.onfailed(-3210001, "");
                        }

                        @Override
                        public void onFailed(String err) {
                            if (callback != null) {
                                callback.onfailed(-3210001, "");
                            }
                        }
                    });
                }
            }
        });
        RNServiceLogUtil.reportEnd("queryNotify", "" + activityId + "&type:" + type);
    }

    /**
     * Reads retry settings from the red-dot config: refresh_times attempts with refresh_interval
     * ms between them. A null config, missing key or non-Integer value leaves the defaults of 1
     * and 0; if only refresh_interval fails, the times value already read stays.
     */
    private void queryActivityNotify(
            final Activity gameActivity,
            final String activityId,
            final String type,
            final GumihoNotifyListener listener
    ) {
        int times = 1;
        int retryDelay = 0;
        Map<String, Object> config = RnConfigManager.getRedDotConfig();
        try {
            times = (int) config.get("refresh_times");
            retryDelay = (int) config.get("refresh_interval");
        } catch (Exception e) {
        }
        queryActivityNotify(activityId, type, listener, times, retryDelay);
    }


    /**
     * 缓存相关信息
     */
    private void cacheAllTheData(List<ActivityNotify> notifyList,
                                 final String activityId,
                                 final String type,
                                 final GumihoNotifyListener listener,
                                 final int times,
                                 final int retryDelay
    ) {
        // Compares each item that has notify with mCacheMap by id and then stores it, so the cache
        // always holds the latest answer; after the first difference the rest are only stored, not
        // compared.
        if (notifyList != null && notifyList.size() > 0) {
            boolean different = false;
            for (ActivityNotify actJnode : notifyList) {
                String actId = actJnode.id;
                if (actJnode.notify == null) {
                    continue;
                }
                if (!different) {
                    if (mCacheMap.containsKey(actId)) {
                        ActivityNotify mapData = mCacheMap.get(actId);
                        if (mapData != null && mapData.notify != null) {
                            // A change in count or type counts as a difference.
                            if (mapData.notify.count != actJnode.notify.count
                                    || mapData.notify.type != actJnode.notify.type) {
                                different = true;
                            }
                            if (!TextUtils.isEmpty(actJnode.notify.custom) && TextUtils.isEmpty(mapData.notify.custom)) {
                                different = true;
                            }
                            //比较custom是否相等，两者都为空视为相等
                            boolean equals = true;
                            // custom is compared as text with null and empty treated as equal;
                            // e.g. cached "" and new null match, while cached "a" and new "b" do
                            // not.
                            if (TextUtils.isEmpty(actJnode.notify.custom)) {
                                if (!TextUtils.isEmpty(mapData.notify.custom)) {
                                    equals = false;
                                }
                            } else {
                                if (!actJnode.notify.custom.equals(mapData.notify.custom)) {
                                    equals = false;
                                }
                            }
                            if (!equals) {
                                different = true;
                            }
                        }
                    } else {
                        // An id not seen before always counts as a change, so the first poll for
                        // new data reports at once.
                        different = true;
                    }
                }
                mCacheMap.put(actId, actJnode);
            }
            // Example with refresh_times 3 and unchanged data: times 3 gives remindTimes 2 and a
            // new poll with times 2, then with times 1, where remindTimes 0 ends the loop and
            // reports the unchanged list, so there are at most three successful fetches.
            int remindTimes = times - 1;
            //如果前后信息发生变化或者次数已经用尽
            if (different || remindTimes <= 0) {
                // A null listener ends the loop here without further polls.
                if (listener == null) {
                    return;
                }
                listener.onSuccess(notifyList);
                return;
            }
            // No change yet and attempts left: poll again on the main looper after retryDelay ms
            // with the reduced count.
            if (!different) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryActivityNotify(activityId, type, listener, remindTimes, retryDelay);
                    }
                }, retryDelay);
                return;
            }
        } else if (listener != null) {
            listener.onSuccess(new ArrayList<>());
        }
    }


    /**
     * One polling attempt. Fetch failures and malformed data retry immediately with times-1 and no
     * delay until times reaches 0, while valid unchanged data retries through cacheAllTheData
     * after retryDelay.
     */
    private void queryActivityNotify(
            final String activityId,
            final String type,
            final GumihoNotifyListener listener,
            final int times,
            final int retryDelay
    ) {
        if (!newVersion) {
            RnConfigManager.fetchRedIconClick(new SceneResultCallback() {
                @Override
                public void onResult(Scene bScene) {
                    if (listener == null) {
                        return;
                    }
                    if (bScene != null) {
                        if (bScene.activities == null) {
                            // Here times counts down to 0 before failing, so times=1 allows one
                            // immediate retry, whereas cacheAllTheData stops once times-1 is 0 or
                            // less.
                            if (times <= 0) {
                                listener.onFailed();
                            } else {
                                queryActivityNotify(activityId, type, listener, times - 1, retryDelay);
                            }
                            return;
                        }
                        // Legacy path converts only the first item with notify, using its url as
                        // the cache id and safeConvert for count and type; if no item has notify,
                        // a single blank ActivityNotify is cached and reported instead.
                        for (int i = 0; i < bScene.activities.size(); i++) {
                            Scene.SceneItem activity = bScene.activities.get(i);
                            if (activity != null) {
                                List<ActivityNotify> list = new ArrayList<>();
                                if (activity.notify != null) {
                                    ActivityNotify activityNotify = new ActivityNotify();
                                    activityNotify.id = activity.activityUrl;
                                    activityNotify.notify.count = NumberUtil.safeConvert(activity.notify.count);
                                    activityNotify.notify.type = NumberUtil.safeConvert(activity.notify.type);
                                    list.add(activityNotify);
                                    cacheAllTheData(list, activityId, type, listener, times, retryDelay);
                                    return;
                                }
                            }
                        }
                        List<ActivityNotify> list = new ArrayList<>();
                        list.add(new ActivityNotify());
                        cacheAllTheData(list, activityId, type, listener, times, retryDelay);
                    } else {
                        if (times <= 0) {
                            listener.onFailed();
                        } else {
                            queryActivityNotify(activityId, type, listener, times - 1, retryDelay);
                        }
                    }
                }

                @Override
                public void onNetworkError() {
                    if (listener != null) {
                        // Legacy network errors are reported at once without any retry.
                        listener.onNetworkError(-3210001, "");
                    }
                }
            }, type, activityId);
        } else {
            RnConfigManager.fetchNotifyList(type, activityId, new NotifyListCallback() {
                @Override
                public void onSuccess(List<NofitfyResponse.NotifyData> list) {
                    // New path keeps every entry with non-null notify, copying id, in_game_id and
                    // custom and converting count and type; any exception while converting or
                    // caching retries, or ends with -3210001 once times is spent.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    try {
                        List<ActivityNotify> activityNotifys = new ArrayList<>();
                        for (NofitfyResponse.NotifyData notifyData : list) {
                            if (notifyData == null || notifyData.notify == null) {
                                continue;
                            }
                            ActivityNotify activityNotify = new ActivityNotify();
                            activityNotify.notify.count = NumberUtil.safeConvert(notifyData.notify.count);
                            activityNotify.notify.type = NumberUtil.safeConvert(notifyData.notify.type);
                            activityNotify.notify.custom = notifyData.notify.custom;
                            activityNotify.id = notifyData.id;
                            activityNotify.in_game_id = notifyData.in_game_id;
                            activityNotifys.add(activityNotify);
                        }
                        cacheAllTheData(activityNotifys, activityId, type, listener, times, retryDelay);

                    } catch (Exception e) {
                        if (times <= 0) {
                            if (listener != null) {
                                listener.onNetworkError(-3210001, "");
                            }
                        } else {
                            queryActivityNotify(activityId, type, listener, times - 1, retryDelay);
                        }
                    }
                }

                @Override
                public void onFailed(String err) {
                    // A failed fetch uses the same countdown as a conversion error.
                    if (times <= 0) {
                        if (listener != null) {
                            listener.onNetworkError(-3210001, "");
                        }
                    } else {
                        queryActivityNotify(activityId, type, listener, times - 1, retryDelay);
                    }
                }
            });
            // Params prefer the activity id and fall back to type; the event is sent once per
            // attempt, retries included, and only on the new path.
            JSONObject metricMap = new JSONObject();
            try {
                if (!TextUtils.isEmpty(activityId)) {
                    metricMap.put("params", activityId);
                } else if (!TextUtils.isEmpty(type)) {
                    metricMap.put("params", type);
                }
            } catch (Exception e) {
            }
            ReportEvents.sendStatusObject("rn_unity_query_notity", "end", metricMap);
        }
    }

    @Override
    public void openFaceVerify(final Activity gameActivity, final String trigger, final GumihoActivityListener listener) {
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("openFaceVerify", trigger, "not init");
            // Before init the listener is never called.
            return;
        }
        RnConfigManager.checkFaceActivity(trigger, new RelationShipCallback() {
            @Override
            public void onRelationShipResult(List<Scene.SceneItem> activities) {
                // Unlike openFaceCheck, returns every item with a non-empty url as id and url
                // maps; a null or empty result gives onMarketListGet(null), while a list whose
                // urls are all empty gives an empty list.
                if (listener != null) {
                    if (activities != null && activities.size() > 0) {
                        List<Map<String, String>> activityList = new ArrayList<>();
                        for (Scene.SceneItem item : activities) {
                            Map<String, String> marketMap = new HashMap<>();
                            if (item != null && !TextUtils.isEmpty(item.activityUrl)) {
                                marketMap.put("activityId", item.activityId);
                                marketMap.put("activityUrl", item.activityUrl);
                                marketMap.put("", item.inGameId);
                                activityList.add(marketMap);
                            }
                        }
                        listener.onMarketListGet(activityList);
                    } else {
                        listener.onMarketListGet(null);
                    }
                }
            }


            @Override
            public void onNetworkError() {
                if (listener != null) {
                    listener.onNetworkError(-3210001, "");
                }
            }
        }, newVersion);
        JSONObject metricMap = new JSONObject();
        try {
            metricMap.put("params", trigger);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reported when the request is issued, not when the callback returns.
        ReportEvents.sendStatusObject("rn_unity_rule_list", "end", metricMap);
    }

    @Override
    public void queryActivityNotifyByType(Activity gameActivity, String type, GumihoNotifyListener listener) {
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("queryActivityNotifyById", type, "not init");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // The listener variants poll with retries and deliver ActivityNotify objects, whereas the
        // GumihoConfigListener variants make one fetch and return JSON strings.
        queryActivityNotify(gameActivity, null, type, listener);
    }

    @Override
    public void queryActivityNotifyById(Activity gameActivity, String activityId, GumihoNotifyListener listener) {
        if (!hasInit) {
            //九尾未起效
            RNServiceLogUtil.reportError("queryActivityNotifyById", activityId, "not init");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        queryActivityNotify(gameActivity, activityId, null, listener);
    }

    private void pullKVConfig(Application application, Handler handler, final boolean intBundle) {
        // A null handler skips the fetch entirely; otherwise the steps match the executor variant
        // below but run on the handler's thread.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.bytedance.ttgame.rn.api.RnConfigManager.fetchKvConfig(new WindowResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (intBundle) {
                            initRNBundle();
                        }
                        preFetchNetData(0, null);
                        preFetchImage(0, null);
                        startSync();
                    }
                });
            }
        }, 1000);
    }

    private void pullKVConfig(Application application, final boolean intBundle) {
        // Waits 1000 ms on the shared scheduled executor, then fetches KV config; whatever the
        // outcome, the callback optionally sets up the bundle, runs both prefetches with quality 0
        // and tries to start sync. intBundle is true only on the legacy path with the level still
        // unset.
        ThreadPools.getScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                com.bytedance.ttgame.rn.api.RnConfigManager.fetchKvConfig(new WindowResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (intBundle) {
                            initRNBundle();
                        }
                        preFetchNetData(0, null);
                        preFetchImage(0, null);
                        startSync();
                    }
                });
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Flushes GumihoManager only when the KV config enables byte sync and a host context exists; a
     * throwing check counts as disabled, and any Throwable from flush is logged and swallowed so
     * it cannot escape the KV callback.
     */
    private void startSync() {
        boolean mTtSync = false;
        try {
            mTtSync = com.bytedance.ttgame.rn.api.RnConfigManager.isBytesyncEnabled();
        } catch (Exception e) {
            mTtSync = false;
        }
        if (!mTtSync || GumihoManager.getInstance().getHostContext() == null) {
            return;
        }
        try {
            GumihoManager.getInstance().flush();
        } catch (Throwable e) {
            Log.d(LOG_TAG, "start sync error " + e.getMessage());
        }
    }


    @Override
    public void getFissionUrl(IFissionUrlListener listener) {
        // No init check: the listener goes straight to RnConfigManager.
        RnConfigManager.fetchFissionUrl(listener);
    }
}
