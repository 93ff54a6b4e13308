/*
 * Dispatches calls from the Gumiho engine to SDK services and returns their results as JSON
 * strings. There are two routing schemes: numeric method types, which resolve the main activity
 * and then switch over the constants below, and named methods, which are handed to BridgeManager.
 * Synchronous calls return a string at once. Asynchronous calls report through a
 * GumihoBridgeCallback, whose results are posted to the Looper of the thread that made the call.
 * Two static callbacks are shared across calls: one pushes engine events, and the other is a
 * message listener that the async register method stores and that later sync sends and page-close
 * events reuse.
 */
package com.bytedance.ttgame.module.rn.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeManager;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import gsdk.impl.rn.DEFAULT.ShareHelper;
import gsdk.impl.rn.DEFAULT.ActivityHelper;
import gsdk.impl.rn.DEFAULT.JsonConverter;
import gsdk.impl.rn.DEFAULT.JsonUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only bridge with no instance state; every method reads services from ModuleManager on
 * each call, so a service registered late is still found.
 */
public class GumihoBridge {
    /**
     * Set only by GumihoAndroid_EngineBridgeRegister; while it is null, sendMessageToEngine drops
     * every message.
     */
    private static GumihoEngineBridgeCallback mGumihoEngineBridgeCallback;
    /**
     * Holds the async callback passed with REGISTER_MESSAGE_LINSTNER and replaces any earlier one;
     * SEND_MESSAGE_TO_GAME and RN_OPEN_PAGE page-close events reuse it with the task id it was
     * registered under.
     */
    private static GumihoBridgeCallback messageLinstner;
    /**
     * Sync and async method types are separate number spaces: a value such as 4 means REQUEST in
     * the async switch but TRACK_EVENT in the sync switch, so reused numbers here do not clash as
     * long as each is used in only one switch.
     */
    private static final int CONFIG_USER_INFO = 0;
    private static final int FETCH_ACTIVITY_BY_SCENE_TYPE = 1;
    private static final int FETCH_NOTIFY_BY_SCENE_TYPE = 2;
    private static final int FETCH_NOTIFY_BY_ACTIVITY_ID = 3;
    private static final int REQUEST = 4;
    private static final int TRACK_EVENT = 4;
    private static final int MONITOR_EVENT = 5;
    private static final int SYNC_GECKO = 6;
    private static final int SEND_MESSAGE_TO_GAME = 7;
    private static final int GET_ACCESS_KEY = 8;
    private static final int REQUEST_PAY = 9;
    private static final int REGISTER_MESSAGE_LINSTNER = 5;
    private static final int INIT_BUNDLE_PACKAGES = 20;
    private static final int SET_RN_DEBUG = 21;
    private static final int GET_RN_DEBUG = 22;
    private static final int RN_OPEN_PAGE = 23;
    private static final int GET_RN_PAGES = 24;
    private static final int RN_CLOSE_ALL_PAGES = 25;
    private static final int RN_SHOW_TEST_PAGE = 26;
    private static final int LINKING_CAN_OPEN_URL = 27;

    private static final int SET_BUNDLE_RUNNING = 28;
    private static final int REGISTER_SHARE = 29;

    //share
    private static final int REQUEST_SHARE_CONTENT = 6;

    private static final int REQUEST_SHARE_CONTENT_BEHIND_WITH_STATUS = 7;

    private static final int REQUEST_SHARE_BEHIND_ENABLE = 30;

    private static final int REQUEST_NEED_USE_PANEL = 31;

    private static final int REQUEST_ENCRYPT = 8;

    /**
     * Sync types 0 to 3 also have seven-digit aliases (for example 1002001 for GET_COMMON_PARAMS)
     * that the sync switch accepts as extra case labels.
     */
    private static final int GET_COMMON_PARAMS = 2;
    private static final int GET_KV_CONFIG = 1;
    private static final int GET_USER_INFO = 3;
    private static final int OPEN_WEBVIEW = 13;

    /**
     * Value 12 is RELEASE_ALL_GECKO_CHANNELS_LOCK in the sync switch and
     * RELEASE_GECKO_CHANNEL_LOCK in the async switch.
     */
    private static final int RELEASE_ALL_GECKO_CHANNELS_LOCK = 12;

    private static final int RELEASE_GECKO_CHANNEL_LOCK = 12;
    private static final int GET_GECKO_PATH = 0;
    private static final int GET_GECKO_RES_PATH = 9;
    private static final int GET_GECKO_CHANNLE_VERSION = 10;
    /**
     * Value 10 is GET_LOCATION_BY_IP for async calls and GET_GECKO_CHANNLE_VERSION for sync calls;
     * 11 is likewise LINKING_OPEN_URL async and OPEN_GUMIHO_URL_SCHEME sync.
     */
    private static final int GET_LOCATION_BY_IP = 10;
    private static final int LINKING_OPEN_URL = 11;

    private static final int OPEN_GUMIHO_URL_SCHEME = 11;

    private static String TAG = "GumihoBridge";

    /**
     * Looked up on every call rather than cached, so callers get whatever ModuleManager holds at
     * that moment.
     */
    public static IRNService getRNService() {
        return ModuleManager.INSTANCE.getService(IRNService.class);
    }

    public static IRNEngineService getRNEngineService() {
        return ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    public static IRUService getRUService() {
        return ModuleManager.INSTANCE.getService(IRUService.class);
    }

    public static IGumihoService getGumihoService() {
        return ModuleManager.INSTANCE.getService(IGumihoService.class);
    }

    /**
     * Sync Gumiho method, dispatched by numeric method type on the main activity.
     *
     * @param syncMethodType msg type
     * @param params         parma of msg, type:String
     * @return String
     */
    @kotlin.Deprecated(message = "methodType will be changed from int to String")
    public static String GumihoAndroid_BridgeSyncFunction(int syncMethodType, String params, String taskId) {
        Log.d(TAG, "syncMethodType: " + syncMethodType + " params: " + params+ " taskId: " + taskId);
        Activity activity;
        // The main activity is held weakly, so it can be collected between lookup and use; both
        // the reference and its target are checked.
        final WeakReference<Activity> activityWeakReference =
                ((ILifecycleService) (ModuleManager.INSTANCE.getService(ILifecycleService.class)))
                        .getMainActivity();
        // With no live main activity the numeric dispatcher never runs, and the engine gets a code
        // -1 JSON string instead of a result.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            Log.e(TAG, "main activity is null");
            JSONObject fail = new JSONObject();
            JsonConverter.putInt(fail, "code", -1);
            JsonConverter.putString(fail, "message", "main activity is null");
            return fail.toString();
        }
        activity = activityWeakReference.get();
        // Only this numeric path passes the main activity; the named path lets BridgeManager
        // obtain the top activity through its callback.
        return GumihoCallAndroidBridgeSyncFunction(activity, syncMethodType, params, taskId);
    }

    /**
     * Async Gumiho method, dispatched by numeric method type on the main activity.
     *
     * @param asyncMethodType   msg type
     * @param params            parma of msg, type:String
     * @param mGumihoBridgeCallback  a callback to return
     */
    @kotlin.Deprecated(message = "methodType will be changed from int to String")
    public static void GumihoAndroid_BridgeAsyncFunction(int asyncMethodType,     String params,String taskId, final GumihoBridgeCallback mGumihoBridgeCallback) {
        Log.d(TAG, "asyncMethodType: " + asyncMethodType + " params: " + params+ " taskId: " + taskId);
        Activity activity;
        final WeakReference<Activity> activityWeakReference =
                ((ILifecycleService) (ModuleManager.INSTANCE.getService(ILifecycleService.class)))
                        .getMainActivity();
        // Same main-activity guard as the sync variant, but the failure is delivered straight to
        // the callback on the calling thread rather than posted through a Handler.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            Log.e(TAG, "main activity is null");
            JSONObject fail = new JSONObject();
            JsonConverter.putInt(fail, "code", -1);
            JsonConverter.putString(fail, "message", "main activity is null");
            mGumihoBridgeCallback.onResult(taskId, -1, fail.toString());
            return;
        }
        activity = activityWeakReference.get();
        GumihoCallAndroidBridgeASyncFunction(activity, asyncMethodType, params,taskId, mGumihoBridgeCallback);
    }

    /**
     * Sync Gumiho method, dispatched by method name.
     *
     * @param syncMethodType msg type
     * @param params         parma of msg, type:String
     * @return String
     */
    public static String GumihoAndroid_BridgeSyncFunction(String syncMethodType, String params, String taskId) {
        Log.d(TAG, "syncMethodType: " + syncMethodType + " params: " + params + " taskId: " + taskId);
        // The named path skips the main-activity lookup; activity and context come from the
        // BridgeCallback built in callSyncMethod.
        return callSyncMethod(syncMethodType, params, taskId);
    }


    /**
     * Async Gumiho method, dispatched by method name.
     *
     * @param asyncMethodType   msg type
     * @param params            parma of msg, type:String
     * @param mGumihoBridgeCallback  a callback to return
     */
    public static void GumihoAndroid_BridgeAsyncFunction(String asyncMethodType, String params, String taskId, final GumihoBridgeCallback mGumihoBridgeCallback) {
        Log.d(TAG, "asyncMethodType: " + asyncMethodType + " params: " + params + " taskId: " + taskId);
        // Error delivery for named async calls goes through the Handler created in
        // callAsyncMethod.
        callAsyncMethod(asyncMethodType, params, taskId, mGumihoBridgeCallback);
    }


    /**
     * Deal with async msg from gumiho engine
     *
     * @param mGumihoBridgeCallback :: callback to engine
     */
    @kotlin.Deprecated(message = "async method type will be named as string")
    public static void GumihoCallAndroidBridgeASyncFunction(Activity activity,
                                                            int msgType, String params, String taskId,
                                                            final GumihoBridgeCallback mGumihoBridgeCallback) {
        // Captures the caller's Looper so every listener result is posted back to the engine's
        // thread; the calling thread must therefore have a Looper.
        final Handler handler = new Handler(Looper.myLooper());
        Map<String, String> paramsMap = new HashMap<>();
        // If params is not valid JSON, the exception is swallowed and paramsMap keeps its empty
        // map, so every paramsMap.get in the switch returns null.
        try {
            paramsMap =
                    JsonUtil.fillMapFromJson(JsonUtil.toJsonObject(params).toString(),
                            paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // One result object is shared by a case and its listener methods, which add keys to it; if
        // a listener fires twice, keys from the first call remain.
        JSONObject result = new JSONObject();

        switch (msgType) {
            case CONFIG_USER_INFO: {
                String roleId = paramsMap.get("roleId");
                String serverId = paramsMap.get("serverId");
                String roleName = paramsMap.get("roleName");
                // roleId and serverId are required, while roleName may be missing and is passed as
                // null to the builder.
                if (!JsonUtil.isEmptyString(roleId) && !JsonUtil.isEmptyString(serverId)) {
                    GmUploadInfo info = new GmUploadInfo.Builder().setRoleid(roleId).setServerId(serverId)
                            .setRolename(roleName).build();
                    // updateGameConfig gets a null listener, so success is reported as soon as the
                    // call returns, not when any upload completes.
                    getRNService().updateGameConfig(activity, info, null);
                    JsonConverter.putInt(result, "code", 0);
                    JsonConverter.putString(result, "message", "success");
                    handlerCallbackInEngineThread(handler, taskId, 0, result.toString(), mGumihoBridgeCallback);
                    break;
                }
                // The failure code goes into the JSON as the string "-3200001", while the callback
                // receives it as an int.
                JsonConverter.putString(result, "code", "-3200001");
                JsonConverter.putString(result, "message", "miss roleId or serverId");
                handlerCallbackInEngineThread(handler, taskId, -3200001, result.toString(), mGumihoBridgeCallback);
                return;
            }
            case FETCH_ACTIVITY_BY_SCENE_TYPE: {
                String typeFace = paramsMap.get("type");
                // The "type" value and the listener go to openFaceVerify; the list of maps it
                // returns is serialized as a JSON array and sent with code 0.
                getRNService().openFaceVerify(activity, typeFace,
                        new IActivityListener() {
                            @Override
                            public void onMarketListGet(List<Map<String, String>> dataList) {
                                // A null list becomes an empty array, so the engine always gets
                                // "[]" rather than "null" on success.
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                }
                                handlerCallbackInEngineThread(handler, taskId, 0, JsonConverter
                                        .listToJsonArray(dataList).toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onNetworkError(GSDKError exception) {
                                if (exception != null) {
                                    JsonConverter.putInt(result, "code", exception.getCode());
                                    JsonConverter.putString(result, "message", exception.getMessage());
                                }
                                handlerCallbackInEngineThread(handler, taskId, exception.getCode(), result.toString(), mGumihoBridgeCallback);
                            }
                        });
            }
            break;
            case FETCH_NOTIFY_BY_SCENE_TYPE: {
                // Looks up notifications by the "id" param; success sends the list as a JSON
                // array, and failure sends code -1 with no message.
                String typeId = paramsMap.get("id");
                getRNService().queryActivityNotifyByType(
                        activity, typeId, new IQueryNotifyListener() {

                            @Override
                            public void onSuccess(List<NotifyData> notifyDataList) {
                                if (notifyDataList == null) {
                                    notifyDataList = new ArrayList<>();
                                }
                                handlerCallbackInEngineThread(handler, taskId, 0, JsonConverter
                                        .listToJsonArray(notifyDataList).toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onFailed() {
                                JsonConverter.putInt(result, "code", -1);
                                handlerCallbackInEngineThread(handler, taskId, -1, result.toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onNetworkError(GSDKError exception) {
                                if (exception != null) {
                                    JsonConverter.putInt(result, "code", exception.getCode());
                                    JsonConverter.putString(result, "message", exception.getMessage());
                                }
                                handlerCallbackInEngineThread(handler, taskId, exception.getCode(), result.toString(), mGumihoBridgeCallback);
                            }
                        });
                break;
            }
            case FETCH_NOTIFY_BY_ACTIVITY_ID: {
                // Same flow as the scene-type query, but keyed by activity id through
                // queryActivityNotifyById.
                String activityId = paramsMap.get("id");
                getRNService().queryActivityNotifyById(
                        activity, activityId, new IQueryNotifyListener() {

                            @Override
                            public void onSuccess(List<NotifyData> notifyDataList) {
                                if (notifyDataList == null) {
                                    notifyDataList = new ArrayList<>();
                                }
                                handlerCallbackInEngineThread(handler, taskId, 0, JsonConverter
                                        .listToJsonArray(notifyDataList).toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onFailed() {
                                JsonConverter.putInt(result, "code", -1);
                                handlerCallbackInEngineThread(handler, taskId, -1, result.toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onNetworkError(GSDKError exception) {
                                if (exception != null) {
                                    JsonConverter.putInt(result, "code", exception.getCode());
                                    JsonConverter.putString(result, "message", exception.getMessage());
                                }
                                handlerCallbackInEngineThread(handler, taskId, exception.getCode(), result.toString(), mGumihoBridgeCallback);
                            }
                        });
                break;

            }
            case REQUEST: {
                String urlString = "";
                String method = "";
                String request = "";
                String headers = "";
                // Map.get does not throw, so these fields end up null rather than "" when the keys
                // are absent.
                try {
                    urlString = paramsMap.get("url");
                    method = paramsMap.get("type");
                    request = paramsMap.get("params");
                    headers = paramsMap.get("headers");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "isJson" must be present and numeric; Integer.valueOf parses it, for example "1"
                // gives 1.
                int isJson = Integer.valueOf(paramsMap.get("isJson"));
                Map<String, String> paramMaps = new HashMap<>();
                // request and headers are JSON object strings, each flattened into its own string
                // map; the raw request string is also forwarded so the service can pick either
                // form.
                Map<String, String> map = JsonUtil.fillMapFromJson(request, paramMaps);
                Map<String, String> headMap = new HashMap<>();
                Map<String, String> heads = JsonUtil.fillMapFromJson(headers, headMap);
                getGumihoService().request(urlString, method, map, heads, request, isJson,
                        new IRURequestListener() {

                            @Override
                            public void onSuccess(String data, String headers) {
                                // A success result carries the response body and headers as
                                // strings under "data" and "headers", with code 0.
                                JsonConverter.putInt(result, "code", 0);
                                JsonConverter.putString(result, "data", data);
                                JsonConverter.putString(result, "headers", headers);
                                handlerCallbackInEngineThread(handler, taskId, 0, result.toString(), mGumihoBridgeCallback);
                            }

                            @Override
                            public void onFail(String msg) {
                                JsonConverter.putInt(result, "code", -1);
                                JsonConverter.putString(result, "message", msg);
                                handlerCallbackInEngineThread(handler, taskId, -1, result.toString(), mGumihoBridgeCallback);
                            }

                            // onFail and onError both produce code -1 with the message, so the
                            // engine cannot tell them apart.
                            @Override
                            public void onError(String msg) {
                                JsonConverter.putInt(result, "code", -1);
                                JsonConverter.putString(result, "message", msg);
                                handlerCallbackInEngineThread(handler, taskId, -1, result.toString(), mGumihoBridgeCallback);
                            }
                        });
                break;
            }
            case REGISTER_MESSAGE_LINSTNER: {
                // Registering replaces the previous listener; the same taskId is then reused for
                // every later message pushed through it.
                GumihoBridge.messageLinstner = mGumihoBridgeCallback;
                getRNService().registerRNUnityNotificationListener(
                        new IUnityNotificationListener() {

                            @Override
                            public void OnUnityRegisterUpdateListener(UnityMessage msg) {
                                if (messageLinstner != null) {
                                    // Notifications with a null message or empty action are
                                    // dropped silently.
                                    if (msg == null || TextUtils.isEmpty(msg.getAction())) {
                                        return;
                                    }
                                    JSONObject msgJson = new JSONObject();
                                    JsonConverter.putString(msgJson, "action", msg.getAction());
                                    JsonConverter.putString(msgJson, "message", msg.getMessage());
                                    JsonConverter.putString(msgJson, "messageType", msg.getMessageType());
                                    Map<String, Object> params = msg.getParams();
                                    JSONObject paramJson = null;
                                    if (params != null) {
                                        paramJson = new JSONObject();
                                        // Each param value is stored unchanged through putObject;
                                        // a null params map becomes an empty "params" object so
                                        // the key is always present.
                                        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, Object> next = iterator.next();
                                            JsonConverter.putObject(paramJson, next.getKey().toString(), next.getValue());
                                        }
                                    }
                                    JsonConverter.putObject(msgJson, "params", paramJson == null ? new JSONObject() : paramJson);
                                    messageLinstner.onResult(taskId, 0, msgJson.toString());
                                }
                            }
                        });
                break;
            }
            case REQUEST_SHARE_CONTENT: {
                // The whole params JSON goes to ShareHelper, and the callback code is read from
                // the returned JSON, with -1 when "code" is missing.
                ShareHelper.showShareFragment(activity, JsonUtil.toJsonObject(params), new ShareHelper.ShareResultCallback() {
                    @Override
                    public void onResult(JSONObject result) {
                        int code = result.optInt("code", -1);
                        handlerCallbackInEngineThread(handler, taskId, code, result.toString(), mGumihoBridgeCallback);
                    }
                });
                break;
            }
            case REQUEST_SHARE_CONTENT_BEHIND_WITH_STATUS: {
                // Background share with status uses the same result handling as the panel share,
                // including the -1 default code.
                ShareHelper.shareBehind(activity, JsonUtil.toJsonObject(params), new ShareHelper.ShareResultCallback() {
                    @Override
                    public void onResult(JSONObject result) {
                        int code = result.optInt("code", -1);
                        handlerCallbackInEngineThread(handler, taskId, code, result.toString(), mGumihoBridgeCallback);
                    }
                });
                break;
            }
            case GET_LOCATION_BY_IP: {
                // The application context is passed, not the activity, so the lookup does not
                // depend on activity state.
                ModuleManager.INSTANCE.getService(ILocationCommonService.class).getLocationByIp(activity.getApplication(), new LocationCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLocation((Location) o);
                    }

                    public void handleLocation(Location location) {
                        // Code 0 is sent even when no location was found; that case is marked only
                        // by the "message" field.
                        JsonConverter.putInt(result, "code", 0);
                        if (location != null) {
                            JSONObject locationJson = new JSONObject();
                            JsonConverter.putString(locationJson, "country", location.getCountry());
                            JsonConverter.putString(locationJson, "countryAsci", location.getCountryAsci());
                            JsonConverter.putString(locationJson, "province", location.getProvince());
                            JsonConverter.putString(locationJson, "provinceAsci", location.getProvinceAsci());
                            JsonConverter.putString(locationJson, "city", location.getCity());
                            JsonConverter.putString(locationJson, "cityAsci", location.getCityAsci());
                            JsonConverter.putString(locationJson, "district", location.getDistrict());
                            JsonConverter.putString(locationJson, "districtAsci", location.getDistrictAsci());
                            JsonConverter.putString(locationJson, "countryCode", location.getCountryCode());
                            JsonConverter.putObject(locationJson, "isDisputed", location.isDisputed());
                            JsonConverter.putObject(locationJson, "latitude", location.getLatitude());
                            JsonConverter.putObject(locationJson, "longitude", location.getLongitude());
                            JsonConverter.putObject(locationJson, "countryGeoNameId", location.getCountryGeoNameId());
                            JsonConverter.putObject(locationJson, "cityGeoNameId", location.getCityGeoNameId());
                            JsonConverter.putObject(locationJson, "districtGeoNameId", location.getDistrictGeoNameId());
                            JsonConverter.putObject(locationJson, "administrativeAreaGeoNameId", location.getAdministrativeAreaGeoNameId());
                            JsonConverter.putObject(result, "data", locationJson);
                            handlerCallbackInEngineThread(handler, taskId, 0, result.toString(), mGumihoBridgeCallback);
                        } else {
                            JsonConverter.putString(result, "message", "location by ip is empty.");
                            handlerCallbackInEngineThread(handler, taskId, 0, result.toString(), mGumihoBridgeCallback);
                        }
                    }

                    @Override
                    public void onFailed(GSDKError gsdkError) {
                        // A fresh object shadows the shared result, so error fields never mix with
                        // success fields, and extra error details are copied through unchanged.
                        JSONObject result = new JSONObject();
                        JsonConverter.putInt(result, "code",  gsdkError.getCode());
                        JsonConverter.putString(result, "message", gsdkError.getMessage());
                        JsonConverter.putObject(result, "extraErrorCode", gsdkError.getExtraErrorCode());
                        JsonConverter.putObject(result, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                        JsonConverter.putObject(result, "additionalInfo", gsdkError.getAdditionalInfo());
                        handlerCallbackInEngineThread(handler, taskId, gsdkError.getCode(), result.toString(), mGumihoBridgeCallback);
                    }
                });
                break;
            }
            case RELEASE_GECKO_CHANNEL_LOCK: {
                JSONObject jsonObject = JsonUtil.toJsonObject(params);
                try {
                    // A missing "channel" becomes "" and is still passed to
                    // releaseGeckoResChannel, which decides what an empty channel means.
                    String channel = jsonObject.optString("channel", "");
                    getGumihoService().releaseGeckoResChannel(activity, channel,
                            new IGumihoGeckoResListener() {
                                @Override
                                public void onResult(int code, String data, String msg) {
                                    JSONObject result = new JSONObject();
                                    JsonConverter.putInt(result, "code", code);
                                    JsonConverter.putString(result, "message", msg);
                                    // The service's code becomes both the JSON "code" and the
                                    // callback code; the data argument is not forwarded.
                                    handlerCallbackInEngineThread(handler, taskId, code, result.toString(), mGumihoBridgeCallback);
                                }
                            }
                    );
                } catch (Exception exception) {
                    JsonConverter.putInt(result, "code", -1);
                    JsonConverter.putString(result, "message", exception.getMessage());
                    handlerCallbackInEngineThread(handler, taskId, -1, result.toString(), mGumihoBridgeCallback);
                }
                break;
            }
            case LINKING_OPEN_URL: {
                String url = paramsMap.get("url");
                if (JsonUtil.isEmptyString(url)) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", "url is empty");
                    handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                    break;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                    String gameApplicationPacketName = activity.getApplication().getPackageName();
                    ComponentName componentName = intent.resolveActivity(activity.getApplication().getPackageManager());
                    // An empty package name means no activity handles the intent.
                    String packageName = componentName != null ? componentName.getPackageName() : "";
                    // FLAG_ACTIVITY_NEW_TASK is added unless the URL resolves inside the game's
                    // own package; for example, a browser link gets its own task, while a deep
                    // link into the game stays in the current task.
                    if (activity == null || !gameApplicationPacketName.equals(packageName)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        activity.getApplication().startActivity(intent);
                    }
                    // Success means only that startActivity did not throw;
                    // ActivityNotFoundException and URI errors reach the catch as code -1.
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", 0);
                    JsonConverter.putString(fail, "message", "success");
                    handlerCallbackInEngineThread(handler, taskId, 0, fail.toString(), mGumihoBridgeCallback);
                } catch (Exception exception) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", exception.getMessage());
                    handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                }
                break;
            }
            case OPEN_WEBVIEW: {
                String url = paramsMap.get("url");
                final String inGameId = paramsMap.get("inGameId");
                // Each early return sends its own failure; only the first two include "ingame_id".
                if (TextUtils.isEmpty(url)) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "ingame_id", inGameId);
                    JsonConverter.putString(fail, "message", "url is null");
                    handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                    return;
                }
                if (activity == null) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "ingame_id", inGameId);
                    JsonConverter.putString(fail, "message", "activity is null");
                    handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                    return;
                }
                IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
                if (webViewService == null) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", "webviewService is null");
                    handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("from_source", "gumiho-android");
                Uri.Builder builder = Uri.parse(url).buildUpon();
                // role_id and server_id come from the game config service at call time and are
                // appended as query parameters, for example "page" becomes
                // "page?role_id=r&server_id=s".
                builder.appendQueryParameter("role_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
                builder.appendQueryParameter("server_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
                // An empty title is passed, and the callback fires only on exit; web view error
                // codes are received and ignored.
                webViewService.showWebViewWithCallback(activity, "", builder.build().toString(), bundle, new IExitWebViewCallback() {
                    @Override
                    public void onExit() {
                        JSONObject resultJson = new JSONObject();
                        JsonConverter.putInt(resultJson, "code", 0);
                        JsonConverter.putString(resultJson, "action", "window_status_change");
                        JSONObject paramsJson = new JSONObject();
                        JsonConverter.putString(paramsJson, "operation", "close");
                        JsonConverter.putString(paramsJson, "data", "");
                        // pageType and page_type carry the same value: 1 when no inGameId was
                        // given, 2 otherwise.
                        JsonConverter.putInt(paramsJson, "pageType", TextUtils.isEmpty(inGameId) ? 1 : 2);
                        JsonConverter.putInt(paramsJson, "page_type", TextUtils.isEmpty(inGameId) ? 1 : 2);
                        JsonConverter.putString(paramsJson, "ingame_id", inGameId);
                        JsonConverter.putString(paramsJson, "desc", "rnH5Close");
                        JsonConverter.putInt(paramsJson, "type", 1);
                        JsonConverter.putObject(resultJson, "params", paramsJson);
                        JsonConverter.putString(resultJson, "message", "");
                        handlerCallbackInEngineThread(handler, taskId, 0, resultJson.toString(), mGumihoBridgeCallback);
                    }
                }, new IWebViewErrorCodeCallback() {
                    @Override
                    public void onErrorResponse(GSDKError gsdkError) {
                    }
                });
                break;
            }
            case RN_OPEN_PAGE: {
                String url = paramsMap.get("url");
                String ingameId = paramsMap.get("inGameId");
                String pageParams = paramsMap.get("params");
                IRNService rnService = getRNService();
                Map<String, Object> map = new HashMap<>();
                // Only the top-level keys of the "params" JSON are copied, with nested values left
                // as JSONObject or JSONArray; malformed JSON leaves the map empty and the page
                // still opens.
                if (!JsonUtil.isEmptyString(pageParams)) {
                    try{
                        JSONObject jsonObject = new JSONObject(pageParams);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()){
                            String key = iterator.next();
                            map.put(key, jsonObject.get(key));
                        }
                    } catch (JSONException jsonException){

                    }
                }

                Uri uri = Uri.parse(url);
                if (uri != null && uri.getHost() != null && uri.getHost().equals("gumihoapp")) {
                    final String shemeUrl = uri.getQueryParameter("url");
                    int code = ModuleManager.INSTANCE.getService(IGumihoService.class).openGumihoUrlScheme(activity, shemeUrl);
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", code);
                    handlerCallbackInEngineThread(handler, taskId, code, fail.toString(), mGumihoBridgeCallback);
                    return;
                }
                // One taskId can receive more than one result here: type 1 with the window id when
                // a window is created, then type 2 with window id "0" when the page is created.
                rnService.appOpenMarketUrl(activity, url, ingameId, map, new IRNPageListener() {
                    @Override
                    public void onWindowCreated(String windowId) {
                        JSONObject fail = new JSONObject();
                        JsonConverter.putInt(fail, "code", 0);
                        JsonConverter.putInt(fail, "type", 1);
                        JsonConverter.putString(fail, "windowId", windowId);
                        handlerCallbackInEngineThread(handler, taskId, 0, fail.toString(), mGumihoBridgeCallback);
                    }

                    @Override
                    public void onPageCreated() {
                        JSONObject fail = new JSONObject();
                        JsonConverter.putInt(fail, "code", 0);
                        JsonConverter.putInt(fail, "type", 2);
                        JsonConverter.putString(fail, "windowId", "0");
                        handlerCallbackInEngineThread(handler, taskId, 0, fail.toString(), mGumihoBridgeCallback);
                    }

                    @Override
                    public void onClose(String windowId, String inGameId) {
                        JSONObject result = new JSONObject();
                        JSONObject params = null;
                        try {
                            result.put("action", "window_status_change");
                            result.put("message", "");
                            params = new JSONObject();
                            params.put("operation", "close");
                            // page_type follows the same rule as the web view close event: 1
                            // without inGameId, 2 with it.
                            params.put("page_type", JsonUtil.isEmptyString(inGameId) ? 1 : 2);
                            params.put("ingame_id", inGameId);
                            params.put("window_id", windowId);
                            result.put("params", params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (messageLinstner != null) {
                            messageLinstner.onResult(taskId, 0, result.toString());
                        }
                    }

                    @Override
                    public void onMessage(String url, String inGameId, HashMap<String, Object> data,
                                          String msg) {

                    }

                    @Override
                    public void onFailed(String msg) {
                        JSONObject fail = new JSONObject();
                        JsonConverter.putInt(fail, "code", -1);
                        handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                    }

                    @Override
                    public void onNetworkError(GSDKError exception) {
                        JSONObject fail = new JSONObject();
                        if (exception != null) {
                            JsonConverter.putInt(fail, "code", exception.getCode());
                            JsonConverter.putString(fail, "message", exception.getMessage());
                        }
                        handlerCallbackInEngineThread(handler, taskId, exception.getCode(), fail.toString(), mGumihoBridgeCallback);
                    }
                });
                break;
            }
            default: {
                // Unknown numeric types still complete the task, with code -1, so the engine is
                // not left waiting.
                JSONObject fail = new JSONObject();
                JsonConverter.putInt(fail, "code", -1);
                JsonConverter.putString(fail, "message", "no such async bridge method");
                handlerCallbackInEngineThread(handler, taskId, -1, fail.toString(), mGumihoBridgeCallback);
                break;
            }
        }
    }


    /**
     * Deal with sync msg from gumiho engine, dispatched by numeric method type.
     */
    public static String GumihoCallAndroidBridgeSyncFunction(Activity activity,
                                                             int msgType,
                                                             String params, String taskId) {

        // Cases that break return this value, which stays "" unless the case assigned it; other
        // cases return their own JSON.
        String result = "";
        switch (msgType) {
            case GET_GECKO_PATH:
            // Each seven-digit label is an alias that shares its case body with the named
            // constant.
            case 1001000:
                result = getGumihoService().getGeckoCopyPath();
                break;
            case GET_KV_CONFIG:
            case 1002003:
                // The key/value config map is serialized as a flat JSON object.
                result = JsonConverter.mapToJson(getRUService().getKvConfig()).toString();
                break;
            case GET_USER_INFO:
                JSONObject userResult = new JSONObject();
                // The user fields are nested under a top-level "data" key, unlike the other
                // getters, which return a flat object.
                JsonConverter.putString(userResult, "access_token", getRUService().getAccessToken());
                JsonConverter.putString(userResult, "sdk_open_id", getRUService().getUniqueId());
                HashMap<String, String> paramsUser = getRUService().getCommonParams();
                // "channel" appears only when the common params map exists and contains it.
                if (paramsUser != null && paramsUser.containsKey("channel")) {
                    JsonConverter.putString(userResult, "channel",
                            paramsUser.get("channel"));
                }
                JSONObject data = new JSONObject();
                JsonConverter.putObject(data, "data", userResult);
                return data.toString();
            case GET_COMMON_PARAMS:
            case 1002001:
                IGumihoService service = getGumihoService();
                JSONObject payInfos = new JSONObject();
                if (service != null) {
                    // The service's common params are written first, so the fixed keys written
                    // after them overwrite any entry with the same name.
                    HashMap<String, String> commonParams = service.getCommonParams();
                    if (commonParams != null) {
                        Iterator<Map.Entry<String, String>> iterator = commonParams.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> next = iterator.next();
                            JsonConverter.putString(payInfos, next.getKey(), next.getValue());
                        }
                    }
                    JsonConverter.putString(payInfos, "access_token", service.getAccessToken());
                    // sdk_language joins language and country with "_", for example "en_US"; when
                    // the locale has no country it ends in a bare "_".
                    JsonConverter.putString(payInfos,"sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
                    JsonConverter.putString(payInfos, "did", service.getDeviceId());
                    JsonConverter.putString(payInfos, "sdk_app_id", service.getAppId());
                    JsonConverter.putString(payInfos, "sdk_version", service.getSdkVersion());
                    JsonConverter.putString(payInfos, "gumiho_version", service.getGumihoVersion());
                    JsonConverter.putString(payInfos, "server_id", service.getServerId());
                    JsonConverter.putString(payInfos, "role_id", service.getRoleId());
                    JsonConverter.putString(payInfos, "role_name", service.getRoleName());
                    JsonConverter.putString(payInfos, "friend_role_id", service
                            .getHostRoleId());
                    JsonConverter.putString(payInfos, "friend_uid",
                            service.getHostGsdkOpenId());
                    JsonConverter.putString(payInfos, "sdk_open_id", service
                            .getUniqueId());
                    // hostLoaction and serverRegion carry the same value, getServerRegion().
                    JsonConverter.putInt(payInfos, "hostLoaction", service
                            .getServerRegion());
                    JsonConverter.putInt(payInfos, "serverRegion", service
                            .getServerRegion());
                    JsonConverter.putString(payInfos, "secretUid", service
                            .getSecretUid());
                    JsonConverter.putString(payInfos, "sdk_open_id", service
                            .getUniqueId());
                    JsonConverter.putString(payInfos, "channel_op", service.getChannelOp());
                }
                return payInfos.toString();
            // Builds the device and app profile: common params first, then fixed fields;
            // is_emulator is true only when isEmulator returns exactly 1.
            case 1002002: {
                IGumihoService gumihoService = getGumihoService();
                JSONObject deviceInfos = new JSONObject();
                if (gumihoService != null) {
                    HashMap<String, String> commonParams = gumihoService.getCommonParams();
                    if (commonParams != null) {
                        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                            JsonConverter.putString(deviceInfos, entry.getKey(), entry.getValue());
                        }
                    }
                    JsonConverter.putString(deviceInfos, "access_token", gumihoService.getAccessToken());
                    JsonConverter.putString(deviceInfos, "server_id", gumihoService.getServerId());
                    JsonConverter.putString(deviceInfos, "role_id", gumihoService.getRoleId());
                    JsonConverter.putString(deviceInfos, "role_name", gumihoService.getRoleName());
                    JsonConverter.putString(deviceInfos, "secret_uid", gumihoService.getSecretUid());
                    JsonConverter.putString(deviceInfos, "open_udid", gumihoService.getUniqueId());
                    JsonConverter.putString(deviceInfos, "device_id", gumihoService.getDeviceId());
                    JsonConverter.putObject(deviceInfos, "is_emulator", 1 == gumihoService.isEmulator(activity));
                    JsonConverter.putString(deviceInfos, "device_type", Build.MODEL);
                    JsonConverter.putString(deviceInfos, "device_platform", "android");
                    JsonConverter.putString(deviceInfos, "os", "android");
                    JsonConverter.putString(deviceInfos, "device_brand", Build.BRAND);
                    JsonConverter.putString(deviceInfos, "os_api", String.valueOf(Build.VERSION.SDK_INT));
                    JsonConverter.putString(deviceInfos, "os_version", String.valueOf(Build.VERSION.RELEASE));
                    // Resolution and dpi are read from the activity passed in, so a numeric-path
                    // caller must supply a live activity.
                    JsonConverter.putString(deviceInfos, "resolution", UIUtils.getScreenResolution(activity));
                    JsonConverter.putString(deviceInfos, "dpi",
                            String.valueOf(UIUtils.getDpi(activity.getApplicationContext())));
                    JsonConverter.putInt(deviceInfos, "host_location", gumihoService.getServerRegion());
                    JsonConverter.putString(deviceInfos, "host_env", gumihoService.getHostEnv());
                    JsonConverter.putString(deviceInfos, "app_id", gumihoService.getAppId());
                    JsonConverter.putString(deviceInfos, "app_name", gumihoService.getAppName());
                    JsonConverter.putString(deviceInfos, "app_version", gumihoService.getAppVersionName(activity));
                    JsonConverter.putString(deviceInfos, "app_package", activity.getPackageName());
                    JsonConverter.putString(deviceInfos, "game_id", gumihoService.getGameId());
                    JsonConverter.putString(deviceInfos, "sdk_version", gumihoService.getSdkVersion());
                    JsonConverter.putString(deviceInfos, "sdk_language",
                            Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
                    JsonConverter.putString(deviceInfos, "gumiho_version", gumihoService.getGumihoVersion());
                    JsonConverter.putString(deviceInfos, "channel", gumihoService.getChannel());
                    JsonConverter.putString(deviceInfos, "channel_op", gumihoService.getChannelOp());
                    JsonConverter.putString(deviceInfos, "sdk_open_id", gumihoService.getUniqueId());
                    JsonConverter.putString(deviceInfos, "friend_role_id", gumihoService.getHostRoleId());
                    JsonConverter.putString(deviceInfos, "friend_uid", gumihoService.getHostGsdkOpenId());
                    JsonConverter.putInt(deviceInfos, "server_region", gumihoService.getServerRegion());
                }
                return deviceInfos.toString();
            }
            case 1008007:
                // Sends the role log-out message and returns "".
                getGumihoService().sendGumihoRoleLogOutMsg(activity);
                break;
            case SEND_MESSAGE_TO_GAME: {
                // params is forwarded to the registered listener unchanged, as a JSON string,
                // under the registering call's taskId; the sync caller gets "" on success.
                if (messageLinstner != null) {
                    messageLinstner.onResult(taskId, 0, params);
                } else {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", "messageLinstner is not registed");
                    return fail.toString();
                }
            }
            break;
            case TRACK_EVENT:
            case 1006001: {
                String eventName = "";
                JSONObject jsonObject = JsonUtil.toJsonObject(params);
                JSONObject paramsJson = new JSONObject();
                // getString and getJSONObject throw when a key is missing, which ends the block; a
                // missing "eventName" therefore also leaves params as {} even if it is present.
                try {
                    eventName = jsonObject.getString("eventName");
                    paramsJson = jsonObject.getJSONObject("params");
                } catch (Exception e) {
                }
                // The first argument is false, and the event is sent even when the name fell back
                // to "".
                ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                        .sendLog(false, eventName, paramsJson);
                break;
            }
            case MONITOR_EVENT:
            case 1006002: {
                JSONObject jsonObject = JsonUtil.toJsonObject(params);
                JSONObject categoryJson = new JSONObject();
                JSONObject metricJson = new JSONObject();
                JSONObject extraJson = new JSONObject();
                String eventName = "";
                // Keys are read in order, and the first missing one stops the rest; for example, a
                // missing "category" leaves metric and extra empty even when they are present.
                try {
                    eventName = jsonObject.getString("eventName");
                    categoryJson = jsonObject.getJSONObject("category");
                    metricJson = jsonObject.getJSONObject("metric");
                    extraJson = jsonObject.getJSONObject("extra");
                } catch (Exception exception) {
                }
                getGumihoService().monitorEvent(eventName, categoryJson, metricJson, extraJson);
                break;
            }
            case SYNC_GECKO:
            case 1001005:
                getRNService().syncGecko();
                break;
            case GET_GECKO_RES_PATH:
            case 1001003:
            case 1001007:
                JSONObject resources = JsonUtil.toJsonObject(params);
                String geckoChannel = "";
                try {
                    geckoChannel = resources.optString("channel", "");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // A path is built only when both the channel and its version are non-empty;
                // otherwise the case breaks and returns "".
                if (!TextUtils.isEmpty(geckoChannel)) {
                    String resVersion = getGumihoService().getGeckoResChannelVersion(activity, geckoChannel);
                    if (!TextUtils.isEmpty(resVersion)) {
                        // Joins base/accessKey/channel/version and then "res"; for example base
                        // "/g", key "K", channel "c" and version "3" give "/g/K/c/3/res".
                        String resPath = (getGumihoService().getGeckoResPath() + File.separator + GsdkGeckoConfig.getGeckoAdAccessKey() + File.separator + geckoChannel + File.separator + resVersion);
                        resPath += File.separator + "res";
                        return resPath;
                    }
                }
                break;
            case GET_ACCESS_KEY:
            case 1001001:
                result = GsdkGeckoConfig.getGeckoAdAccessKey();
                break;
            case GET_GECKO_CHANNLE_VERSION: {
                JSONObject channel = JsonUtil.toJsonObject(params);
                String resPath = "";
                try {
                    resPath = channel.optString("channel", "");
                } catch (Exception exception) {
                    return "";
                }
                // Returns the channel's version string, or "" when no channel was given.
                if (!TextUtils.isEmpty(resPath)) {
                    return getGumihoService().getGeckoResChannelVersion(activity, resPath);
                }
                break;
            }
            case GET_RN_PAGES: {
                // Returns the list of open windows as a JSON array.
                return JsonConverter.listToJsonArray(getRNService().getOpenWindowList()).toString();
            }
            case RELEASE_ALL_GECKO_CHANNELS_LOCK:
            case 1001004: {
                // On success the caller gets "", and on an exception a code -1 JSON with its
                // message.
                result = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    getGumihoService().releaseGeckoResAllChannels();
                } catch (Exception exception) {
                    JsonConverter.putInt(jsonObject, "code", -1);
                    JsonConverter.putString(jsonObject, "message", exception.getMessage());
                    return jsonObject.toString();
                }
                break;
            }
            case LINKING_CAN_OPEN_URL:
            case 1003003: {
                // The URL is read with parseBraceMap rather than toJsonObject, so params must be
                // in the format that parser accepts.
                String linkUrl = (String) JsonUtil.parseBraceMap(params).get("url");
                if (JsonUtil.isEmptyString(linkUrl)) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", "url is empty");
                    return fail.toString();
                }
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = activity.getApplication().getPackageManager();
                    // canOpen is true when some activity resolves the view intent; nothing is
                    // started.
                    boolean canOpen = (browserIntent.resolveActivity(packageManager) != null);
                    JSONObject res = new JSONObject();
                    JsonConverter.putInt(res, "code", 0);
                    JsonConverter.putObject(res, "canOpen", canOpen);
                    JsonConverter.putString(res, "message", "success");
                    return res.toString();
                } catch (Exception e) {
                    JSONObject fail = new JSONObject();
                    JsonConverter.putInt(fail, "code", -1);
                    JsonConverter.putString(fail, "message", e.getMessage());
                    return fail.toString();
                }
            }
            case REGISTER_SHARE: {
                JSONObject shareResult = new JSONObject();
                // Reports whether a share service is available, as code 0 or -1 with a message.
                if (ShareHelper.isShareServiceAvailable()) {
                    JsonConverter.putInt(shareResult, "code", 0);
                    JsonConverter.putString(shareResult, "message", "share exist");
                } else {
                    JsonConverter.putInt(shareResult, "code", -1);
                    JsonConverter.putString(shareResult, "message", "share not exist");
                }
                return shareResult.toString();
            }
            case REQUEST_SHARE_BEHIND_ENABLE: {
                JSONObject behindEnableResult = new JSONObject();
                if (ShareHelper.isShareBehindEnabled()) {
                    JsonConverter.putInt(behindEnableResult, "code", 0);
                    JsonConverter.putString(behindEnableResult, "message", "share behind enable");
                } else {
                    JsonConverter.putInt(behindEnableResult, "code", -1);
                    JsonConverter.putString(behindEnableResult, "message", "share behind disable");
                }
                return behindEnableResult.toString();
            }
            case REQUEST_NEED_USE_PANEL: {
                JSONObject panel = JsonUtil.toJsonObject(params);
                // A missing or non-boolean "need" is treated as false; the flag is stored in
                // ShareHelper for later share calls.
                boolean need = panel.optBoolean("need", false);
                ShareHelper.setUserPanel(need);
                return "";
            }
            case GET_RN_DEBUG:
                JSONObject debugResult = new JSONObject();
                // The code is written as the string "0", and status holds getRNDebug's value
                // unchanged.
                JsonConverter.putString(debugResult, "code", "0");
                JsonConverter.putObject(debugResult, "status",
                        getRNService().getRNDebug());
                return debugResult.toString();
            case INIT_BUNDLE_PACKAGES: {
                getRNService().initBundlePackages(activity);
            }
            break;
            case SET_RN_DEBUG: {
                // Boolean.valueOf returns true only for "true", ignoring case; a missing key or
                // any other text turns debug off.
                boolean isDebug = Boolean.valueOf((String) JsonUtil.parseBraceMap(params).get("rnDebug"));
                getRNService().setRNDebug(isDebug);
            }
            break;
            case RN_SHOW_TEST_PAGE: {
                getRNService().showTestPage(activity);
                break;
            }
            case RN_CLOSE_ALL_PAGES: {
                getRNService().popAllWindow(activity);
                break;
            }
            case OPEN_GUMIHO_URL_SCHEME: {
                JSONObject jsonObject = JsonUtil.toJsonObject(params);
                String url = jsonObject.optString("url", "");
                int code = getGumihoService().openGumihoUrlScheme(activity, url);
                JSONObject result1 = new JSONObject();
                JsonConverter.putInt(result1, "code", code);
                return result1.toString();
            }
            case SET_BUNDLE_RUNNING: {
                JSONObject jsonObject = JsonUtil.toJsonObject(params);
                boolean isRunning = jsonObject.optBoolean("running", false);
                Log.d("SET_BUNDLE_RUNNING", isRunning + "");
                try {
                    // BundleFileCopy is loaded by name at run time; when it is absent, or the call
                    // fails, the Throwable is caught and the caller still gets "".
                    Class<?> clazz = Class.forName("com.bytedance.react.framework.utils.BundleFileCopy");
                    Method method = clazz.getDeclaredMethod("setBundleRunning", boolean.class);
                    // The Class object is passed as the receiver, which is ignored only when
                    // setBundleRunning is static.
                    method.invoke(clazz, isRunning);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return "";
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Registers the callback used to deliver messages to the Gumiho engine.
     */
    public static void GumihoAndroid_EngineBridgeRegister(
            GumihoEngineBridgeCallback mGumihoEngineBridgeCallback) {
        Log.d(TAG, "GumihoAndroid_EngineBridgeRegister ");
        // Replaces any earlier engine callback; only the last one registered receives messages.
        GumihoBridge.mGumihoEngineBridgeCallback = mGumihoEngineBridgeCallback;
    }

    // 给Gumiho引擎发送消息
    public static void sendMessageToEngine(String eventName, String data) {
        // Delivered synchronously on the caller's thread, with no Handler hop.
        if (mGumihoEngineBridgeCallback != null) {
            mGumihoEngineBridgeCallback.onResult(eventName, data);
        } else {
            Log.d(TAG, "GumihoAndroid_EngineBridgeRegister not register");
        }
    }

    // 默认消息名称
    public static void sendMessageToEngine(String data) {
        // Uses "GumihoEngineMessage" as the event name when the caller gives none.
        sendMessageToEngine("GumihoEngineMessage", data);
    }

    /**
     * Posts the result instead of calling it directly, so listener results that arrive on other
     * threads reach the engine on the Looper captured at dispatch time; delivery order follows the
     * order of posting.
     */
    private static void handlerCallbackInEngineThread(Handler handler, final String taskId, final int code, final String message, final GumihoBridgeCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(taskId, code, message);
            }
        });
    }

    public static String callSyncMethod(String methodName, String params, String taskId) {
        // BridgeManager resolves the method by name and returns an object whose toString is the
        // result string.
        return BridgeManager.getInstance().invokeSync(methodName, params, taskId, new BridgeCallback() {
            @Override
            public Context getContext() {
                return ModuleManager.INSTANCE.getAppContext();
            }

            @Override
            public Activity getActivity() {
                return ActivityHelper.getTopActivity();
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "call sync method, callback will do nothing");
            }
        }).toString();
    }

    public static void callAsyncMethod(String methodName, String params, String taskId, final GumihoBridgeCallback mGumihoBridgeCallback) {
        // The Handler is created before dispatch so errors that BridgeManager reports from any
        // thread reach the engine on the calling thread.
        final Handler handler = new Handler(Looper.myLooper());
        BridgeManager.getInstance().invokeAsync(methodName, params, taskId, new BridgeCallback() {
            @Override
            public Context getContext() {
                return ModuleManager.INSTANCE.getAppContext();
            }

            @Override
            public Activity getActivity() {
                return ActivityHelper.getTopActivity();
            }

            @Override
            public void onError(int code, String message) {
                handlerCallbackInEngineThread(handler, taskId, code, message, mGumihoBridgeCallback);
            }
        });
    }
}
