/*
 * Implements the GumihoManager.GumihoDelegate callbacks by handing each one to an SDK service
 * fetched from ModuleManager: mostly the RN engine service, but also the main and core internal
 * services, SDK config, monitoring and Retrofit services. Most methods first pass their arguments
 * to PatchProxy.proxy with the shared changeQuickRedirect and return that result when it is
 * non-null; otherwise they run their own body. Device details, the version string and the device
 * level live in static fields shared by all instances, filled lazily by getChannel, getBundleArgs
 * and getExtras and, for the level, set by openUrl. When the RN engine service lookup returns
 * null, its methods skip the call or return a fixed fallback such as -1 or false.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.gumiho.BridgeMessage;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;
import com.bytedance.ttgame.sdk.module.utils.ClipboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RnGumihoServiceImpl implements GumihoManager.GumihoDelegate {
    /**
     * Hot-patch redirect passed to every PatchProxy.proxy call in this class; the anonymous
     * callback in sendMessage keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached version string built once by getChannel; because it is static, the first non-empty
     * value is reused by every later call and instance.
     */
    private static String gumihoVersion = "";
    /**
     * RAM, CPU and GPU descriptions cached on first use by getBundleArgs or getExtras and replaced
     * by "unknown" when no value can be obtained.
     */
    private static String ramSize = "";
    private static String cpuModel = "";
    private static String gpuModel = "";
    /**
     * Device level reported as "gumiho_conf_level"; stays "default" until openUrl receives a
     * non-empty level.
     */
    private static String deviceLevel = "default";
    /**
     * Game id cached from ICoreInternalService; unlike the hardware fields it has no "unknown"
     * fallback, so it stays empty if that service is missing or returns nothing.
     */
    private static String gameId = "";

    @Override
    public Context getHostContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8115cb7d1a0bcbec732544dcb9eda39");
        if (result != null) {
            return (Context) result.result;
        }
        // Same context as getApplicationContext; getExtras uses this one to read the package name.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
    }

    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b67fa60220ecab5c7715f882a453dff3");
        if (result != null) {
            return (String) result.result;
        }
        // The version is parsed only while the cache is empty, so RnVersionUtil is consulted at
        // most until one parse succeeds.
        if (TextUtils.isEmpty(gumihoVersion)) {
            String _rn_version = RnVersionUtil.getRnVersion();
            if (!TextUtils.isEmpty(_rn_version)) {
                String[] get_rn_length = _rn_version.split("[._]");
                if (get_rn_length.length == 4 && get_rn_length[3] != null) {
                    // the last part loses anything from its first '-'
                    int _pos = get_rn_length[3].indexOf('-');
                    String get_rn_version_end = get_rn_length[3];
                    if (_pos != -1) {
                        get_rn_version_end = get_rn_version_end.substring(0, _pos);
                    }
                    gumihoVersion = get_rn_length[0] + "." + get_rn_length[1] + "." + get_rn_version_end;
                }
            }
        }
        // Any version that is missing or does not split into four parts, such as "3.15.2", leaves
        // the cache empty and falls back to "3.15.0", so the method never returns an empty string
        // unless patched.
        if (TextUtils.isEmpty(gumihoVersion)) {
            gumihoVersion = "3.15.0";
        }
        return gumihoVersion;
    }

    @Override
    public Bundle getBundleArgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "81007bea176e93d68934dd5f20757b1a");
        if (result != null) {
            return (Bundle) result.result;
        }
        // Builds a fresh Bundle on each call but fills the shared static caches, so getExtras
        // later reuses whatever this method stored.
        Bundle mData = new Bundle();
        IGPMService gpmService = ModuleManager.INSTANCE.getService(IGPMService.class);
        ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // Nothing here queries a GPU model, so an empty gpuModel simply becomes "unknown".
        if (TextUtils.isEmpty(gpuModel)) {
            gpuModel = "unknown";
        }
        if (TextUtils.isEmpty(ramSize) && gpmService != null) {
            // String.valueOf turns the numeric RAM size into text; the second check below covers
            // the case where the GPM service is missing.
            ramSize = String.valueOf(gpmService.getRAMSize());
        }
        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "unknown";
        }
        if (TextUtils.isEmpty(cpuModel) && gpmService != null) {
            cpuModel = gpmService.getCPUModel();
        }
        if (TextUtils.isEmpty(cpuModel)) {
            cpuModel = "unknown";
        }
        if (TextUtils.isEmpty(gameId) && coreInternalService != null) {
            gameId = coreInternalService.getGameId();
        }
        mData.putString("gumiho_gpu", gpuModel);
        mData.putString("gumiho_ram", ramSize);
        mData.putString("gumiho_cpu", cpuModel);
        mData.putString("gumiho_conf_level", deviceLevel);
        mData.putString("game_id", gameId);
        return mData;
    }

    @Override
    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3a3547f8ac01b954b8be41c86e8c6634");
        if (result != null) {
            return (String) result.result;
        }
        // Returns the appId from the SDK config as the session id, or null when no config is
        // loaded; the main service is looked up twice and is not null-checked.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null ? ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId : null;
    }

    @Override
    public boolean isOnline() {
        // Defaults to false so a missing RN engine service reports not online.
        boolean isSupported = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "389d9cf791c85d5588fe8173943d71fa");
        if (result != null) {
            return (Boolean) result.result;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            isSupported = rnEngineService.isRNSupported();
        }
        return isSupported;
    }

    @Override
    public String getSetting(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "da94a83dd2fbf81225862f4220e7a6d3");
        if (result != null) {
            return (String) result.result;
        }
        // Empty or null keys return "" without encrypting; otherwise the key itself is AES-CBC
        // encrypted by AesCbcUtils, and any exception also yields "" after its stack trace is
        // printed.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            return AesCbcUtils.encrypt(String.valueOf(key));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Map<String, Object> getExtras() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77c75e11b053e09f8b99f7c93950c68b");
        if (proxyResult != null) {
            return (Map) proxyResult.result;
        }
        // Rebuilt on every call and attached by sendRequest to each proxied request, so it always
        // carries the current server, role and region values.
        Map<String, Object> mMap = new HashMap<>();
        // Stores the RN engine's emulator result from getRetryCount, which is -1 when the engine
        // service is missing.
        mMap.put("rnisrealmodel", getRetryCount());
        // getChannel returns the cached or default version, so this key is present unless a patch
        // returns an empty value.
        String result = getChannel();
        if (!TextUtils.isEmpty(result)) {
            mMap.put("gumiho_version", result);
        }
        IGPMService gpmService = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (TextUtils.isEmpty(gpuModel)) {
            gpuModel = "unknown";
        }
        if (TextUtils.isEmpty(ramSize) && gpmService != null) {
            ramSize = String.valueOf(gpmService.getRAMSize());
        }
        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "unknown";
        }
        if (TextUtils.isEmpty(cpuModel) && gpmService != null) {
            cpuModel = gpmService.getCPUModel();
        }
        if (TextUtils.isEmpty(cpuModel)) {
            cpuModel = "unknown";
        }
        if (TextUtils.isEmpty(gameId) && ModuleManager.INSTANCE.getService(ICoreInternalService.class) != null) {
            gameId = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getGameId();
        }
        mMap.put("gumiho_gpu", gpuModel);
        mMap.put("gumiho_ram", ramSize);
        mMap.put("gumiho_cpu", cpuModel);
        mMap.put("gumiho_conf_level", deviceLevel);
        mMap.put("game_id", gameId);
        // The config, Gumiho and host-context services used here are not null-checked, so a
        // missing service throws instead of leaving a key out.
        mMap.put("server_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
        mMap.put("role_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
        mMap.put("app_package", getHostContext().getPackageName());
        // The device store region is read with the ModuleManager app context, while the user store
        // region needs no context.
        String storeRegionDevice = ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionDevice(ModuleManager.INSTANCE.getAppContext());
        String storeRegion = ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionUser();
        mMap.put("store_region_user", storeRegion);
        mMap.put("store_region_device", storeRegionDevice);
        return mMap;
    }

    @Override
    public void setLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "422fa8e1635f291e7017052a5857212a") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The level is handed to the engine as its bundle mode, which getStackDepth reads
            // back.
            rnEngineService.setBundleMode(level);
        }
    }

    @Override
    public void setDebugEnabled(boolean freshMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(freshMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "160797d4d07f3dcfebb3f7066fa5fa38") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The flag is forwarded as the engine's fresh mode.
            rnEngineService.setFreshMode(freshMode);
        }
    }

    @Override
    public <T> NetworkCall sendRequest(boolean debug, boolean isPost, String urlSuffix, Map<String, Object> header, Map<String, String> params, Map<String, Object> jsonBody, Class<T> mClass, Object tag, Map<String, String> custom, String customBody, boolean proxy, boolean shortRTT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0), new Byte(isPost ? (byte) 1 : (byte) 0), urlSuffix, header, params, jsonBody, mClass, tag, custom, customBody, new Byte(proxy ? (byte) 1 : (byte) 0), new Byte(shortRTT ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a0e6ec5af69c440a51fa935815aef58e");
        if (result != null) {
            return (NetworkCall) result.result;
        }
        Call mCall;
        // Requests flagged shortRTT go through the proxy endpoints with custom headers and the
        // extras map; the others use the plain form-post or get endpoints.
        if (shortRTT) {
            List<Header> headers = null;
            // Each entry of custom becomes one retrofit Header; a null custom map leaves the
            // header list null rather than empty.
            if (custom != null) {
                headers = new ArrayList<>();
                for (Map.Entry<String, String> entry : custom.entrySet()) {
                    headers.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
            if (debug) {
                // In this path debug selects a post and isPost picks the body type: true posts
                // params as a form, false posts customBody as JSON.
                if (isPost) {
                    mCall = createService(GumihoNetworkApi.class).proxyPostForm(true, urlSuffix, headers, params, null, getExtras());
                } else {
                    // A null or empty customBody is sent as an empty JSON string body with the
                    // utf-8 JSON media type.
                    String jsonStr = TextUtils.isEmpty(customBody) ? "" : customBody;
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
                    mCall = createService(GumihoNetworkApi.class).proxyPostJson(true, urlSuffix, headers, body, null, getExtras());
                }
            } else {
                // Non-debug shortRTT requests become a proxied get with no params, carrying only
                // the headers and extras.
                mCall = createService(GumihoNetworkApi.class).proxyGet(true, urlSuffix, null, headers, null, getExtras());
            }
        } else {
            // Without shortRTT, debug posts params and jsonBody as a form, and otherwise a get is
            // sent with the header map and jsonBody.
            mCall = debug ? createService(GumihoNetworkApi.class).postForm(urlSuffix, params, jsonBody) : createService(GumihoNetworkApi.class).get(urlSuffix, header, jsonBody);
        }
        // CallWrapper pairs the retrofit call with the requested result class so the caller
        // receives a NetworkCall typed by mClass.
        return new CallWrapper<>(mCall, mClass);
    }

    public <T> T createService(final Class<T> interfaceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interfaceClass}, this, changeQuickRedirect, false, "27b6c6b1d2a68c6fed03a0f65b390979");
        if (result != null) {
            return (T) result.result;
        }
        // Asks IRetrofitService for a Retrofit bound to ChannelConstants.GSDK_SERVER_URL on every
        // call and builds the interface from it, so each sendRequest goes through this lookup
        // again.
        return ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(interfaceClass);
    }

    @Override
    public String getDeviceId() {
        // Returns the same base URL that createService binds requests to, and skips the patch
        // check.
        return ChannelConstants.GSDK_SERVER_URL;
    }

    @Override
    public String getBundlePath(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "fff19983db5cd2afde9484980bc94661");
        if (result != null) {
            return (String) result.result;
        }
        // Reads the stored value for key through SpUtil with the app context; setConfig writes
        // values through SpUtil under the same kind of key.
        return SpUtil.getSharedPreferences(key, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
    }

    @Override
    public void setConfig(String key, String config) {
        if (PatchProxy.proxy(new Object[]{key, config}, this, changeQuickRedirect, false, "fac08457a24d39746facbc74a205a515") != null) {
            return;
        }
        SpUtil.setSharedPreferences(key, config, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
    }

    @Override
    public boolean isDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c22256a83af3f0e4a3419b1197be2388");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The flag is true exactly when FlavorUtilKt reports the CN flavor.
        return FlavorUtilKt.isCnFlavor();
    }

    @Override
    public String getAccessKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd1323f8cabebef45ab7da49b9b7302a");
        if (result != null) {
            return (String) result.result;
        }
        // Answers with the SDK version string from IGameSdkConfigService.
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
    }

    @Override
    public String getLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ebf103e0cd32bb511fe0a93ecbdffd3e");
        if (result != null) {
            return (String) result.result;
        }
        // Answers with the global SDK version rather than a locale value.
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion();
    }

    @Override
    public void reportEvent(String event, JSONObject value, JSONObject ext, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{event, value, ext, extra}, this, changeQuickRedirect, false, "41e7440233ea7328f07c5fa552733f15") != null) {
            return;
        }
        // The extra object is nested under an "extra" key; a null extra leaves the wrapper empty,
        // since JSONObject.put with a null value removes the key.
        JSONObject monitorExtJson = new JSONObject();
        try {
            monitorExtJson.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // The same event and wrapper go to both the main internal service and the SDK monitor log
        // service, neither of which is null-checked.
        mainInternalService.monitorEvent(event, value, ext, monitorExtJson);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(event, value, ext, monitorExtJson);
    }

    @Override
    public int getRetryCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "919ce90ae8ac6a2643e802f0f45076b0");
        if (result != null) {
            return (Integer) result.result;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Returns the engine's emulator value as an int; -1 below marks a missing engine.
            return rnEngineService.isEmulator();
        }
        return -1;
    }

    @Override
    public void sendEvent(String key, Map info, String type) {
        if (PatchProxy.proxy(new Object[]{key, info, type}, this, changeQuickRedirect, false, "c6617d6b93c426468b020a3ed2abb8c9") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Passes the key, info map and type unchanged to the engine for delivery to the game.
            rnEngineService.sendMessageToGame(key, info, type);
        }
    }

    @Override
    public void openUrl(String level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, "5700a6c850c0d8c41206551cd4e912d5") != null) {
            return;
        }
        // An empty level is ignored and the previous one kept; a non-empty one is cached for
        // getBundleArgs and getExtras even when the engine service is missing.
        if (!TextUtils.isEmpty(level)) {
            deviceLevel = level;
            IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
            if (rnEngineService != null) {
                rnEngineService.setDeviceLevel(level);
            }
        }
    }

    @Override
    public void setDebugMode(boolean resize) {
        if (PatchProxy.proxy(new Object[]{new Byte(resize ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "323d19868c79f6392f3b3b3985b3ffd7") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The flag is forwarded as the engine's resize mode.
            rnEngineService.setResizeMode(resize);
        }
    }

    @Override
    public String getAppVersion() {
        String clipboardText;
        // Clipboard access starts disabled and is enabled only by one of the two config sources
        // below.
        boolean isValid = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1e9d15d59ea92f373c3f60fbd30d21d0");
        if (result != null) {
            return (String) result.result;
        }
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && RNService.rnConfig != null) {
            // The invite_on flag of RNService.rnConfig counts only when both the SDK config and
            // rnConfig are present.
            isValid = RNService.rnConfig.invite_on;
        }
        try {
            // A "clipboardEnable" entry in the remote "clipboardConfig" map overrides invite_on; a
            // null or non-Boolean entry throws inside this try and leaves the earlier value in
            // place.
            Object value = RnConfigManager.getConfigValue("clipboardConfig");
            if (value != null && (value instanceof HashMap)) {
                Map rnConfig = (HashMap) value;
                if (rnConfig.containsKey("clipboardEnable")) {
                    isValid = (Boolean) rnConfig.get("clipboardEnable");
                }
            }
        } catch (Exception e) {
        }
        // With clipboard access disabled, "" is returned without touching the clipboard or
        // reporting anything.
        if (!isValid) {
            return "";
        }
        try {
            // On success "acv_clipboard_call" is reported with status 1; if reading the clipboard
            // or that report throws, status 2 is reported and "" is returned.
            clipboardText = ClipboardUtils.INSTANCE.getText(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            JSONObject successStatus = new JSONObject();
            try {
                successStatus.put("status", 1);
            } catch (JSONException e) {
            }
            reportEvent("acv_clipboard_call", successStatus, new JSONObject(), new JSONObject());
        } catch (Exception e) {
            JSONObject failureStatus = new JSONObject();
            try {
                failureStatus.put("status", 2);
            } catch (JSONException ignored) {
            }
            reportEvent("acv_clipboard_call", failureStatus, new JSONObject(), new JSONObject());
            clipboardText = "";
        }
        return clipboardText;
    }

    @Override
    public Context getApplicationContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0bc19024bd454391248526ec349adaae");
        if (result != null) {
            return (Context) result.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
    }

    @Override
    public void clearBundle(String commonPackage) {
        if (PatchProxy.proxy(new Object[]{commonPackage}, this, changeQuickRedirect, false, "38143579a7b55818ea5405dcd292b333") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The package name is forwarded as the engine's common package.
            rnEngineService.setCommonPackage(commonPackage);
        }
    }

    @Override
    public void setBundleList(ArrayList<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "b8d901c2adf6e65ef9ca167e16fbbeba") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The list is forwarded unchanged as the engine's preload package list.
            rnEngineService.setPrelodPackage(list);
        }
    }

    @Override
    public void sendMessage(final BridgeMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, "4b334deaef400652a0bde94ab12c37da") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The result arrives through the callback, so this method returns before the message
            // is answered; when the engine service is missing, the message is never answered.
            rnEngineService.updateLocalBundleVersion(new BundleVersionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(List<HashMap<String, String>> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "8f9f813d737d0f2eddaa7a5831c20e42") != null) {
                        return;
                    }
                    // A null message is tolerated, and the version list is then dropped.
                    if (message != null) {
                        message.onResult(result);
                    }
                }
            });
        }
    }

    @Override
    public int getStackDepth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d9c3c994050d0e781cd8adb010b3da81");
        if (result != null) {
            return (Integer) result.result;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Reads back the bundle mode that setLevel sets, or -1 without an engine.
            return rnEngineService.getBundleMode();
        }
        return -1;
    }

    @Override
    public void setParam(int key, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(key), data}, this, changeQuickRedirect, false, "0e607bf5e573e901974dbc324565cb5e") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // The integer key and data go to the engine's data prefetch; setValue uses the same
            // shape for image prefetch.
            rnEngineService.preFetchData(key, data);
        }
    }

    @Override
    public void setValue(int key, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(key), data}, this, changeQuickRedirect, false, "e69569864ed95d1112e7684616d96b2a") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Same forwarding as setParam, but to the engine's image prefetch.
            rnEngineService.preFetchImage(key, data);
        }
    }

    @Override
    public void openPage(Activity mActivity, String url, String commonPackage) {
        if (PatchProxy.proxy(new Object[]{mActivity, url, commonPackage}, this, changeQuickRedirect, false, "5433b8c8abfde2d9507505b74ed97df4") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Opens the market URL through the engine with the package name and two null trailing
            // arguments.
            rnEngineService.appOpenMarketUrl(mActivity, url, commonPackage, null, null);
        }
    }

    @Override
    public boolean isFeatureEnabled(String commonPackage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commonPackage}, this, changeQuickRedirect, false, "fc70622accabb5ec5f8d4bce1e3bfffd");
        if (result != null) {
            return (Boolean) result.result;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Reports whether the engine finds a JS file for the package; false when the engine is
            // missing.
            return rnEngineService.jsFileExits(commonPackage);
        }
        return false;
    }

    @Override
    public void notifyStateChange(boolean newVersion, boolean force) {
        if (PatchProxy.proxy(new Object[]{new Byte(newVersion ? (byte) 1 : (byte) 0), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7bb38c93f15fca69ee0991cd819727a7") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Starts an engine update check under the fixed name "gumiho" with the new-version and
            // force flags.
            rnEngineService.checkupdate("gumiho", newVersion, force);
        }
    }

    @Override
    public void flush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0d2400612d516e67f5901a5d92bdf8c1") != null) {
            return;
        }
        IRNEngineService rnEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (rnEngineService != null) {
            // Triggers the engine's sync; does nothing without an engine.
            rnEngineService.startSync();
        }
    }

    @Override
    public void sendJson(String id, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{id, data}, this, changeQuickRedirect, false, "c813dde31967f6683f7c56a61c2afeed") != null) {
            return;
        }
        // The id and data are logged to both the main internal service and the SDK monitor log
        // service, neither of which is null-checked.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).monitorCommonLog(id, data);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog(id, data);
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "960fe4784bc393fdf69cb4dd8ea25d88");
        if (result != null) {
            return (Integer) result.result;
        }
        ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreInternalService != null) {
            // Returns the core service's memory level, or 0 when that service is missing.
            return coreInternalService.getMemoryLevel();
        }
        return 0;
    }
}
