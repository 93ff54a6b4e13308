/*
 * Exposes host-SDK values and device features to a script-side caller through the IRUService
 * interface. Each method is bracketed by moduleApiMonitor.onApiEnter and onApiExit calls with
 * matching strings. Getters read from services looked up in ModuleManager or from static fields of
 * RegexpStore and SecPlatformUid, and several return an empty string when the lookup yields null.
 * The request, media, upload, share, image-saving and resource-channel methods turn their
 * arguments into the shapes the helpers expect: JSON strings become LocalMedia lists, and
 * parameter maps become JSON bodies. Those methods then call IGumihoService, MediaSelector,
 * UploadManager, IRNEngineService or ImageSaver, and turn the callbacks back into JSON strings or
 * maps for the caller's listener. The only state is the monitor instance, and every method that
 * returns normally calls onApiExit before each of its returns.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.IRUUploadListener;
import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener;
import com.bytedance.ttgame.module.rn.api.ShareDouYinCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.modules.MediaSelector;
import com.bytedance.ttgame.module.rn.modules.UploadManager;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ss.bduploader.BDImageInfo;
import com.ss.bduploader.BDImageUploaderListener;
import com.ss.bduploader.BDVideoInfo;
import com.ss.bduploader.BDVideoUploaderListener;

import gsdk.impl.rn.DEFAULT.ImageSaver;
import gsdk.impl.rn.DEFAULT.SecPlatformUid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BootTaskType(value = Task.class)
public class RUService implements IRUService {
    /**
     * Monitor shared by every method of this object. Each method passes the same module tag,
     * interface name, class name, method name, parameter type list and return type name to
     * onApiEnter and onApiExit, so an enter and its exit can be matched. Parameter types are
     * listed as Java type names in declaration order, which also tells the two request overloads
     * apart in the records.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public Map<String, Object> getKvConfig() {
        // Returns the key/value config kept as one JSON string in shared preferences, converted to
        // a map by JsonUtils.toMap.
        final String methodName = "getKvConfig";
        // The empty String array records that this method takes no parameters, and "java.util.Map"
        // records its declared return type.
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.util.Map");
        // This map is what gets returned if anything in the try block throws, so the caller
        // receives an empty map rather than an exception.
        HashMap<String, Object> result = new HashMap<>();
        try {
            // Opens the "ReactKVConfig" preferences with mode 0, which is Context.MODE_PRIVATE,
            // and reads "KVString". When the key is missing, the default "" is what goes into
            // toMap.
            String temp = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()
                    .getSharedPreferences("ReactKVConfig", 0).getString("KVString", "");
            // This assignment only happens if the read and the conversion both finish without
            // throwing; otherwise result keeps the empty map made above.
            result = JsonUtils.toMap(temp);
        } catch (Exception e) {
            // 读取或解析失败时返回空配置
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.util.Map");
        return result;
    }

    @Override
    public String bundlePrePath() {
        // Returns the bundle path prefix reported by the registered IRNEngineService, or "" when
        // no such service is registered.
        final String methodName = "bundlePrePath";

        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{}, "java.lang.String");
        // getService may return null here, which is why both branches below end with their own
        // onApiExit before returning.
        IRNEngineService service = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (service != null) {
            final String result = service.bundlePrePath();

            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                    "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
            return result;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{}, "java.lang.String");
        return "";
    }

    @Override
    public String getAccessToken() {
        // Returns the access token from IGameSdkConfigService, falling back to "" when that
        // service lookup returns null.
        String methodName = "getAccessToken";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        IGameSdkConfigService service = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);

        if (service != null) {
            String result = service.getAccessToken();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                    "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
            return result;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");

        return "";
    }

    @Override
    public String getUniqueId() {
        // Same lookup-and-fallback shape as getAccessToken, but reads getUniqueId from
        // IGameSdkConfigService; "" when the service is absent.
        String methodName = "getUniqueId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        IGameSdkConfigService service = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (service != null) {
            String result = service.getUniqueId();

            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                    "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
            return result;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return "";
    }

    @Override
    public HashMap<String, String> getCommonParams() {
        // Builds a fresh parameter map on each call. The app-log service fills it first, then
        // game, server, role and store-region entries are added on top.
        String methodName = "getCommonParams";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.util.HashMap");
        // A new map per call means callers may modify the result without affecting later calls.
        HashMap<String, String> params = new HashMap<>();
        IAppLogService appLogService = ModuleManager.INSTANCE.getService(IAppLogService.class);
        if (appLogService != null) {
            // The app-log service adds its own common entries before the explicit puts below. Any
            // key it writes that is also written below, such as "game_id", ends up holding the
            // later value.
            appLogService.putCommonParams(params, false);
        }
        // Unlike the app-log step, these lookups are used without a null check, and each one is
        // looked up again at every use.
        params.put("game_id", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getGameId());
        params.put("server_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
        params.put("role_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
        // The device region needs the application context from ModuleManager, while the user
        // region below takes no argument.
        String storeRegionDevice = ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionDevice(ModuleManager.INSTANCE.getAppContext());
        params.put("store_region_user", ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionUser());
        params.put("store_region_device", storeRegionDevice);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.util.HashMap");
        return params;
    }

    @Override
    public String getDeviceId() {
        // Reads the device id directly from IMainInternalService; unlike the neighbouring getters,
        // there is no empty-string fallback.
        String methodName = "getDeviceId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");

        return deviceId;
    }

    @Override
    public String getAppId() {
        // Returns a fixed application id that depends only on the build flavor, with no service
        // lookup.
        String methodName = "getAppId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        // String.valueOf turns the chosen int into decimal text. A CN-flavor build yields "1781"
        // and any other flavor yields "1782".
        final String result = String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");

        return result;
    }

    @Override
    public String getSdkVersion() {
        // Picks the SDK version string that matches the build flavor from IGameSdkConfigService,
        // or "" if that service is missing.
        String methodName = "getSdkVersion";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        IGameSdkConfigService service = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (service != null) {
            // isCnFlavor true selects getSdkVersion; otherwise the global variant
            // getGlobalSdkVersion is returned.
            final String result = (FlavorUtilKt.isCnFlavor()) ? service.getSdkVersion() : service.getGlobalSdkVersion();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                    "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
            return result;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return "";
    }

    @Override
    public String getGumihoVersion() {
        // The value returned here is the channel string of the GumihoManager singleton; no
        // separate version field is read.
        String methodName = "getGumihoVersion";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        final String result = GumihoManager.getInstance().getChannel();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");

        return result;
    }

    @Override
    public String getServerId() {
        // Returns RegexpStore.serverId as it is currently stored. No default is substituted, so
        // whatever value that static field holds, including null, reaches the caller.
        String methodName = "getServerId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        // This reads the RegexpStore static, not IGameSdkConfigService.getServerId as
        // getCommonParams does, so the two can differ if the sources disagree.
        String serverId = RegexpStore.serverId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return serverId;
    }

    @Override
    public String getRoleId() {
        // Returns RegexpStore.roleId unchanged, with no fallback; getCommonParams takes role_id
        // from IGameSdkConfigService instead.
        String methodName = "getRoleId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        String roleId = RegexpStore.roleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return roleId;
    }

    @Override
    public String getRoleName() {
        // Returns the role name held in the RegexpStore static field, with no fallback value.
        String methodName = "getRoleName";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        String roleName = RegexpStore.roleName;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return roleName;
    }

    @Override
    public String getHostRoleId() {
        // Returns RegexpStore.hostRoleId unchanged; like the other RegexpStore getters, it depends
        // on that field having been assigned elsewhere.
        String methodName = "getHostRoleId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        String hostRoleId = RegexpStore.hostRoleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return hostRoleId;
    }

    @Override
    public String getHostGsdkOpenId() {
        // Returns RegexpStore.hostGsdkOpenId exactly as stored, with no fallback.
        String methodName = "getHostGsdkOpenId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        String hostGsdkOpenId = RegexpStore.hostGsdkOpenId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return hostGsdkOpenId;
    }

    @Override
    public int getServerRegion() {
        // The server region is the int returned by SecPlatformUid.getDefaultCode, passed through
        // without mapping.
        String methodName = "getServerRegion";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "int");
        // The monitor records "int" as the return type name for this primitive result.
        int serverRegion = SecPlatformUid.getDefaultCode();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "int");

        return serverRegion;
    }

    @Override
    public String getGameId() {
        // Returns the game id from ICoreInternalService, or "" when that service is not
        // registered.
        String methodName = "getGameId";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (service != null) {
            String result = service.getGameId();

            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                    "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
            return result;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{}, "java.lang.String");
        return "";
    }

    @Override
    public String getSecretUid() {
        // Returns the value from SecPlatformUid.getSecPlatformUid unchanged.
        String methodName = "getSecretUid";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");
        String secretUid = SecPlatformUid.getSecPlatformUid();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");

        return secretUid;
    }

    @Override
    public String getChannelOp() {
        // Reads channelOp from the SDK config held by IMainInternalService. It returns "" when
        // either the service or its config object is null.
        String methodName = "getChannelOp";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (mainInternalService != null) {
            // getSdkConfig is called twice: once for the null test and once for the read. The
            // result is "" if the first call returns null.
            String result = mainInternalService.getSdkConfig() != null ? mainInternalService.getSdkConfig().getChannelOp() : "";

            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                    "java.lang.String");

            return result;
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");

        return "";
    }

    @Override
    public void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        // Sends one monitoring event, with its category, metric and extra JSON objects, to two
        // sinks in turn.
        String methodName = "monitorEvent";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
                "void");
        // Both sinks run inside one try block. If the first lookup or call throws, the second sink
        // is not reached for that event, and the exception goes no further than this method.
        try {
            // The main internal service receives the event first, with the same four arguments the
            // caller passed.
            IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            service.monitorEvent(event, category, metric, extra);
            // The SDK monitor-log service then receives the identical event.
            ISdkMonitorLogService sdkMonitorLogService = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
            sdkMonitorLogService.monitorEvent(event, category, metric, extra);
        } catch (Exception ignored) {
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public void request(String url, String method, Map<String, String> params, Map<String, String> headers, int timeout, IRURequestListener listener) {
        // Overload without a body: it turns the params map into a JSON text body and calls the
        // body-taking overload below.
        String methodName = "request";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        // Stays "" when params is null or when building the JSON throws, so the forwarded body is
        // empty in those cases.
        String paramsStr = "";
        try {
            // For example, params {"page":"1"} becomes the body {"page":"1"}, and the same map is
            // still passed along as params.
            if (params != null) {
                JSONObject paramsObject = new JSONObject(params);
                paramsStr = paramsObject.toString();
            } else {
                // A null params is replaced by an empty map so the overload below never receives
                // null params from this path.
                params = new HashMap<>();
            }
        } catch (Exception ignored) {

        }
        // The call below records its own enter and exit. A single call to this overload therefore
        // shows up as nested "request" records, told apart by their parameter type lists.
        request(url, method, params, headers, paramsStr, timeout, listener);

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    @Override
    public void request(String url, String method, Map<String, String> params, Map<String, String> headers, String body, int timeout, IRURequestListener listener) {
        // Sends the request through IGumihoService, passing every argument unchanged. The listener
        // is handed to that service, which is the one that reports the result.
        String methodName = "request";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"},
                "void");
        // The service lookup result is used directly, without a null check.
        IGumihoService gumihoService = ModuleManager.INSTANCE.getService(IGumihoService.class);
        gumihoService.request(url, method, params, headers, body, timeout, listener);

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"},
                "void");
    }

    @Override
    public void pickMedia(Activity activity, String type, boolean canPreview, int limit, boolean showSelected, int maxSelectNum, String selectedList, int uiStyle,
                          String clipVideo, OnMediaSelectorCallbackListener callback) {
        // Opens the media selector with a preselection parsed from selectedList. The selection
        // result is reported to callback as a JSON array string.
        String methodName = "pickMedia";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "boolean", "int", "boolean", "int", "java.lang.String", "int", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener"},
                "void");
        // Preselected items are collected here. If parsing fails partway, the items parsed before
        // the failure are still passed to the selector.
        List<LocalMedia> selectedMediaList = new ArrayList<>();
        try {
            // selectedList must be a JSON array text; a JSONException from it or from a later
            // element is printed and parsing stops.
            JSONArray array = new JSONArray(selectedList);
            for (int i = 0; i < array.length(); i++) {
                // Each element is expected to be a JSON object; a null object is skipped rather
                // than added.
                JSONObject jsonObject = (JSONObject) array.get(i);
                if (jsonObject != null) {
                    LocalMedia media = new LocalMedia();
                    // optInt and optString fall back to 0 and "" for missing keys, so a bare {}
                    // element becomes a LocalMedia with id 0 and empty paths.
                    media.setId(jsonObject.optInt("id"));
                    media.setMimeType(jsonObject.optString("mime-type"));
                    media.setWidth(jsonObject.optInt("width", 0));
                    media.setHeight(jsonObject.optInt("height", 0));
                    media.setCompressPath(jsonObject.optString("compress-path"));
                    media.setRealPath(jsonObject.optString("real-path"));
                    // The "res-path" key fills LocalMedia.path, matching the "res-path" key that
                    // onResult writes back out below.
                    media.setPath(jsonObject.optString("res-path"));
                    media.setSandboxPath(jsonObject.optString("sandbox-path"));
                    selectedMediaList.add(media);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The selector receives the caller's options plus the parsed list, and the fixed false
        // argument is passed in the eighth position. Results come back through the anonymous
        // listener below.
        MediaSelector.pickMedia(activity, type, canPreview, limit, showSelected, maxSelectNum, selectedMediaList, false, uiStyle, clipVideo,
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Nothing is reported when either the caller's callback or the selector's
                        // result list is null.
                        if (callback != null && result != null) {
                            try {
                                JSONArray array = new JSONArray();
                                for (LocalMedia media : result) {
                                    JSONObject object = new JSONObject();
                                    // The numeric media id is written as a string here, although
                                    // the preselection parser reads "id" as an int; optInt
                                    // converts numeric strings, so the output can be fed back in.
                                    object.put("id", String.valueOf(media.getId()));
                                    // "path" is the first non-empty of compress path, sandbox path
                                    // and real path. For example, compress "" with sandbox
                                    // "/s.jpg" gives "/s.jpg"; if both are empty, the real path is
                                    // used even if it is empty too.
                                    object.put("path", TextUtils.isEmpty(media.getCompressPath()) ? TextUtils.isEmpty(media.getSandboxPath()) ? media.getRealPath() : media.getSandboxPath() : media.getCompressPath());
                                    object.put("mime-type", media.getMimeType());
                                    object.put("width", media.getWidth());
                                    object.put("height", media.getHeight());
                                    object.put("compress-path", media.getCompressPath());
                                    object.put("real-path", media.getRealPath());
                                    // The raw LocalMedia path goes out under "res-path", so
                                    // passing this JSON back to pickMedia or previewMedia restores
                                    // the same path.
                                    object.put("res-path", media.getPath());
                                    object.put("sandbox-path", media.getSandboxPath());
                                    array.put(object);
                                }
                                // The caller receives the whole array as one JSON string, one
                                // object per selected item, in the selector's order.
                                callback.onResult(array.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On a JSON error the caller gets "" instead of a partial array,
                                // so an empty string here means serialization failed.
                                callback.onResult("");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            // A cancel from the selector is forwarded only when a callback was
                            // given.
                            callback.onCancel();
                        }
                    }
                });

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "boolean", "int", "boolean", "int", "java.lang.String", "int", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener"},
                "void");
    }

    @Override
    public void previewMedia(Activity activity, int position, String mediaList) {
        // Parses mediaList into LocalMedia items and opens the selector's preview at the given
        // position.
        String methodName = "previewMedia";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "int", "java.lang.String"}, "void");
        // An ArrayList is built here because MediaSelector.previewMedia is given the concrete list
        // type.
        ArrayList<LocalMedia> selectedMediaList = new ArrayList<>();
        try {
            // A JSONException while parsing is printed and stops parsing, leaving the items
            // already added. The preview still opens with that partial list.
            JSONArray array = new JSONArray(mediaList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = (JSONObject) array.get(i);
                if (jsonObject != null) {
                    LocalMedia media = new LocalMedia();
                    media.setId(jsonObject.optInt("id"));
                    media.setMimeType(jsonObject.optString("mime-type"));
                    media.setWidth(jsonObject.optInt("width", 0));
                    media.setHeight(jsonObject.optInt("height", 0));
                    media.setCompressPath(jsonObject.optString("compress-path"));
                    media.setRealPath(jsonObject.optString("real-path"));
                    // Sandbox path is not read here, unlike in pickMedia; only compress, real and
                    // res paths are restored.
                    media.setPath(jsonObject.optString("res-path"));
                    // When "res-path" is missing or empty, the "path" key is used instead, so the
                    // JSON produced by pickMedia previews correctly through either key.
                    if (TextUtils.isEmpty(media.getPath())) {
                        media.setPath(jsonObject.optString("path"));
                    }
                    selectedMediaList.add(media);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // position indexes into the parsed list; the three false flags are passed unchanged to
        // MediaSelector.
        MediaSelector.previewMedia(activity, position, selectedMediaList, false, false, false);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "int", "java.lang.String"}, "void");
    }

    @Override
    public void uploadImages(String authToken, String[] filePathArray, String useStore, String storeKey, String storeType,
                             String uploadHost, String taskId, IRUUploadListener listener) {
        // Starts an image upload through the UploadManager singleton. Each SDK notification
        // becomes a map tagged with the caller's taskId and is passed to listener.onNotify.
        String methodName = "uploadImages";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String[]", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IRUUploadListener"},
                "void");

        try {
            // Every storage and auth argument is forwarded as given. The anonymous listener
            // captures taskId and listener, so every notification it sends carries the same
            // task_id.
            UploadManager.getInstance().uploadImage(authToken, filePathArray, useStore, storeKey, storeType, uploadHost,
                    new BDImageUploaderListener() {
                        @Override
                        public void onLog(int logId, int level, String error) {
                            //日志回调
                        }

                        @Override
                        public int imageUploadCheckNetState(int netType, int subNetType) {
                            // 始终视为网络可用
                            return 1;
                        }

                        /**
                         * 上传信息通知
                         * @param status SDK上传状态
                         * @param progress 上传进度
                         * @param imageInfo 上传图片信息
                         */
                        @Override
                        public void onNotify(int status, long progress, BDImageInfo imageInfo) {
                            // Only statuses 6, 0, 2, 1 and 7 produce a notification; any other
                            // status is dropped without reaching the listener.
                            switch (status) {
                                case 6: {//单图上传信息通知
                                    HashMap<String, Object> imageInfoMap = new HashMap<String, Object>();
                                    imageInfoMap.put("task_id", taskId);
                                    // When imageInfo is null, the map for this status holds only
                                    // task_id; otherwise every image field below is copied under a
                                    // snake_case key.
                                    if (null != imageInfo) {
                                        imageInfoMap.put("image_tos_key", imageInfo.mImageTosKey);
                                        imageInfoMap.put("file_index", imageInfo.mFileIndex);
                                        imageInfoMap.put("progress", imageInfo.mProgress);
                                        imageInfoMap.put("error_code", imageInfo.mErrorCode);
                                        imageInfoMap.put("error_msg", imageInfo.mErrorMsg);
                                        imageInfoMap.put("meta_info", imageInfo.mMetaInfo);
                                        imageInfoMap.put("encryption_meta", imageInfo.mEncryptionMeta);
                                    }
                                    if (listener != null) {
                                        listener.onNotify(status, imageInfoMap);
                                    }
                                    break;
                                }
                                case 0:
                                case 2: {
                                    HashMap<String, Object> imageInfoMap = new HashMap<String, Object>();
                                    imageInfoMap.put("task_id", taskId);
                                    // 上传结束，关闭图片上传器
                                    UploadManager.getInstance().closeImageUploader();
                                    if (listener != null) {
                                        listener.onNotify(status, imageInfoMap);
                                    }
                                    break;
                                }
                                case 1: //上传进度通知
                                    HashMap<String, Object> imageInfoMap = new HashMap<String, Object>();
                                    // The long progress is narrowed to int, so for example 45L
                                    // becomes 45 in the map.
                                    imageInfoMap.put("progress", (int) progress);
                                    imageInfoMap.put("task_id", taskId);
                                    if (imageInfo != null) {
                                        // file_index lets the listener tell which file in
                                        // filePathArray the progress belongs to, when the SDK
                                        // supplies imageInfo.
                                        imageInfoMap.put("file_index", imageInfo.mFileIndex);
                                    }
                                    if (listener != null) {
                                        listener.onNotify(status, imageInfoMap);
                                    }
                                    break;
                                case 7:
                                    // Status 7 carries only task_id and, when imageInfo is
                                    // present, file_index; no progress or error fields are copied.
                                    HashMap<String, Object> imageAllInfoMap = new HashMap<String, Object>();
                                    imageAllInfoMap.put("task_id", taskId);
                                    if (null != imageInfo) {
                                        imageAllInfoMap.put("file_index", imageInfo.mFileIndex);
                                    }
                                    if (listener != null) {
                                        listener.onNotify(status, imageAllInfoMap);
                                    }
                                    break;
                            }
                        }
                    });

        } catch (Exception e) {
            // Only exceptions thrown while starting the upload land here; the listener gets the
            // exception message, which may be null.
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String[]", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IRUUploadListener"},
                "void");
    }

    @Override
    public void uploadVideo(String videoPath, String authToken, String useStore, String storeKey, String storeType,
                            String uploadHost, String taskId, IRUUploadListener listener) {
        // Starts a video upload through the UploadManager singleton and maps its notifications to
        // listener.onNotify, each tagged with taskId.
        String methodName = "uploadVideo";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IRUUploadListener"},
                "void");

        try {
            UploadManager.getInstance().uploadVideo(videoPath, authToken, useStore, storeKey, storeType, uploadHost,
                    new BDVideoUploaderListener() {
                        @Override
                        public String getStringFromExtern(int i) {
                            // Returns null for every index the uploader asks about.
                            return null;
                        }

                        @Override
                        public void onLog(int logId, int level, String error) {
                            // 日志回调
                        }

                        @Override
                        public int videoUploadCheckNetState(int netType, int subNetType) {
                            // 始终视为网络可用
                            return 1;
                        }

                        @Override
                        public void onUploadVideoStage(int stage, long timeInMs) {
                        }

                        /**
                         * 文件上传信息通知
                         * @param status SDK上传状态
                         * @param progress 上传进度
                         * @param videoInfo 上传文件信息
                         */
                        @Override
                        public void onNotify(int status, long progress, BDVideoInfo videoInfo) {

                            // Statuses 0, 1, 2 and 3 are reported; any other status value is
                            // ignored.
                            switch (status) {
                                case 0: {
                                    // Status 0 copies the finished video's fields. Progress and
                                    // error code are narrowed to int, so a progress of 100L
                                    // becomes 100, and the map keeps the image-style variable
                                    // name.
                                    HashMap<String, Object> imageInfoMap = new HashMap<String, Object>();
                                    imageInfoMap.put("video_id", videoInfo.mVideoId);
                                    imageInfoMap.put("cover_uri", videoInfo.mCoverUri);
                                    imageInfoMap.put("encryption_meta", videoInfo.mEncryptionMeta);
                                    imageInfoMap.put("progress", (int) videoInfo.mProgress);
                                    imageInfoMap.put("error_msg", videoInfo.mErrorMsg);
                                    imageInfoMap.put("tos_key", videoInfo.mTosKey);
                                    imageInfoMap.put("video_media_info", videoInfo.mVideoMediaInfo);
                                    imageInfoMap.put("error_code", (int) videoInfo.mErrorCode);
                                    imageInfoMap.put("task_id", taskId);
                                    // The video uploader is closed before the listener is
                                    // notified, as in the image path, but through
                                    // closeVideoUploader.
                                    UploadManager.getInstance().closeVideoUploader();
                                    if (listener != null) {
                                        listener.onNotify(status, imageInfoMap);
                                    }
                                    break;
                                }
                                case 1: {//上传进度通知
                                    HashMap<String, Object> videoMap = new HashMap<String, Object>();
                                    // Progress notifications carry only the progress narrowed to
                                    // int and the task id.
                                    videoMap.put("progress", (int) progress);
                                    videoMap.put("task_id", taskId);
                                    if (listener != null) {
                                        listener.onNotify(status, videoMap);
                                    }
                                    break;
                                }
                                case 2:
                                case 3: {

                                    HashMap<String, Object> videoMap = new HashMap<String, Object>();
                                    videoMap.put("task_id", taskId);
                                    // Statuses 2 and 3 also close the video uploader, and the map
                                    // they send holds only task_id.
                                    UploadManager.getInstance().closeVideoUploader();
                                    if (listener != null) {
                                        listener.onNotify(status, videoMap);
                                    }
                                    break;
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Covers exceptions thrown while starting the upload; later SDK notifications do not
            // pass through this catch.
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IRUUploadListener"},
                "void");
    }

    @Override
    public void shareDouYinContent(Activity activity, final HashMap shareData, final ShareDouYinCallback callback) {
        // Passes the share request to IRNEngineService, with a wrapper callback that forwards
        // success data and failure code/message unchanged.
        String methodName = "shareDouYinContent";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.util.HashMap",
                        "com.bytedance.ttgame.module.rn.api.ShareDouYinCallback"},
                "void");
        // If the service lookup or the call throws synchronously, the exception is printed and
        // swallowed, and this method itself sends nothing to callback.
        try {
            IRNEngineService engineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            // The wrapper adds no behaviour of its own beyond passing each result straight to the
            // caller's callback.
            engineService.shareDouYinContent(activity, shareData, new ShareDouYinCallback() {
                @Override
                public void onSucc(HashMap data) {
                    callback.onSucc(data);
                }

                @Override
                public void onFail(String code, String message) {
                    callback.onFail(code, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.util.HashMap",
                        "com.bytedance.ttgame.module.rn.api.ShareDouYinCallback"},
                "void");
    }

    @Override
    public void authDouYinScope(Activity activity, String[] scope, final LinkDouYinAuthCallback callback) {
        // Asks IRNEngineService to authorize the given scope names, forwarding its success map or
        // failure code and message to the caller.
        String methodName = "authDouYinScope";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.lang.String[]",
                        "com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"},
                "void");
        // Synchronous failures, including a missing engine service, are printed and swallowed, so
        // the caller hears nothing from this method in that case.
        try {
            IRNEngineService engineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            engineService.authDouYinScope(activity, scope, new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap data) {
                    callback.onSucc(data);
                }

                @Override
                public void onFail(String code, String message) {
                    callback.onFail(code, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"},
                "void");
    }

    @Override
    public void queryDouYinLinkInfo(final LinkDouYinAuthCallback callback) {
        // Queries link information through IRNEngineService; results are forwarded through a
        // wrapper with the same shape as the other forwarding methods.
        String methodName = "queryDouYinLinkInfo";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"}, "void");
        // Any exception raised while starting the query is printed and not rethrown.
        try {
            IRNEngineService engineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            engineService.queryDouYinLinkInfo(new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap data) {
                    callback.onSucc(data);
                }

                @Override
                public void onFail(String code, String message) {
                    callback.onFail(code, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"}, "void");
    }

    @Override
    public void showDouYinCard(Activity activity, final HashMap params, final ShowDouyinCardCallback callback) {
        // Shows a card through IRNEngineService with the caller's params. Success carries no data
        // here, unlike the share and auth calls, which forward a map.
        String methodName = "showDouYinCard";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.util.HashMap",
                        "com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback"},
                "void");
        // Exceptions thrown while starting the call are printed and swallowed, and the monitor
        // exit is still recorded.
        try {
            IRNEngineService engineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            engineService.showDouYinCard(activity, params, new ShowDouyinCardCallback() {
                @Override
                public void onSucc() {
                    callback.onSucc();
                }

                @Override
                public void onFail(String code, String message) {
                    callback.onFail(code, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.util.HashMap", "com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback"},
                "void");
    }

    @Override
    public void saveImageToAlbum(Activity activity, String imageUrl, ISaveImageListener listener) {
        // Saves the image at imageUrl through ImageSaver, which receives the listener unchanged
        // and is the one that reports the outcome.
        String methodName = "saveImageToAlbum";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.ISaveImageListener"},
                "void");
        ImageSaver.saveImage(activity, imageUrl, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService",
                "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{"android.app.Activity", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.ISaveImageListener"},
                "void");
    }

    @Override
    public String getGeckoResPath() {
        // Returns the resource root path reported by IGumihoService, with no fallback value.
        String methodName = "getGeckoResPath";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IGumihoService.class).getGeckoResPath();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "java.lang.String");
        return result;
    }

    @Override
    public void loadGeckoResChannel(Activity activity, String channel, String version, IGumihoGeckoResListener listener) {
        // Asks IGumihoService to load the named resource channel at the given version; completion
        // is reported through listener by that service.
        String methodName = "loadGeckoResChannel";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"},
                "void");
        ModuleManager.INSTANCE.getService(IGumihoService.class).loadGeckoResChannel(activity, channel, version, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"},
                "void");
    }

    @Override
    public String getGeckoResChannelVersion(Activity activity, String channel) {
        // Returns whatever version string IGumihoService reports for the channel, unchanged.
        String methodName = "getGeckoResChannelVersion";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String"},
                "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IGumihoService.class).getGeckoResChannelVersion(activity, channel);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String"},
                "java.lang.String");
        return result;
    }

    @Override
    public boolean geckoResFileExist(Activity activity, String channel, String filePath) {
        // Checks through IGumihoService whether filePath exists inside the channel's resources and
        // returns that boolean as is.
        String methodName = "geckoResFileExist";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "java.lang.String"}, "boolean");
        boolean result = ModuleManager.INSTANCE.getService(IGumihoService.class).geckoResFileExist(activity, channel, filePath);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "java.lang.String"}, "boolean");
        return result;
    }

    @Override
    public void releaseGeckoResChannel(Activity activity, String channel, IGumihoGeckoResListener listener) {
        // Releases one resource channel through IGumihoService, which reports through listener.
        String methodName = "releaseGeckoResChannel";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"},
                "void");
        ModuleManager.INSTANCE.getService(IGumihoService.class).releaseGeckoResChannel(activity, channel, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName,
                new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"},
                "void");
    }

    @Override
    public void releaseGeckoResAlChannels() {
        // The monitor records the method name "releaseGeckoResAlChannels", while the service
        // method called is releaseGeckoResAllChannels; both names are used as written.
        String methodName = "releaseGeckoResAlChannels";
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "void");
        // Releases every loaded channel at once, with no listener, so the caller gets no
        // completion signal.
        ModuleManager.INSTANCE.getService(IGumihoService.class).releaseGeckoResAllChannels();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", methodName, new String[]{},
                "void");
    }
}
