/*
 * Exposes named bridge calls that the other side invokes by call name. Each call takes named
 * parameters and a GBridgeContext, and answers through callBackResult with a map or JSON object
 * that usually carries "code" (0 for success, -1 for failure) and "message". Handlers get their
 * work done by services looked up through ModuleManager.INSTANCE.getService, or by acting on the
 * activity that ActivityLifeCycleUtil.getCurrentActivity returns. Request and signing calls first
 * decode JSON strings into string maps with DataUtil.decodeFromJson. The only instance state is
 * the tunnel string fixed at construction. The network request and share calls answer later, from
 * listener callbacks, not before they return.
 */
package com.bytedance.gumiho.bridge.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.gumiho.bridge.util.ActivityLifeCycleUtil;
import com.bytedance.gumiho.bridge.util.DataUtil;
import com.bytedance.gumiho.bridge.util.GPSDKUtil;
import com.bytedance.gumiho.bridge.util.RNPerformanceMonitorUtils;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.rn.utils.JsonMapUtils;

import gsdk.impl.rn.DEFAULT.JsonUtil;
import gsdk.impl.rn.DEFAULT.ShareHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RUModule implements BaseModule {
    private static final String TAG = "RUModule";
    /**
     * Set once in the constructor and returned unchanged by getBridgeTunnel; nothing else in this
     * class reads or writes it.
     */
    private final String mTunnel;

    public RUModule(String bridgeTunnel) {
        mTunnel = bridgeTunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Validates the URL and HTTP method, decodes the optional params and headers JSON strings,
     * then hands everything to IGumihoService.request. The answer is sent once, from whichever
     * listener method the service calls, so this method returns before the caller has a result.
     */
    @GBridgeMethod(
            callName = "RURequest"
    )
    public void request(@GBridgeParam(value = "url") String url,
                             @GBridgeParam(value = "type") String method,
                             @GBridgeParam(value = "params") String params,
                             @GBridgeParam(value = "headers") String headers,
                             @GBridgeParam(value = "isJson") int isJson,
                             @GBridgeParam GBridgeContext bridgeContext) {
        Log.d(TAG, "RURequest url = " + url + ", method = " + method + ", params = " + params + ", headers = " + method + ", isJson = " + isJson);
        // A null or empty URL is rejected at once with code -1, and the service is never called.
        if (TextUtils.isEmpty(url)) {
            Map<String, Object> result = new HashMap<>();
            result.put("message", "url is empty");
            result.put("code", -1);
            bridgeContext.callBackResult(result);
            return;
        }

        // The comparison is exact and case-sensitive, so "GET" or "Post" are rejected with code
        // -1; only lowercase "get" and "post" get through.
        if (!"post".equals(method) && !"get".equals(method)) {
            Map<String, Object> result = new HashMap<>();
            result.put("message", "method is not post nor get");
            result.put("code", -1);
            bridgeContext.callBackResult(result);
            return;
        }

        // When params or headers are missing or empty, the service receives null for that map, not
        // an empty map.
        Map<String, String> paramsMap = null;
        if (!TextUtils.isEmpty(params)) {
            paramsMap = DataUtil.decodeFromJson(params);
        }
        Map<String, String> headersMap = null;
        if (!TextUtils.isEmpty(headers)) {
            headersMap = DataUtil.decodeFromJson(headers);
        }

        // Success answers with the raw data and header strings plus code 0. Failure and error both
        // answer code -1 with the service's message, so the caller sees the same shape for either.
        ModuleManager.INSTANCE.getService(IGumihoService.class).request(url, method, paramsMap, headersMap, isJson , new IRURequestListener() {
            @Override
            public void onSuccess(String data, String header) {
                Map<String, Object> result = new HashMap<>();
                result.put("data", data);
                result.put("header", header);
                result.put("code", 0);
                result.put("message", "success");
                bridgeContext.callBackResult(result);
            }

            // 请求失败
            @Override
            public void onFail(String errMsg) {
                Map<String, Object> result = new HashMap<>();
                result.put("message", errMsg);
                result.put("code", -1);
                bridgeContext.callBackResult(result);
            }

            // 请求异常
            @Override
            public void onError(String errMsg) {
                Map<String, Object> result = new HashMap<>();
                result.put("message", errMsg);
                result.put("code", -1);
                bridgeContext.callBackResult(result);
            }
        });
    }

    /**
     * Asks IRNService to open the URL from the current activity and reports success as soon as
     * that call returns. Every listener callback has an empty body, so page creation, closing,
     * failures and network errors are never passed back to the caller.
     */
    @GBridgeMethod(
            callName = "RUOpenUrl"
    )
    public void ruOpenUrl(@GBridgeParam(value = "url") String url,
                          @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "ruOpenUrl " + url);
        // With no current activity the service is not called, and the caller gets code -1 with
        // "current activity is null".
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        if (activity != null) {
            ModuleManager.INSTANCE.getService(IRNService.class).appOpenMarketUrl(activity, url, "", null, new IRNPageListener() {

                @Override
                public void onWindowCreated(String windowName) {

                }

                @Override
                public void onPageCreated() {

                }

                @Override
                public void onClose(String id, String type) {

                }

                @Override
                public void onFailed(String msg) {

                }

                @Override
                public void onMessage(String id, String type, HashMap<String, Object> data, String codeId) {

                }

                @Override
                public void onNetworkError(GSDKError error) {

                }
            });
            Map<String, Object> result = new HashMap<>();
            result.put("message", "success");
            result.put("code", 0);
            context.callBackResult(result);
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("message", "current activity is null");
            result.put("code", -1);
            context.callBackResult(result);
        }
    }

    /**
     * Wraps the token from IRUService.getAccessToken under data.access_token. The answer is always
     * code 0, whatever value the service returns.
     */
    @GBridgeMethod(
            callName = "RUGetUserInfo"
    )
    public void ruGetUserInfo(@GBridgeParam GBridgeContext context) {
        String access = ModuleManager.INSTANCE.getService(IRUService.class).getAccessToken();
        Map<String, Object> data = new HashMap<>();
        data.put("access_token", access);

        Map<String, Object> result = new HashMap<>();
        result.put("message", "success");
        result.put("code", 0);
        result.put("data", data);
        context.callBackResult(result);
    }

    @GBridgeMethod(
            callName = "RUGetCommonParams"
    )
    public void
    ruGetCommonParams(@GBridgeParam GBridgeContext context) {
        // The fixed keys below are written into the map that getExtras returns, so any entry there
        // with the same name is overwritten in that map.
        Map<String, Object> data = GumihoManager.getInstance().getExtras();
        data.put("server_id", ModuleManager.INSTANCE.getService(IRUService.class).getServerId());
        data.put("role_id", ModuleManager.INSTANCE.getService(IRUService.class).getRoleId());
        data.put("env", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getEnv());
        // hostLocation and serverRegion both take the value of getServerRegion.
        data.put("hostLocation", ModuleManager.INSTANCE.getService(IRUService.class).getServerRegion());
        data.put("serverRegion", ModuleManager.INSTANCE.getService(IRUService.class).getServerRegion());
        data.put("hostUrl", GumihoManager.getInstance().getDeviceId());
        // Concatenating with an empty string turns the values into strings; for example, SDK level
        // 33 becomes "33".
        data.put("os_version", ""+android.os.Build.VERSION.SDK_INT);
        data.put("device_model", ""+android.os.Build.MODEL);
        data.put("gumiho_version", ""+GumihoManager.getInstance().getChannel());

        Map<String, Object> result = new HashMap<>();
        result.put("message", "success");
        result.put("code", 0);
        result.put("data", data);
        context.callBackResult(result);
    }

    /**
     * Parses the category, metric and extra JSON strings with JsonUtil.toJsonObject and forwards
     * them with the event name to IRUService.monitorEvent. Once that call returns, the answer is
     * always code 0.
     */
    @GBridgeMethod(
            callName = "RUMonitorEvent"
    )
    public void ruMonitorEvent(@GBridgeParam(value = "eventName") String eventName,
                               @GBridgeParam(value = "category") String category,
                               @GBridgeParam(value = "metric") String metric,
                               @GBridgeParam(value = "extra") String extra,
                               @GBridgeParam GBridgeContext context) {
        JSONObject c = JsonUtil.toJsonObject(category);
        JSONObject m = JsonUtil.toJsonObject(metric);
        JSONObject e = JsonUtil.toJsonObject(extra);

        ModuleManager.INSTANCE.getService(IRUService.class).monitorEvent(eventName, c, m, e);

        Map<String, Object> result = new HashMap<>();
        result.put("message", "success");
        result.put("code", 0);
        context.callBackResult(result);
    }

    /**
     * Answers a JSON object with two keys: "config", built from stored preferences, and
     * "bundlePrePath". Unlike most calls here, it carries no code or message field.
     */
    @GBridgeMethod(
            callName = "RUGetKVConfig"
    )
    public void ruGetKvConfig(@GBridgeParam GBridgeContext context) {
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        // Starts as an empty map, so "config" is still present in the answer when reading or
        // parsing fails.
        HashMap map = new HashMap<>();
        try {
            // If there is no current activity, this dereference throws NullPointerException. The
            // empty catch below absorbs it, just like any failure in reading the "KVString" entry
            // of the "ReactKVConfig" file or converting it.
            SharedPreferences sp = activity.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            String config = sp.getString("KVString", "");
            map = JsonMapUtils.stringToMap(config);
        } catch (Exception e) {

        }

        HashMap result = new HashMap();
        result.put("config", map);

        String accessKey = GsdkGeckoConfig.getGeckoAdAccessKey();
        // The path is the service's prefix, then the platform separator, then the access key. For
        // example, prefix "/data/rn" and key "k1" give "/data/rn/k1".
        String bundlePrePath = ModuleManager.INSTANCE.getService(IRUService.class).bundlePrePath() +  File.separator + accessKey;
        result.put("bundlePrePath", bundlePrePath);
        Log.d(TAG, "bundlePrePath " +bundlePrePath);
        // The map is wrapped with the JSONObject(Map) constructor before it is sent, so the nested
        // config map becomes a nested JSON object.
        context.callBackResult(new JSONObject(result));
    }

    /**
     * Answers code 0 and "success" straight away; it does no other work and reads no parameters.
     */
    @GBridgeMethod(
            callName = "syncGecko"
    )
    public void syncGecko(@GBridgeParam GBridgeContext context) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", 0);
        hashMap.put("message", "success");
        context.callBackResult(hashMap);
    }

    /**
     * Answers canOpen true only when an activity on the device resolves an ACTION_VIEW intent for
     * the URL. An empty URL gives code -1, and any exception is returned as code -1 with its
     * message.
     */
    @GBridgeMethod(callName = "RULinkingCanOpenUrl")
    public void ruLinkingCanOpenUrl(@GBridgeParam("url") String url, @GBridgeParam GBridgeContext context) {
        if (TextUtils.isEmpty(url)) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "url is empty");
            context.callBackResult(result);
        } else {
            try {
                // Uri.parse does not validate its input, so a malformed string usually ends up as
                // canOpen false rather than an exception.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no current activity this chain throws NullPointerException, and the catch
                // below reports it as code -1.
                ComponentName resolveInfo = intent.resolveActivity(ActivityLifeCycleUtil.getCurrentActivity().getApplication().getPackageManager());
                boolean canOpen;
                if (resolveInfo == null) {
                    canOpen = false;
                } else {
                    canOpen = true;
                }

                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "canOpen", canOpen);
                BaseModule.add(result, "message", "success");
                context.callBackResult(result);
            } catch (Exception e) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", -1);
                BaseModule.add(result, "message", e.getMessage());
                context.callBackResult(result);
            }
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent started from the current activity. An empty URL
     * gives code -1, and any exception, such as ActivityNotFoundException when nothing handles the
     * URI, is returned as code -1 with its message.
     */
    @GBridgeMethod(callName = "RULinkingOpenUrl")
    public void ruLinkingOpenUrl(@GBridgeParam("url") String url, @GBridgeParam GBridgeContext context) {
        if (TextUtils.isEmpty(url)) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "url is empty");
            context.callBackResult(result);
        } else {
            try {
                Activity currentActivity = ActivityLifeCycleUtil.getCurrentActivity();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                String nowAppPkgName = ActivityLifeCycleUtil.getCurrentActivity().getApplication().getPackageName();
                ComponentName componentName = intent.resolveActivity(ActivityLifeCycleUtil.getCurrentActivity().getApplication().getPackageManager());
                // Stays empty when no activity resolves the intent, so the package check below
                // then treats the URI as belonging to another app.
                String uriPkgName = "";
                if (componentName != null) {
                    uriPkgName = componentName.getPackageName();
                }

                // A handler in another package, or no handler at all, gets FLAG_ACTIVITY_NEW_TASK.
                // A link handled inside this app is started in the current task instead.
                if (currentActivity == null || !nowAppPkgName.equals(uriPkgName)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (currentActivity != null) {
                    currentActivity.startActivity(intent);
                } else {
                    ActivityLifeCycleUtil.getCurrentActivity().getApplication().startActivity(intent);
                }

                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "success");
                context.callBackResult(result);
            } catch (Exception e) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", -1);
                BaseModule.add(result, "message", e.getMessage());
                context.callBackResult(result);
            }
        }
    }

    @GBridgeMethod(
            callName = "RUGetModulePath"
    )
    public void ruGetModulePath(@GBridgeParam("module") String moduleName, @GBridgeParam GBridgeContext context) {
        // A null or empty module name is the only case that answers code -1 here.
        if (TextUtils.isEmpty(moduleName)) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "modulename is empty");
            context.callBackResult(result);
        } else {
            String path = null;
            Log.d(TAG, "modulePath " + path);
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "data", path);
            BaseModule.add(result, "message", "success");
            context.callBackResult(result);
        }
    }

    /**
     * Signs a request described by one JSON string with the keys url, type, params, headers and
     * isJson. The params and headers values are JSON strings in their own right and are decoded a
     * second time. The answer returns the map that was passed to signing, or code -1 when
     * decoding, signing or the method check fails.
     */
    @GBridgeMethod(callName = "RURequestEncrypt")
    public void requestEncrypt(@GBridgeParam("request") String request, @GBridgeParam GBridgeContext context) {
        Log.d(TAG, "requestEncrypt " + request);
        if (TextUtils.isEmpty(request)) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "request is empty");
            context.callBackResult(result);
            return;
        }

        // A request string that cannot be decoded leaves the map null and is answered with "fail
        // to decode request".
        Map<String, String> requestMap = DataUtil.decodeFromJson(request);
        if (requestMap == null) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "fail to decode request");
            context.callBackResult(result);
            return;
        }

        String url = requestMap.get("url");
        String method = requestMap.get("type");
        String paramsString = requestMap.get("params");
        String headerString = requestMap.get("headers");

        Map<String, String> paramsMap = null;
        if (!TextUtils.isEmpty(paramsString)) {
            paramsMap = DataUtil.decodeFromJson(paramsString);
        }

        Map<String, String> headerMap = null;
        if (!TextUtils.isEmpty(headerString)) {
            headerMap = DataUtil.decodeFromJson(headerString);
        }

        if (requestMap.containsKey("isJson")) {
            try {
                Integer.parseInt(requestMap.get("isJson"));
            } catch (NumberFormatException e) {
            }
        }

        // Method matching is exact and lowercase. Any other value, including a missing "type",
        // gets "requestEncrypt method error ".
        if ("get".equals(method)) {
            try {
                // The params map is passed to signHttpGetRequest and then returned as data.
                // Success needs both a true result and a non-null map, so a GET with no params is
                // answered code -1 even if signing returned true.
                boolean result = GPSDKUtil.signHttpGetRequest(url, paramsMap);
                if (result && paramsMap != null) {
                    Log.e(TAG, "signed succ");
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", 0);
                    BaseModule.add(ret, "data", paramsMap);
                    BaseModule.add(ret, "message", "success");
                    context.callBackResult(ret);
                } else {
                    // A false result on this GET path is only answered and logged. Only the
                    // exception path below calls reportGPSDKSignErr.
                    Log.e(TAG, "signed Err");
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", -1);
                    BaseModule.add(ret, "message", "signed err");
                    context.callBackResult(ret);
                }
            } catch (Exception e) {
                Log.e(TAG, "signed Err 2");
                JSONObject ret = new JSONObject();
                BaseModule.add(ret, "code", -1);
                BaseModule.add(ret, "message", "requestEncrypt get error " + e.getMessage());
                context.callBackResult(ret);
                RNPerformanceMonitorUtils.reportGPSDKSignErr(e.getMessage());
            }
        } else if ("post".equals(method)) {
            try {
                // POST signing takes the header map and the raw params string, not the decoded
                // params map. The header map is what comes back as data, and it must be non-null
                // for success.
                boolean result = GPSDKUtil.signHttpPostRequest(url, headerMap, paramsString);
                if (result && headerMap != null) {
                    Log.e(TAG, "signed succ");
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", 0);
                    BaseModule.add(ret, "data", headerMap);
                    BaseModule.add(ret, "message", "success");
                    context.callBackResult(ret);
                } else {
                    Log.e(TAG, "signed Err");
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", -1);
                    BaseModule.add(ret, "message", "requestEncrypt post error ");
                    context.callBackResult(ret);
                    // On POST, a false signing result is reported to the monitor as well as
                    // answered, unlike the GET branch.
                    RNPerformanceMonitorUtils.reportGPSDKSignErr("signed post Err");
                }
            } catch (Exception e) {
                Log.e(TAG, "signed Err 2");
                JSONObject ret = new JSONObject();
                BaseModule.add(ret, "code", -1);
                BaseModule.add(ret, "message", e.getMessage());
                context.callBackResult(ret);
                RNPerformanceMonitorUtils.reportGPSDKSignErr(e.getMessage());
            }
        } else {
            JSONObject ret = new JSONObject();
            BaseModule.add(ret, "code", -1);
            BaseModule.add(ret, "message", "requestEncrypt method error ");
            context.callBackResult(ret);
        }
    }

    /**
     * Reads usePanel (default false) and a params string (default empty) from shareData, then
     * shows the share UI from the current activity. The ShareHelper result arrives later and is
     * converted to a map before it is sent back.
     */
    @GBridgeMethod(callName = "RUShareContent")
    public void ruShare(@GBridgeParam("shareData") JSONObject msg, @GBridgeParam final GBridgeContext bridgeContext) {
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        // optBoolean is called on msg outside the try block, so a null shareData would throw here
        // rather than be caught below.
        boolean usePanel = msg.optBoolean("usePanel", false);
        // Set on ShareHelper before showShareFragment is called, so this call's choice is already
        // in place when the share is shown.
        ShareHelper.setUserPanel(usePanel);
        try {
            ShareHelper.showShareFragment(activity, JsonUtil.toJsonObject(msg.optString("params", "")), new ShareHelper.ShareResultCallback() {
                @Override
                public void onResult(JSONObject result) {
                    bridgeContext.callBackResult(JsonMapUtils.jsonToMap(result));
                }
            });
        } catch (Exception e) {
            // On an exception, the error is only logged and printed, and no result is sent from
            // this path.
            Log.d(TAG, "call params is not as expected.");
            e.printStackTrace();
        }
    }

    /**
     * Puts the given text on the system clipboard as plain text with a null label. It answers code
     * -1 when there is no current activity and code 0 otherwise.
     */
    @GBridgeMethod(callName = "RUSetClipboard")
    public void ruSetClipboard(@GBridgeParam("text") String value, @GBridgeParam GBridgeContext context) {
        Activity mActivity = ActivityLifeCycleUtil.getCurrentActivity();
        if (mActivity == null) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", -1);
            BaseModule.add(result, "message", "activity is null, RUSetClipboard method error ");
            context.callBackResult(result);
        } else {
            ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText(null, value);
            clip.setPrimaryClip(cd);

            Map<String, Object> result = new HashMap<>();
            result.put("message", "success");
            result.put("code", 0);
            context.callBackResult(result);
        }
    }

    @GBridgeMethod(callName = "RUTrackEvent")
    public void ruTrackEvent(@GBridgeParam("eventName") String eventName, @GBridgeParam("data") JSONObject data, @GBridgeParam GBridgeContext context) {
        // The event name and data are passed straight to ICoreInternalService.sendLog, and the
        // answer is always code 0 once that call returns.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog(eventName, data);

        Map<String, Object> result = new HashMap<>();
        result.put("message", "success");
        result.put("code", 0);
        context.callBackResult(result);
    }

    @GBridgeMethod(callName = "RUDeleteOfflineData")
    public void ruDeleteOfflineData(@GBridgeParam(value = "url") String url,
                                    @GBridgeParam(value = "extra") String extra,
                                    @GBridgeParam(value = "method") String method,
                                    @GBridgeParam(value = "priority") int priority,
                                    @GBridgeParam GBridgeContext context) {

    }

    @GBridgeMethod(callName = "RUQueryOfflineData")
    public void ruQueryOfflineData(@GBridgeParam(value = "url") String url,
                                   @GBridgeParam(value = "extra") String extra,
                                   @GBridgeParam(value = "method") String method,
                                   @GBridgeParam(value = "priority") int priority,
                                   @GBridgeParam GBridgeContext context) {

    }

    @GBridgeMethod(callName = "RUSaveOfflineData")
    public void ruSaveOfflineData(@GBridgeParam(value = "key") JSONObject key,
                                  @GBridgeParam(value = "data") JSONObject data,
                                  @GBridgeParam GBridgeContext context) {

    }

    /**
     * Calls the static setBundleRunning(boolean) of a class found by name at runtime, so this
     * module has no compile-time dependency on it. Any Throwable is printed and swallowed,
     * including a missing class or method, and the caller always gets code 0.
     */
    @GBridgeMethod(callName = "RUSetBundleRunning")
    public void ruSetBundleRunning(@GBridgeParam(value = "running") boolean status,
                                  @GBridgeParam GBridgeContext context) {
        try {
            SdkLog.v(TAG, "ruSetBundleRunning: " + status);
            Class clazz = Class.forName("com.bytedance.react.framework.utils.BundleFileCopy");

            // 获取静态方法setBundleRunning()
            Method test = clazz.getDeclaredMethod("setBundleRunning", boolean.class);
            // For a static method, Method.invoke ignores the receiver argument, so passing the
            // Class object works the same as passing null.
            test.invoke(clazz, status);
            SdkLog.v(TAG, "ruSetBundleRunning succ ");
        } catch (Throwable th) {
            th.printStackTrace();
        }

        JSONObject result = new JSONObject();
        BaseModule.add(result, "code", 0);
        BaseModule.add(result, "message", "success");
        context.callBackResult(result);
    }
}
