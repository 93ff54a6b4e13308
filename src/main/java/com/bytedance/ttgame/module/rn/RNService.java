/*
 * Routes the game's RN API calls to two back ends and turns their callbacks into the public
 * listener types. Page, window, bundle, event and debug calls go to the engine service taken from
 * ModuleManager. Role, game-flow and activity or notify queries go to the RNBaseServiceModule
 * singleton. Both are held in static fields that onInit, through init, fills, so init must run
 * first: until then most calls do nothing, and those that return a value give false or an empty
 * list. Each public method first runs a PatchProxy check, then wraps its body in moduleApiMonitor
 * enter and exit reports on every return path. The service also subscribes to LoginEvent on
 * EventBus so that bundles are reloaded after login.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.router.SchemeRouter;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNCommonInterface;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.module.rn.listener.ActivityNotify;
import com.bytedance.ttgame.module.rn.listener.GameInfo;
import com.bytedance.ttgame.module.rn.listener.GumihoActivityListener;
import com.bytedance.ttgame.module.rn.listener.GumihoConfigListener;
import com.bytedance.ttgame.module.rn.listener.GumihoDataListener;
import com.bytedance.ttgame.module.rn.listener.GumihoMarketListener;
import com.bytedance.ttgame.module.rn.listener.GumihoNotifyListener;
import com.bytedance.ttgame.module.rn.listener.IRNConfigListener;
import com.bytedance.ttgame.module.rn.log.RNServiceLogUtil;
import com.bytedance.ttgame.module.rn.modules.RNALogModule;
import com.bytedance.ttgame.module.rn.modules.RNCircleModule;
import com.bytedance.ttgame.module.rn.modules.RNCustomToastModule;
import com.bytedance.ttgame.module.rn.modules.RNGumihoBridgeModule;
import com.bytedance.ttgame.module.rn.modules.RNMediaSelectModule;
import com.bytedance.ttgame.module.rn.modules.RNNetworkStateModule;
import com.bytedance.ttgame.module.rn.modules.RNUploadModule;
import com.bytedance.ttgame.module.rn.smartrouter.InviteBindMgr;
import com.bytedance.ttgame.module.rn.smartrouter.InviteRouter;
import com.bytedance.ttgame.module.rn.utils.GumihoConfig;
import com.bytedance.ttgame.module.rn.wschannel.GumihoWsChannelManager;
import com.bytedance.ttgame.rn.BundleCallback;
import com.bytedance.ttgame.rn.GeckoBundleFetcher;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rocketapi.account.internal.LoginEvent;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.ExecutorProvider;
import gsdk.impl.rn.DEFAULT.RnGumihoServiceImpl;
import gsdk.impl.rn.DEFAULT.TimberLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * rn开放api 形式
 **/
public class RNService implements IRNService {

    /**
     * Passed to every PatchProxy.proxy call in this class. When that call returns a non-null
     * result, the method returns at once, giving that result as its return value if it has one,
     * and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the fully qualified class name, used as the tag for Timber and Log output.
     */
    private static final String LOG_TAG = RNService.class.getName();
    /**
     * Records whether the Unity notification listener has reached the engine.
     * registerRNUnityNotificationListener clears it on entry and sets it only after the engine
     * accepts the listener, and init reads it to decide whether a pending listener still has to be
     * registered.
     */
    private static boolean hasRegisterUnityNotification = false;
    /**
     * Static so that a listener passed in before init, while no engine service was available, is
     * kept and later handed to the engine by init.
     */
    private static IUnityNotificationListener mUnityNotificationLinstener;

    private static int isEmulator = -1;

    private static String emulatorBrand = "be_null";

    /**
     * Set by init from RNBaseServiceModule.getInstance() and null before that. Every method that
     * uses it, including onLoginEvent, checks it for null first and quietly does nothing, or falls
     * back, when it is missing.
     */
    private static RNBaseServiceModule mRNBaseServiceModule;

    /**
     * Set in init from ModuleManager, or looked up lazily in registerRNUnityNotificationListener.
     * The public methods test it for null and do nothing, or return false or an empty list, when
     * it is absent, while init calls it directly after the lookup.
     */
    private static IRNEngineService mRNEngineService;

    private static boolean PREFETCH_DATA = true;

    /**
     * Starts as true and is recomputed at the end of each init run, using the SDK config and the
     * parsed rnConfig.
     */
    private static boolean newVersion = true;

    private static Map<String, NotifyData> mCacheMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Returns the static flag, so its value comes from the most recent init, or is true if init
     * has not yet reached that step.
     */
    public static boolean isNewVersion() {
        return newVersion;
    }

    /**
     * Reports entry and exit of each public API call, giving the module id, the interface and
     * class names, the method name, the parameter type names and the return type. Every early
     * return below reports exit before leaving, so enter and exit stay paired.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * 上报log
     */
    private static void reportLog(String logKey, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{logKey, errorMsg}, null, changeQuickRedirect, true, "ca23551a2684aed2f147782d8f67711c") != null) {
            return;
        }
        JSONObject exception = new JSONObject();
        try {
            exception.put("status", errorMsg);
        } catch (JSONException e) {
            //do nothing
        }

        JSONObject extra = new JSONObject();
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(logKey, exception, new JSONObject(), body);
    }


    /**
     * Brings up the RN layer in a fixed order: parse the "rn" config, stop outside the main
     * process, register on EventBus, configure GumihoManager, register the bridge modules, capture
     * the engine and base module, register a pending Unity listener, install the common interface
     * and the bundle manager, initialise the base module, set newVersion and register the
     * invite-bind route. Later steps such as setIRNCommonInterface rely on the engine service
     * found earlier, and the base module receives the rnConfig parsed at the start.
     */
    private void init(Application app, SdkConfig sdkConfig) {
        if (PatchProxy.proxy(new Object[]{app, sdkConfig}, this, changeQuickRedirect, false, "a35099ec9e41def464b592992db67e6f") != null) {
            return;
        }

        Timber.d(LOG_TAG, "gumiho init started");

        // Gson maps the "rn" object of the raw SDK config onto GumihoConfig. When the key is
        // absent, optString yields "{}", which gives a GumihoConfig with default field values.
        // This runs before the process check, so rnConfig is filled in every process, not only the
        // main one.
        rnConfig = new Gson().fromJson(sdkConfig.rawConfig.optString("rn", "{}"), GumihoConfig.class);

        // Secondary processes stop here. They get no EventBus registration, no engine setup and no
        // base-module init, so in those processes the static service fields stay null.
        if (!ProcessUtils.isInMainProcess(app)) {
            Timber.d(LOG_TAG, "gumiho init , not main process");
            return;
        }
        // Registers this instance for onLoginEvent only while EventBus has no subscriber for
        // either this class or LoginEvent. A repeated init therefore does not register again, and
        // greenrobot EventBus would throw if the same subscriber were registered twice.
        if (!EventBus.getDefault().hasSubscriberForEvent(this.getClass()) && !EventBus.getDefault().hasSubscriberForEvent(LoginEvent.class)) {
            EventBus.getDefault().register(this);
        }

        // Installs an executor provider, a delegate and an event sink on the shared GumihoManager
        // instance, and does so on every main-process init.
        GumihoManager.getInstance().setExecutorProvider(new ExecutorProvider());
        GumihoManager.getInstance().setDelegate(new RnGumihoServiceImpl());
        GumihoManager.getInstance().setEventSink(new TimberLogger());

        // Registers the native bridge modules with the engine. If the engine service is null, none
        // of them are registered. Any Throwable raised here, including one from building the
        // ReactApplicationContext, is logged and init goes on with the later steps.
        try {
            IRNEngineService engine = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            if (null != engine) {
                engine.registerRNAPI(new RNUploadModule());
                engine.registerRNAPI(new RNMediaSelectModule());
                engine.registerRNAPI(new RNALogModule());
                engine.registerRNAPI(new RNCustomToastModule());
                engine.registerRNAPI(new RNGumihoBridgeModule());
                engine.registerRNAPI(new RNNetworkStateModule());
                // RNCircleModule is registered as a React module rather than an RN API, and it is
                // given a new ReactApplicationContext wrapping the Application.
                engine.registerReactModule(new RNCircleModule(new ReactApplicationContext(app)));
            }
        } catch (Throwable th) {
            Timber.e(LOG_TAG, th.getMessage());
        }

        Timber.d(LOG_TAG, "gumiho init begin");

        // Captures both back ends in static fields, so every RNService instance and the static
        // accessors see the same ones. The engine is looked up again here, separately from the
        // lookup in the try block above.
        mRNBaseServiceModule = RNBaseServiceModule.getInstance();
        mRNEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);

        // Covers the case where registerRNUnityNotificationListener ran before init and could not
        // reach an engine. The stored listener is handed over now, but the flag is not set here,
        // so a later explicit registration still goes through.
        if (!hasRegisterUnityNotification && mUnityNotificationLinstener != null && mRNEngineService != null) {
            Log.d(LOG_TAG, "registerRNUnityNotificationListener in rn init");
            mRNEngineService.registerRNUnityNotificationListener(mUnityNotificationLinstener);
        }

        // A single fetcher is shared by all three bundle requests in the manager below. The
        // anonymous classes capture it, so it lives as long as the engine keeps that manager.
        GeckoBundleFetcher geckoBundleFetcher = new GeckoBundleFetcher();

        // Lets the engine pull values from this layer on demand. Prefetch lists, version ranges,
        // config values and activity URLs come from RnConfigManager, and role data comes from
        // RegexpStore. Each getter reads at call time, so role fields written by updateGameConfig
        // show up in the next call without further setup.
        mRNEngineService.setIRNCommonInterface(new IRNCommonInterface() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public List<Map<String, Object>> getPrefetchImage() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4f14ce45d2c6a2023d31128e52a1ef6c");
                if (proxyResult != null) {
                    return (List) proxyResult.result;
                }
                return RnConfigManager.getImageConfig();
            }

            @Override
            public List<HashMap<String, Object>> getPrefetchData() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b3b54bb63f188d44088674ef571d7ef0");
                if (proxyResult != null) {
                    return (List) proxyResult.result;
                }
                return RnConfigManager.getDataConfig();
            }

            @Override
            public String[] getVersionCode(String packageName, String failBackVersion) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName, failBackVersion}, this, patchRedirect, false, "ab5148d016f282eab7be357d1411133a");
                if (proxyResult != null) {
                    return (String[]) proxyResult.result;
                }
                return RnConfigManager.getPackageVersionRange(packageName, failBackVersion);
            }

            @Override
            public HashMap getBindCode() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "a2e9d6633d406f6ed3855c9511ae0239");
                if (proxyResult != null) {
                    return (HashMap) proxyResult.result;
                }
                HashMap<String, String> result = new HashMap();
                result.put("invite_code", "");
                result.put("server_id", RegexpStore.hostServerId);
                result.put("role_id", RegexpStore.hostRoleId);
                return result;
            }

            @Override
            public HashMap getCommonInfo() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7318a354a1d4f58d9e48416a649eb770");
                if (proxyResult != null) {
                    return (HashMap) proxyResult.result;
                }
                HashMap<String, String> commonInfo = new HashMap();
                commonInfo.put("ServerID", RegexpStore.serverId);
                commonInfo.put("RoleID", RegexpStore.roleId);
                commonInfo.put("ServerName", RegexpStore.serverName);
                commonInfo.put("RoleName", RegexpStore.roleName);
                commonInfo.put("HostOpenID", RegexpStore.hostGsdkOpenId);
                commonInfo.put("HostRoleID", RegexpStore.hostRoleId);
                return commonInfo;
            }

            @Override
            public Object getConfigByKey(String key) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, "90f7545f6a68d4774613098edc183518");
                if (proxyResult != null) {
                    return proxyResult.result;
                }
                return RnConfigManager.getConfigValue(key);
            }

            @Override
            public String getUrlByIngameID(String inGameID) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inGameID}, this, patchRedirect, false, "8d640fc688d88342a6875ce6424ad5aa");
                if (proxyResult != null) {
                    return (String) proxyResult.result;
                }
                if (!TextUtils.isEmpty(inGameID)) {
                    return RnConfigManager.getActivityUrl(inGameID);
                }
                return "";
            }
        });

        // Registers bundle sources under the key "gumiho". Each of the three methods runs its
        // fetch on executor 0 of ICoreInternalService, so the caller's thread is not blocked. The
        // fetcher's outcome is then forwarded to the GeckoPackageResult, success as onsucess and
        // errors as onfail, and it is dropped when the result object is null.
        mRNEngineService.addGeckoBundleManager("gumiho", new GeckoBundleManager() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void getCommonBundle(GeckoPackageResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "5a66aa11c23b194e4e4e3d88660758df") != null) {
                    return;
                }
                // The core service is looked up at request time, not captured during init, so
                // whatever service ModuleManager returns at that moment does the work.
                ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
                service.getExecutor(0).execute(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "289afd18e0cfb64a50cd2cfad31f611f") != null) {
                            return;
                        }
                        geckoBundleFetcher.fetchCommonBundles(new BundleCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onBundlesReady(List<String> packages) {
                                if (PatchProxy.proxy(new Object[]{packages}, this, patchRedirect, false, "c70e728e72408d0fc39757b5236cc4fe") != null) {
                                    return;
                                }
                                // The result object is captured from the outer call. When it is
                                // null the package list is discarded and nobody is notified.
                                if (result != null) {
                                    result.onsucess(packages);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, "2650363ad630f7689bcb660d120eeb5c") != null) {
                                    return;
                                }
                                if (result != null) {
                                    result.onfail(message);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void getActivityBundle(GeckoPackageResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "5cf87e8040950bf68d75e6f2f2db0e79") != null) {
                    return;
                }
                ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(0).execute(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "112cd9a6bc45b90f5b366bf9d658fadc") != null) {
                            return;
                        }
                        geckoBundleFetcher.fetchActivityBundles(new BundleCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onBundlesReady(List<String> packages) {
                                if (PatchProxy.proxy(new Object[]{packages}, this, patchRedirect, false, "e9c820ca975e985527f57cb96619a01f") != null) {
                                    return;
                                }
                                // Passes the ready activity packages on only when a result object
                                // was given.
                                if (result != null) {
                                    result.onsucess(packages);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, "f50fc606446d7f557da1749155b69ccf") != null) {
                                    return;
                                }
                                // Forwards the fetcher's error message as onfail, again only when
                                // a result object exists.
                                if (result != null) {
                                    result.onfail(message);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void getActivityBundleV2(GeckoPackageResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "60439e39a611388baea00738a6bff702") != null) {
                    return;
                }
                ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(0).execute(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "322b7ebf0d41d8e494893a958f6ab469") != null) {
                            return;
                        }
                        geckoBundleFetcher.fetchActivityBundlesV2(new BundleCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onBundlesReady(List<String> packages) {
                                if (PatchProxy.proxy(new Object[]{packages}, this, patchRedirect, false, "fa6737f2d66ebab840ef9efaeb623afa") != null) {
                                    return;
                                }
                                if (result != null) {
                                    result.onsucess(packages);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, "092840fcaed823db5af52b3592035378") != null) {
                                    return;
                                }
                                if (result != null) {
                                    result.onfail(message);
                                }
                            }
                        });
                    }
                });
            }
        });
        // Initialises the base module with the Application and the parsed rnConfig. This is the
        // step after which isInitFinished can become true, which onLoginEvent and
        // gameHomeDidLoadWithRoleId depend on.
        if (mRNBaseServiceModule != null) {
            Log.e("robin", "init begin2");
            mRNBaseServiceModule.init(app, rnConfig);
        }

        // newVersion is true when there is no SDK config or no parsed rnConfig, and otherwise it
        // is the opposite of rnConfig.old_version. For example, old_version true makes newVersion
        // false, and old_version false makes it true.
        if (null == ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() || null == rnConfig) {
            newVersion = true;
        } else {
            newVersion = !rnConfig.old_version;
        }

        // Register the invite-bind route under the snssdk schemes of this app
        String appId = sdkConfig.appId;
        // Example: appId "1234" registers the scheme "snssdk1234" with the alias "snssdkrn1234",
        // and routes "bt.InviteBind" to InviteRouter, which opens InviteBindMgr. A null appId would be concatenated as
        // "snssdknull".
        SchemeRouter.forScheme("snssdk" + appId).withSchemes(new String[]{"snssdkrn" + appId}).addRoute("bt.InviteBind", InviteRouter.class)
                .addTarget("bt.InviteBind", InviteBindMgr.class.getName());
    }


    /**
     * Hands the activity to the engine so it can set up its bundle packages. Before init, when the
     * engine is null, it only records the monitor events.
     */
    @Override
    public void initBundlePackages(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d88c25941dc6a8124f4e4ebfb5ba8623") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.initBundlePackages(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Stores the listener statically first, so that init can still register it later if no engine
     * can be reached now.
     */
    @Override
    public void registerRNUnityNotificationListener(IUnityNotificationListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, "e222becfd60b829c081c554b5ac7d854") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        RNServiceLogUtil.reportBegin("registerRNUnityNotificationListener", "");
        // Cleared on each call, so after a call it reflects only whether this listener reached the
        // engine.
        hasRegisterUnityNotification = false;
        mUnityNotificationLinstener = listener;
        // Reports "not init" whenever the engine field is still empty, even if the lookup that
        // follows succeeds. The engine found here is kept in the static field for all later calls.
        if (mRNEngineService == null) {
            RNServiceLogUtil.reportError("registerRNUnityNotificationListener", "", "not init");
            mRNEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        }
        if (mRNEngineService != null) {
            Log.d(LOG_TAG, "registerRNUnityNotificationListener in register notifcation listenr");
            mRNEngineService.registerRNUnityNotificationListener(mUnityNotificationLinstener);
            RNServiceLogUtil.reportEnd("registerRNUnityNotificationListener", "");
            // Set only after the engine registration returns, which tells init that this listener
            // no longer needs to be registered.
            hasRegisterUnityNotification = true;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
    }

    /**
     * Called by EventBus on each LoginEvent. It reloads the RN bundle only after the base module
     * has finished init, so logins that arrive earlier are ignored and are not replayed later.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "cd02dac3f96283d4eaf2c3bad1fec9b3") != null) {
            return;
        }
        if (null != mRNBaseServiceModule && mRNBaseServiceModule.isInitFinished()) {
            Timber.tag(LOG_TAG).d("invoke RnService onLoginEvent");
            mRNBaseServiceModule.initRNBundle();
        }
    }

    /**
     * Delegates opening a page to the engine, with the bundle passed through unchanged. Nothing
     * happens before init.
     */
    @Override
    public void openPage(Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "2780eb9e117068d2a7bafbeffa472223") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openPage", new String[]{"android.app.Activity", "android.os.Bundle"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.openPage(activity, bundle);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openPage", new String[]{"android.app.Activity", "android.os.Bundle"}, "void");
    }

    /**
     * Entry point for SDK start-up. The context is cast to Application, so passing an Activity or
     * any other non-Application Context throws ClassCastException before init runs.
     */
    public void onInit(Context context, SdkConfig sdkConfig) {
        if (PatchProxy.proxy(new Object[]{context, sdkConfig}, this, changeQuickRedirect, false, "5e77e51e179871f30af19cba14750728") != null) {
            return;
        }
        init((Application) context, sdkConfig);
    }

    /**
     * Has the engine copy its common bundle using the given context. Nothing happens before init.
     */
    @Override
    public void copyCommonBundle(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "76712cc7013e0660b67d685f78e90e5f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "copyCommonBundle", new String[]{"android.content.Context"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.copyCommonBundle(context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "copyCommonBundle", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Tells the base module that a game war has finished. Nothing happens when the module has not
     * been captured.
     */
    @Override
    public void gameWarDidFinish(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "b02238365ce5b9d0dbeb16d30d0a46f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.gameWarDidFinish(context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Saves the role into the SDK config service, checks it, copies it into GameInfo and
     * RegexpStore, sends the role-login message, starts the base-module update and then starts the
     * heartbeat. uploadInfo is read before any null check, so it must not be null. The ids are
     * stored in the SDK config service before validation, so they stay saved even when the call
     * ends with an error.
     */
    @Override
    public void updateGameConfig(Activity activity, GmUploadInfo uploadInfo, IConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, uploadInfo, listener}, this, changeQuickRedirect, false, "ba05a0afb18497e03af43f6532d3c372") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "updateGameConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo", "com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");
        IGameSdkConfigService sdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        sdkConfigService.setRoleId(uploadInfo.getRoleid());
        sdkConfigService.setServerId(uploadInfo.getServerId());
        sdkConfigService.setRoleName(uploadInfo.getRolename());

        if (null != mRNBaseServiceModule) {
            // With a listener present, an empty role id or server id ends the call with GSDKError
            // -3200001, and no GameInfo, RegexpStore update, login message or heartbeat follows.
            if ((TextUtils.isEmpty(uploadInfo.getRoleid()) || TextUtils.isEmpty(uploadInfo.getServerId())) && listener != null) {
                listener.onReceiveErrorCode(new GSDKError(-3200001, "缺少必要参数初始化失败"));
                moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "updateGameConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo", "com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");
                return;
            }


            // Copies the four role fields into the GameInfo that is passed to both the channel
            // message and the base module.
            GameInfo info = new GameInfo();
            if (null != uploadInfo) {
                info.roleId = uploadInfo.getRoleid();
                info.serverId = uploadInfo.getServerId();
                info.roleName = uploadInfo.getRolename();
                info.serverName = uploadInfo.getServername();
            }

            // These static fields feed getCommonInfo in the engine's common interface, so pages
            // that ask afterwards get this role and server.
            RegexpStore.roleId = uploadInfo.getRoleid();
            RegexpStore.serverId = uploadInfo.getServerId();
            RegexpStore.roleName = uploadInfo.getRolename();
            RegexpStore.serverName = uploadInfo.getServername();


            // The role-login message goes out before the base-module update, and the heartbeat
            // starts only after that update has been started.
            GumihoWsChannelManager.getInstance().sendGumihoRoleLoginMsg(activity, info);

            // Adapts the internal (int, String) error callback to the public listener by wrapping
            // both values in a GSDKError. A null listener just drops the error.
            mRNBaseServiceModule.updateGameConfig(activity, info, new IRNConfigListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onReceiveErrorCode(int i, String s) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, patchRedirect, false, "e2f67f0a3bb630e3898490894c06e519") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onReceiveErrorCode(new GSDKError(i, s));
                    }
                }
            });

            GumihoWsChannelManager.getInstance().startGumihoHeartBeat();
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "updateGameConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo", "com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");
    }

    /**
     * Forwards the pre-bind step for invitations to the base module, and does nothing when the
     * module is absent.
     */
    @Override
    public void invitationPreBind(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "dfa44e20641730022214f3dc9127df12") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "invitationPreBind", new String[]{"android.app.Activity"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.invitationPreBind(context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "invitationPreBind", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Opens the face check for activityId through the base module. The URL and network errors are
     * forwarded to the listener, with the error code and message wrapped in a GSDKError, and a
     * null listener ignores both.
     */
    @Override
    public void openFaceCheck(Activity context, String activityId, IMarketListener listener) {
        if (PatchProxy.proxy(new Object[]{context, activityId, listener}, this, changeQuickRedirect, false, "858e7f3e1b450e08024ec9a9063c824f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceCheck", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.openFaceCheck(context, activityId, new GumihoMarketListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onMarketListGet(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, "14da9e7db2e1fe5e931d8537cb1ae77c") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMarketListGet(url);
                    }
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "2444d38bbebe9122554b1cf9f8b248cc") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceCheck", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
    }

    /**
     * Sends a named event and its message string to the RN side through the engine, with childName
     * passed along unchanged. Before init the event is dropped.
     */
    @Override
    public void sendEventToRN(Activity activity, String eventName, String msg, String childName) {
        if (PatchProxy.proxy(new Object[]{activity, eventName, msg, childName}, this, changeQuickRedirect, false, "b896fd78752f994f3b21f29c78b74055") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.sendEventToRN(activity, eventName, msg, childName);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
    }

    /**
     * Requires the base module to exist and to have finished init. Otherwise it reports "not init"
     * with detail "roleid:<id>&serverid:<id>", for example "roleid:r9&serverid:s1", and returns
     * without any other effect. uploadInfo is read while building that detail, so it must not be
     * null. Unlike updateGameConfig, this method does not check for empty ids and does not write
     * RegexpStore.
     */
    @Override
    public void gameHomeDidLoadWithRoleId(Activity context, GmUploadInfo uploadInfo) {
        if (PatchProxy.proxy(new Object[]{context, uploadInfo}, this, changeQuickRedirect, false, "f0c47e4d4006586e0d2c8733c08708bb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
        if (mRNBaseServiceModule == null || !mRNBaseServiceModule.isInitFinished()) {
            RNServiceLogUtil.reportError("gameHomeDidLoadWithRoleId", "roleid:" + uploadInfo.getRoleid() + "&serverid:" + uploadInfo.getServerId(), "not init");
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
            return;
        }
        Timber.d(LOG_TAG, "gameHomeDidLoadWithRoleId");

        // Stores the role id, server id and role name in the SDK config service before passing the
        // GameInfo copy to the base module.
        IGameSdkConfigService iGameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        iGameSdkConfigService.setRoleId(uploadInfo.getRoleid());
        iGameSdkConfigService.setServerId(uploadInfo.getServerId());
        iGameSdkConfigService.setRoleName(uploadInfo.getRolename());

        if (null != mRNBaseServiceModule) {
            GameInfo info = new GameInfo();
            if (null != uploadInfo) {
                info.roleId = uploadInfo.getRoleid();
                info.serverId = uploadInfo.getServerId();
                info.roleName = uploadInfo.getRolename();
                info.serverName = uploadInfo.getServername();
            }
            mRNBaseServiceModule.gameHomeDidLoadWithRoleId(context, info);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
    }

    /**
     * Tells the base module that the icon-click scene happened, and is ignored when the module is
     * absent.
     */
    @Override
    public void notifyIconClickSceneDid(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "0f19a872d219bb9b60cd83e245a7e09a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.notifyIconClickSceneDid(context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Requests scene data for sceneId from the base module. Success, failure and network errors
     * are relayed to the listener, with network errors wrapped in a GSDKError. When the base
     * module is absent the listener gets no callback at all.
     */
    @Override
    public void getSceneData(Activity context, String sceneId, ScenseDataListener listener) {
        if (PatchProxy.proxy(new Object[]{context, sceneId, listener}, this, changeQuickRedirect, false, "08db3ed4f60827bd0d9dc542967be6bf") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getSceneData", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.getSceneData(context, sceneId, new GumihoDataListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(List<Map<String, String>> sceneList) {
                    if (PatchProxy.proxy(new Object[]{sceneList}, this, patchRedirect, false, "68b597f2fe68510ebaf670b99cb6b4bc") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSuccess(sceneList);
                    }
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c91f59838e80e27a949ad8aa0056aa17") != null) {
                        return;
                    }
                    if (listener != null) listener.onFailed();
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "8a04f005190dd0bfc68ae22a5ff2ed29") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getSceneData", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");
    }

    /**
     * Two-argument form: reports the begin event with the URL, then calls the four-argument
     * overload with an empty id and a null listener. That call records its own monitor events
     * nested inside these.
     */
    @Override
    public boolean appOpenMarketUrl(Activity activity, String realUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, realUrl}, this, changeQuickRedirect, false, "3caa9296f5f4bd136da98499132e81a2");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String"}, "boolean");
        RNServiceLogUtil.reportBegin("appOpenMarketUrl", realUrl);
        boolean ret = appOpenMarketUrl(activity, realUrl, "", null);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String"}, "boolean");
        return ret;
    }

    /**
     * Resolves an activity id to a URL through the base module and forwards the URL or the network
     * error, as a GSDKError, to the listener. Before init there is no callback.
     */
    @Override
    public void fetchActivityUrlById(String id, IMarketListener listener) {
        if (PatchProxy.proxy(new Object[]{id, listener}, this, changeQuickRedirect, false, "20ae0fc1f4fbedd3510ac1d1dd5f440d") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "fetchActivityUrlById", new String[]{"java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.fetchActivityUrlById(id, new GumihoMarketListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onMarketListGet(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, "b960b3aeb283da9d7e32c8f1466adaf8") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMarketListGet(url);
                    }
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "8878cea6664f5c6dcbba8086c9104fcd") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "fetchActivityUrlById", new String[]{"java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
    }

    /**
     * Looks up a config value by key through the base module. Success passes the value string, and
     * failure wraps the code and message in a GSDKError.
     */
    @Override
    public void queryConfigValueByKey(Activity activity, String key, IConfigLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, key, listener}, this, changeQuickRedirect, false, "c0af0bf81e4cf4925f767cc6c28c99e4") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryConfigValueByKey", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryConfigValueByKey(activity, key, new GumihoConfigListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onsuccess(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, "c2ac5179c666a92cdfd0763db174b8cd") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onsuccess(url);
                    }
                }

                @Override
                public void onfailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "05199652cf388bcba31bd17811eec1bb") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onfailed(new GSDKError(code, msg));
                    }
                }

            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryConfigValueByKey", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * Queries notify data for one activity id through the base module and passes the raw message
     * string on. It shares the listener type and error wrapping with queryConfigValueByKey.
     */
    @Override
    public void queryActivityNotifyById(Activity activity, String id, IConfigLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, id, listener}, this, changeQuickRedirect, false, "1a2c08ac5b67629ece619b9176e89f82") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryActivityNotifyById(activity, id, new GumihoConfigListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onsuccess(String msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, "84f13e0e48fbb16605a1a568026d9021") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onsuccess(msg);
                    }
                }

                @Override
                public void onfailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "bd17b6005aa666985ee13c67fda58f35") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onfailed(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * Same as queryActivityNotifyById, but the base module is queried by type and the raw message
     * string is forwarded.
     */
    @Override
    public void queryActivityNotifyByType(Activity activity, String type, IConfigLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, type, listener}, this, changeQuickRedirect, false, "aa0a6f4d6ceb41a96bce2dca382b1c56") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryActivityNotifyByType(activity, type, new GumihoConfigListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onsuccess(String msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, "79629ab7733b403d70306247e661c04d") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onsuccess(msg);
                    }
                }

                @Override
                public void onfailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "376b7380d96f581ce217744ca608a851") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onfailed(new GSDKError(code, msg));
                    }
                }

            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * Queries all activity notify data with no filter. The result and errors are forwarded in the
     * same way as the keyed queries above.
     */
    @Override
    public void queryActivityNotify(Activity activity, IConfigLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "2bbd01adb5a7146e4b9f1b8112d6aab2") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotify", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryActivityNotify(activity, new GumihoConfigListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onsuccess(String msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, "b385ba96297f7aba0274aad7035c45e3") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onsuccess(msg);
                    }
                }

                @Override
                public void onfailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "3423a793738dba5463ef18751dc5250d") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onfailed(new GSDKError(code, msg));
                    }
                }

            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotify", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * Four-argument form: passes a null extra map to the five-argument overload and returns its
     * result.
     */
    @Override
    public boolean appOpenMarketUrl(Activity activity, String market, String id, IRNPageListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, market, id, listener}, this, changeQuickRedirect, false, "c8fc3115b09592936c41885f1e4c472e");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        boolean ret = appOpenMarketUrl(activity, market, id, null, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        return ret;
    }

    /**
     * Picks the URL to open and lets the engine open it, returning the engine's boolean, or false
     * before init. A non-empty activityId is used as given, even when inGameID is also set. Only
     * an empty activityId with a non-empty inGameID is resolved through RnConfigManager. For
     * example, ("", "g1") opens getActivityUrl("g1"), and ("", "") passes "" on. inGameID, extra
     * and the listener are forwarded unchanged.
     */
    @Override
    public boolean appOpenMarketUrl(Activity context, String activityId, String inGameID, Map<String, ? extends Object> extra, IRNPageListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, activityId, inGameID, extra, listener}, this, changeQuickRedirect, false, "666fbb2f3ded95dbcee4d5640b40bfcd");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        if (mRNEngineService != null) {
            String realUrl = activityId;
            if (TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(inGameID)) {
                realUrl = RnConfigManager.getActivityUrl(inGameID);
            }
            boolean ret = mRNEngineService.appOpenMarketUrl(context, realUrl, inGameID, extra, listener);
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
            return ret;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        return false;
    }

    /**
     * Asks the engine to close the named window and returns its answer. Before init it returns
     * false without telling the listener.
     */
    @Override
    public boolean closeRNWindow(Activity activity, String windowName, WindowListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, windowName, listener}, this, changeQuickRedirect, false, "5d761150176f1fea0d1865acce749984");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        if (mRNEngineService != null) {
            boolean ret = mRNEngineService.closeRNWindow(activity, windowName, listener);
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
            return ret;
        } else {
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
            return false;
        }
    }

    /**
     * Starts face verification of the given type through the base module. The listener receives
     * the status list through onMarketListGet, or a GSDKError on a network error.
     */
    @Override
    public void openFaceVerify(Activity activity, String type, IActivityListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, type, listener}, this, changeQuickRedirect, false, "78b85c8977aae8a5d1cd4eb4a4fbb3a3") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceVerify", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.openFaceVerify(activity, type, new GumihoActivityListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onMarketListGet(List<Map<String, String>> freezeStatus) {
                    if (PatchProxy.proxy(new Object[]{freezeStatus}, this, patchRedirect, false, "4a1628c31e29b22a6cc0dac0d7f773a2") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMarketListGet(freezeStatus);
                    }
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "0aa9d58176ebbed9d8b88a222d6aa7b9") != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceVerify", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");
    }

    /**
     * Overload that returns structured data. Each ActivityNotify is copied into a new NotifyData,
     * covering the id, the custom, type and count fields of notify, and in_game_id as inGameId. A
     * null or empty list from the base module is reported as onSuccess with an empty list. If the
     * base module is absent, the listener gets onFailed at once instead of waiting for a callback.
     */
    @Override
    public void queryActivityNotifyByType(Activity activity, String type, IQueryNotifyListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, type, listener}, this, changeQuickRedirect, false, "0f99356d30581cb949e702cf6f520826") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryActivityNotifyByType(activity, type, new GumihoNotifyListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(List<ActivityNotify> activityNotifyList) {
                    if (PatchProxy.proxy(new Object[]{activityNotifyList}, this, patchRedirect, false, "d6e9cf9f263eb8600828a036001cd867") != null) {
                        return;
                    }
                    if (null != listener) {
                        List<NotifyData> list = new ArrayList<>();
                        if (null != activityNotifyList && activityNotifyList.size() > 0) {
                            for (ActivityNotify item : activityNotifyList) {
                                NotifyData data = new NotifyData();
                                data.id = item.id;
                                // Only these three notify fields are copied. Any other content of
                                // item.notify is not carried over.
                                data.notify.custom = item.notify.custom;
                                data.notify.type = item.notify.type;
                                data.notify.count = item.notify.count;
                                data.inGameId = item.in_game_id;
                                list.add(data);
                            }
                        }
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "a4a697e5d0dc394bd6c0fb9d42990a67") != null) {
                        return;
                    }
                    if (null != listener) {
                        listener.onFailed();
                    }
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "7b222242ce7455ea82fbbf25b0c3971e") != null) {
                        return;
                    }
                    if (null != listener) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        } else if (null != listener) {
            listener.onFailed();
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
    }

    /**
     * Does the same conversion to NotifyData as the by-type overload, filtered by activity id.
     * When the base module is absent, however, this overload gives the listener no callback at
     * all.
     */
    @Override
    public void queryActivityNotifyById(Activity activity, String id, IQueryNotifyListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, id, listener}, this, changeQuickRedirect, false, "4de79a7f81c5e505344c242512c1702b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        if (mRNBaseServiceModule != null) {
            mRNBaseServiceModule.queryActivityNotifyById(activity, id, new GumihoNotifyListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(List<ActivityNotify> activityNotifyList) {
                    if (PatchProxy.proxy(new Object[]{activityNotifyList}, this, patchRedirect, false, "52de2aa7bb566982710c7e4a6285413e") != null) {
                        return;
                    }
                    if (null != listener) {
                        List<NotifyData> list = new ArrayList<>();
                        if (null != activityNotifyList && activityNotifyList.size() > 0) {
                            for (ActivityNotify item : activityNotifyList) {
                                NotifyData data = new NotifyData();
                                data.id = item.id;
                                data.notify.custom = item.notify.custom;
                                data.notify.type = item.notify.type;
                                data.notify.count = item.notify.count;
                                data.inGameId = item.in_game_id;
                                list.add(data);
                            }
                        }
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "095ba5b1d0aff045ebc9631dba8e703d") != null) {
                        return;
                    }
                    if (null != listener) {
                        listener.onFailed();
                    }
                }

                @Override
                public void onNetworkError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, "da4123279b5ab4d266d8510afccc40b3") != null) {
                        return;
                    }
                    if (null != listener) {
                        listener.onNetworkError(new GSDKError(code, msg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
    }

    /**
     * Asks the engine to hide the named window and leaves reporting to the listener. Nothing
     * happens before init.
     */
    @Override
    public void hideRNWindow(Activity activity, String windowName, IWindowOperationListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, windowName, listener}, this, changeQuickRedirect, false, "da99ec611d6831c43ec734eb9cba45b2") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.hideRNWindow(activity, windowName, listener);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
    }

    /**
     * Asks the engine to show the named window. The listener is passed through, and nothing
     * happens before init.
     */
    @Override
    public void showRNWindow(Activity context, String window, IWindowOperationListener listener) {
        if (PatchProxy.proxy(new Object[]{context, window, listener}, this, changeQuickRedirect, false, "6314db24a93953cba5efb5ac8279a3a0") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.showRNWindow(context, window, listener);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array. The flag itself
     * goes to the engine only when the engine is present.
     */
    @Override
    public void setRNDebug(boolean isDebug) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "336172b2ae58b8c8d4f99e7b28388fd0") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "setRNDebug", new String[]{"boolean"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.setRNDebug(isDebug);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "setRNDebug", new String[]{"boolean"}, "void");
    }

    /**
     * Returns the engine's debug flag, or false before init.
     */
    @Override
    public boolean getRNDebug() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "22727b81c45cc7e2cdb91fd3fdde7dab");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getRNDebug", new String[]{}, "boolean");
        if (mRNEngineService != null) {
            boolean rnDebug = mRNEngineService.getRNDebug();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getRNDebug", new String[]{}, "boolean");
            return rnDebug;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getRNDebug", new String[]{}, "boolean");
        return false;
    }

    /**
     * Does no binding work. A non-null listener is always told onFailed("-1"), and if that call
     * throws an Exception, it is told onFailed("-1") a second time from the catch block.
     */
    @Override
    public void startBind(Activity activity, IRNPageListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "205454cd0e0e00ca6ccfe2e5b166d9f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "startBind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");
        try {
            if (null != listener) {
                listener.onFailed("-1");
            }
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailed("-1");
            }
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "startBind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");
    }

    /**
     * Returns the engine's list of open windows. Before init it returns a new empty ArrayList on
     * each call, never null.
     */
    @Override
    public List<RNWindow> getOpenWindowList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4184dee192053c85e6c3bdfd7a0cd6a8");
        if (proxyResult != null) {
            return (List) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getOpenWindowList", new String[]{}, "java.util.List");
        if (mRNEngineService != null) {
            List<RNWindow> openWindowList = mRNEngineService.getOpenWindowList();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getOpenWindowList", new String[]{}, "java.util.List");
            return openWindowList;
        }
        List<RNWindow> emptyWindow = new ArrayList<>();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getOpenWindowList", new String[]{}, "java.util.List");
        return emptyWindow;

    }

    /**
     * Asks the engine to close all of its windows for the activity, and does nothing before init.
     */
    @Override
    public void popAllWindow(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "f783bb13a6e5edc7c0b8f26bda95a6cf") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.popAllWindow(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Opens the engine's test page in the given activity, and does nothing before init.
     */
    @Override
    public void showTestPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d0b58d9cf07322cf9e52531f44a68a63") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showTestPage", new String[]{"android.app.Activity"}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.showTestPage(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showTestPage", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Starts an engine update check, passing null and two fixed flags, true then false. Before
     * init it only records the monitor events.
     */
    @Override
    public void syncGecko() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1b81ebafddbe3e7cbf53d6f94cc40bcb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "syncGecko", new String[]{}, "void");
        if (mRNEngineService != null) {
            mRNEngineService.checkupdate(null, true, false);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "syncGecko", new String[]{}, "void");
    }

    /**
     * Written by each init run from the "rn" config section and null before the first run.
     * isNewVersion's flag and the base module's init both depend on the value parsed here.
     */
    public static GumihoConfig rnConfig;

}
