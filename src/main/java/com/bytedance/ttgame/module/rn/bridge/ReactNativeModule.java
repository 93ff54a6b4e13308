/*
 * Bridges calls from a script-side caller to native services over one named tunnel. Each
 * @GBridgeMethod method is reached by its callName. It forwards its arguments to a service fetched
 * from ServiceManager (IRNService, IRUService or IGumihoService) and answers through its
 * GBridgeContext with a JSONObject or map, mostly using code 0 for success and -1 or a GSDKError's
 * code for failure. The constructor must run before any call: it fixes the tunnel and the
 * application provider that every method reads, registers the event names, and subscribes to RN
 * notifications. Slow work such as picking media, uploading or closing windows answers the call at
 * once and reports later through GBridgeManager.sendEvent on the same tunnel.
 */
package com.bytedance.ttgame.module.rn.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.INotifyListListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.IRUUploadListener;
import com.bytedance.ttgame.module.rn.api.IRuleListListener;
import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.ShareDouYinCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * RN相关功能的bridge实现类
 */
public class ReactNativeModule implements BaseModule {
    private static final String TAG = "ReactNativeModule";

    /**
     * Fallback code that both Gumiho fetch callbacks read from the server response when it has no
     * integer "code" field. A response that lacks the field is therefore reported as a failure
     * with this code, not as success.
     */
    public static final int FETCH_NETWORK_ERROR = -3210001;

    /**
     * Event names registered on the tunnel in the constructor. GMRNUnityNotification carries every
     * forwarded RN notification. GMRNUnityMediaSelect carries the picker outcome from ruPickMedia.
     * GMGumihoEngineNotification carries rnH5Close notices and the window-close notices from
     * openPage.
     */
    private static final String GMRNUnityNotification = "GMRNUnityNotification";
    private static final String GMRNUnityMediaSelect = "GMRNUnityMediaSelect";
    private static final String GMGumihoEngineNotification = "GMGumihoEngineNotification";

    /**
     * Upload event names. The listeners in ruUploadMedia map each onNotify code to one of these,
     * and each onError to the matching _ERROR name. Every one is registered in the constructor
     * before any upload can start.
     */
    private static final String EVENT_IMAGE_UPLOAD_ERROR = "event_gumiho_image_upload_error";
    private static final String EVENT_IMAGE_UPLOAD_FAIL = "event_gumiho_image_upload_fail";
    private static final String EVENT_IMAGE_UPLOAD_FAIL_SINGLE = "event_gumiho_image_upload_fail_single";
    private static final String EVENT_IMAGE_UPLOAD_PROGRESS = "event_gumiho_image_upload_progress";
    private static final String EVENT_IMAGE_UPLOAD_SUCCESS = "event_gumiho_image_upload_success";
    private static final String EVENT_IMAGE_UPLOAD_SUCCESS_SINGLE = "event_gumiho_image_upload_success_single";
    private static final String EVENT_VIDEO_UPLOAD_CANCEL = "event_gumiho_video_upload_cancel";
    private static final String EVENT_VIDEO_UPLOAD_ERROR = "event_gumiho_video_upload_error";
    private static final String EVENT_VIDEO_UPLOAD_FAIL = "event_gumiho_video_upload_fail";
    private static final String EVENT_VIDEO_UPLOAD_PROGRESS = "event_gumiho_video_upload_progress";
    private static final String EVENT_VIDEO_UPLOAD_SUCCESS = "event_gumiho_video_upload_success";

    /**
     * Notify codes an upload listener passes to onNotify. The image and video sets share values (0
     * complete, 1 progress, 2 fail), so each switch knows the media kind only from the upload that
     * created it. Code 3 appears only in the video switch, and codes 6 and 7 only in the image
     * switch for single images.
     */
    public static final int MsgIsComplete_image = 0;
    public static final int MsgIsComplete_video = 0;
    public static final int MsgIsFail_image = 2;
    public static final int MsgIsFail_video = 2;
    public static final int MsgIsSingleImageComplete_image = 6;
    public static final int MsgIsSingleImageFail_image = 7;
    public static final int MsgIsUpdateProgress_image = 1;
    public static final int MsgIsUpdateProgress_video = 1;
    public static final int MsgIsUploadCancel_video = 3;

    /**
     * Tunnel name fixed at construction. Every registerEvent and sendEvent call here uses it, and
     * getBridgeTunnel returns it, which binds this module's events to one tunnel.
     */
    private String mTunnel;
    /**
     * Supplies the current Activity and the Application. Methods read getCurrentActivity at call
     * time rather than caching it. Some of them (ruPickMedia, ruPreviewImage, ruLinkingOpenUrl)
     * check that value for null before use; the rest pass it to the service as they get it.
     */
    private IApplicationProvider mGameApplication;

    public ReactNativeModule(String tunnel, IApplicationProvider gameApplication) {
        mTunnel = tunnel;

        mGameApplication = gameApplication;

        // All fourteen names are registered before the notification listener below is installed.
        // The listener's sendEvent calls therefore target names already registered on this tunnel.
        GBridgeManager.registerEvent(mTunnel, GMRNUnityNotification);
        GBridgeManager.registerEvent(mTunnel, GMRNUnityMediaSelect);
        GBridgeManager.registerEvent(mTunnel, GMGumihoEngineNotification);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_FAIL);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_FAIL_SINGLE);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_SUCCESS);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_SUCCESS_SINGLE);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_PROGRESS);
        GBridgeManager.registerEvent(mTunnel, EVENT_IMAGE_UPLOAD_ERROR);
        GBridgeManager.registerEvent(mTunnel, EVENT_VIDEO_UPLOAD_FAIL);
        GBridgeManager.registerEvent(mTunnel, EVENT_VIDEO_UPLOAD_SUCCESS);
        GBridgeManager.registerEvent(mTunnel, EVENT_VIDEO_UPLOAD_PROGRESS);
        GBridgeManager.registerEvent(mTunnel, EVENT_VIDEO_UPLOAD_CANCEL);
        GBridgeManager.registerEvent(mTunnel, EVENT_VIDEO_UPLOAD_ERROR);

        // A single listener serves the whole life of the module. Each UnityMessage with a
        // non-empty action is rebuilt as {action, message, messageType, params} and sent as
        // GMRNUnityNotification; some messages also go out as GMGumihoEngineNotification.
        ServiceManager.get().getService(IRNService.class).registerRNUnityNotificationListener(new IUnityNotificationListener() {
            @Override
            public void OnUnityRegisterUpdateListener(UnityMessage msg) {
                // Null messages and messages with a null or empty action are dropped here. Nothing
                // is sent for them on either event.
                if (msg == null) {
                    return;
                }
                if (TextUtils.isEmpty(msg.getAction())) {
                    return;
                }

                JSONObject result = new JSONObject();
                BaseModule.add(result, "action", msg.getAction());
                BaseModule.add(result, "message", msg.getMessage());
                BaseModule.add(result, "messageType", msg.getMessageType());
                // params stays null when the message carries no map. In that case an empty object
                // is sent under "params", so the receiver gets an object there rather than a
                // missing key.
                JSONObject params = null;
                Map<String, Object> values = msg.getParams();
                if (values != null) {
                    params = new JSONObject();
                    Set<Map.Entry<String, Object>> entries = values.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        // Each map entry becomes one key of params with its value passed through
                        // BaseModule.add. A map {desc: "rnH5Close", id: 5} yields the keys desc
                        // and id inside params.
                        BaseModule.add(params, entry.getKey().toString(), entry.getValue());
                    }
                }

                BaseModule.add(result, "params", params!=null ? params : new JSONObject());
                // A params entry desc equal to "rnH5Close" also sends the same result object as
                // GMGumihoEngineNotification, before the general event below. Every other message
                // goes out only as GMRNUnityNotification.
                if (values != null) {
                    if (values.containsKey("desc") && "rnH5Close".equals((String) values.get("desc"))){
                        GBridgeManager.sendEvent(mTunnel, GMGumihoEngineNotification, result);
                    }
                }
                GBridgeManager.sendEvent(mTunnel, GMRNUnityNotification, result);
            }
        });
    }

    /**
     * 获取活动地址
     */
    @GBridgeMethod(callName = "fetchActivityUrlWithId")
    public void fetchActivityUrlWithId(@GBridgeParam("activityId") String activityId,
                                       @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "fetchActivityUrlWithId");
        // Answers exactly once, from whichever listener method the service calls. Success puts the
        // URL under activityUrl. A network error puts the GSDKError's code and message, or sends
        // an empty object when the error is null.
        ServiceManager.get().getService(IRNService.class).fetchActivityUrlById(activityId, new IMarketListener() {
            @Override
            public void onMarketListGet(String activityUrl) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "activityUrl", activityUrl);
                context.callBackResult(result);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                SdkLog.v(TAG, "fetchActivityUrlWithId onNetworkError");
                JSONObject result = new JSONObject();
                if (gsdkError != null){
                    BaseModule.add(result, "code", gsdkError.getCode());
                    BaseModule.add(result, "message", gsdkError.getMessage());
                }
                context.callBackResult(result);
            }
        });
    }

    /**
     * 商城调用, 打商城
     */
    @GBridgeMethod(callName = "openUrl")
    public void openUrl(@GBridgeParam("url") String url,
                        @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "openUrl");
        // Replies with an empty object right after handing the URL and current activity to the
        // service. The reply confirms only that the call was made, not that a page opened.
        ServiceManager.get().getService(IRNService.class).appOpenMarketUrl(mGameApplication.getCurrentActivity(), url);
        context.callBackResult(new JSONObject());
    }

    /**
     * 商城调用, 游戏进入角色主界面后调用的函数
     */
    @GBridgeMethod(callName = "gameHomeDidLoadWithRoleId")
    public void gameHomeDidLoadWithRoleId(@GBridgeParam("roleId") String roleId,
                                          @GBridgeParam("roleName") String roleName,
                                          @GBridgeParam("serverId") String serverId,
                                          @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "gameHomeDidLoadWithRoleId");
        // Role name, role id and server id are packed into one GmUploadInfo as given; none is
        // checked for null or empty here before the service sees them.
        GmUploadInfo info = new GmUploadInfo.Builder()
                .setRoleid(roleId)
                .setServerId(serverId)
                .setRolename(roleName)
                .build();
        ServiceManager.get().getService(IRNService.class).gameHomeDidLoadWithRoleId(mGameApplication.getCurrentActivity(), info);
        context.callBackResult(new JSONObject());
    }

    /**
     * 游戏对局结束后调用的函数
     */
    @GBridgeMethod(callName = "warDidFinish")
    public void warDidFinish(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "warDidFinish");
        // Passes only the current activity, and the empty reply is sent without waiting on the
        // service, so it carries no outcome.
        ServiceManager.get().getService(IRNService.class)
                .gameWarDidFinish(mGameApplication.getCurrentActivity());
        context.callBackResult(new JSONObject());
    }

    /**
     * 查询自定义配置接口
     */
    @GBridgeMethod(callName = "queryConfigValueByKey")
    public void queryConfigValueByKey(@GBridgeParam("key") String key,
                                      @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryConfigValueByKey");
        // Both paths reply with a values key: the loaded string on success, an empty string on
        // failure. On failure code and message are added only when an error object was supplied.
        ServiceManager.get().getService(IRNService.class).queryConfigValueByKey(mGameApplication.getCurrentActivity(), key,
                new IConfigLoadListener() {
                    @Override
                    public void onsuccess(String values) {
                        JSONObject object = new JSONObject();
                        BaseModule.add(object, "values", values);
                        SdkLog.v(TAG, "queryConfigValueByKey: " + values);
                        bridgeContext.callBackResult(object);
                    }

                    @Override
                    public void onfailed(GSDKError gsdkError) {
                        JSONObject object = new JSONObject();
                        BaseModule.add(object, "values", "");
                        if (gsdkError != null){
                            BaseModule.add(object, "code", gsdkError.getCode());
                            BaseModule.add(object, "message", gsdkError.getMessage());
                        }
                        SdkLog.v(TAG, "queryConfigValueByKey: null");
                        bridgeContext.callBackResult(object);
                    }
                });
    }

    /**
     * 活动红点
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryActivityNotify")
    public void queryActivityNotify(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotify");
        // On success the service's string is parsed and sent as the whole reply, so its keys reach
        // the caller unchanged. Text that is not a JSON object yields an empty object instead.
        ServiceManager.get().getService(IRNService.class).queryActivityNotify(mGameApplication.getCurrentActivity(),
                new IConfigLoadListener() {
                    @Override
                    public void onsuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            bridgeContext.callBackResult(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bridgeContext.callBackResult(new JSONObject());
                        }
                        SdkLog.v(TAG, "queryConfigValueByKey: " + json);
                    }

                    @Override
                    public void onfailed(GSDKError gsdkError) {
                        JSONObject object = new JSONObject();
                        BaseModule.add(object, "type", "0");
                        BaseModule.add(object, "count", "0");
                        if (gsdkError != null) {
                            BaseModule.add(object, "code", gsdkError.getCode());
                            BaseModule.add(object, "message", gsdkError.getMessage());
                        }
                        SdkLog.v(TAG, "queryConfigValueByKey: null");
                        bridgeContext.callBackResult(object);
                    }
                });
    }

    /**
     * 绑定邀请信息
     * @param context
     */
    @GBridgeMethod(callName = "invitationPreBind")
    public void invitationPreBind(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "invitationPreBind");
        ServiceManager.get().getService(IRNService.class).invitationPreBind(mGameApplication.getCurrentActivity());
        context.callBackResult(new JSONObject());
    }

    /**
     * 获取头像，昵称场景检查的网页信息
     * @param type
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "getSenceUrl")
    public void getSenceUrl(@GBridgeParam("type") String type,
                            @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "getSenceUrl");
        // Uses the face-check service call and replies with a url key. A null or empty URL from
        // the service becomes "", so the key is present with a string value.
        ServiceManager.get().getService(IRNService.class).openFaceCheck(mGameApplication.getCurrentActivity(), type,
                new IMarketListener() {
                    @Override
                    public void onMarketListGet(String activityUrl) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "url", TextUtils.isEmpty(activityUrl) ? "" : activityUrl);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onNetworkError(GSDKError gsdkError) {
                        SdkLog.v(TAG, "getSenceUrl onNetworkError");
                        JSONObject result = new JSONObject();
                        if (gsdkError != null) {
                            BaseModule.add(result, "code", gsdkError.getCode());
                            BaseModule.add(result, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * 更新配置
     * @param roleId
     * @param roleName
     * @param serverId
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "updateGameConfig")
    public void updateGameConfig(@GBridgeParam("roleId") String roleId,
                                 @GBridgeParam("roleName") String roleName,
                                 @GBridgeParam("serverId") String serverId,
                                 @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "updateGameConfig");
        GmUploadInfo info = new GmUploadInfo.Builder()
                .setRoleid(roleId)
                .setServerId(serverId)
                .setRolename(roleName)
                .build();

        // Builds the same GmUploadInfo as gameHomeDidLoadWithRoleId. The listener has only an
        // error callback, which sends code and message when the error is non-null, or else an
        // empty object.
        ServiceManager.get().getService(IRNService.class).updateGameConfig(mGameApplication.getCurrentActivity(), info, new IConfigListener() {
            @Override
            public void onReceiveErrorCode(GSDKError gsdkError) {
                SdkLog.v(TAG, "updateGameConfig onReceiveErrorCode");
                JSONObject result = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(result, "code", gsdkError.getCode());
                    BaseModule.add(result, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(result);
            }
        });
        // Sent as soon as the update request has been handed to the service; it does not wait for
        // the update to finish.
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * 用于前端上报点击icon行为
     * @param context
     */
    @GBridgeMethod(callName = "notifyIconClickSceneDid")
    public void notifyIconClickSceneDid(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "notifyIconClickSceneDid");
        // Reports the icon click through the service and replies at once with an empty object.
        ServiceManager.get().getService(IRNService.class).notifyIconClickSceneDid(mGameApplication.getCurrentActivity());
        context.callBackResult(new JSONObject());
    }

    @GBridgeMethod(callName = "initBundlePackages")
    public void initBundlePackages(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "initBundlePackages");
        // Starts bundle package setup with the current activity. The empty reply does not wait for
        // setup to complete.
        ServiceManager.get().getService(IRNService.class).initBundlePackages(mGameApplication.getCurrentActivity());
        context.callBackResult(new JSONObject());
    }

    /**
     * 获取场景数据， js回调为list
     * @param type
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "getSceneData")
    public void getSceneData(@GBridgeParam("type") String type,
                             @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "getSceneData");
        // onSuccess and onFailed both reply with {"list": [...]}, a failure giving an empty list.
        // The list is serialized with Gson and reparsed because callBackResult is given a
        // JSONObject. Two maps [{a:"1"},{b:"2"}] become {"list":[{"a":"1"},{"b":"2"}]}.
        ServiceManager.get().getService(IRNService.class).getSceneData(mGameApplication.getCurrentActivity(), type,
                new ScenseDataListener() {
                    @Override
                    public void onSuccess(List<Map<String, String>> res) {
                        // A null list from the service is treated as empty, so the reply still has
                        // a list key holding [].
                        if (res == null) {
                            res = new ArrayList<>();
                        }
                        Map<String, Object> rtnMap = new HashMap<>();
                        Gson gson = new Gson();
                        rtnMap.put("list", res);
                        String s = gson.toJson(rtnMap);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If the Gson text fails to parse, an empty object is sent and the list
                        // key is missing from the reply.
                        if (json == null) {
                            json = new JSONObject();
                        }
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onFailed() {
                        // The failure path builds the same shape as success with an empty list.
                        // From the payload alone the caller cannot tell failure from an empty
                        // result.
                        List<Map<String, String>> res = new ArrayList<>();
                        Map<String, Object> rtnMap = new HashMap<>();
                        Gson gson = new Gson();
                        rtnMap.put("list", res);
                        String s = gson.toJson(rtnMap);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json == null) {
                            json = new JSONObject();
                        }
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onNetworkError(GSDKError gsdkError) {
                        SdkLog.v(TAG, "getSceneData onNetworkError");
                        JSONObject result = new JSONObject();
                        if (gsdkError != null) {
                            BaseModule.add(result, "code", gsdkError.getCode());
                            BaseModule.add(result, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * 活动红点
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryActivityNotifyByType")
    public void queryActivityNotifyByType(@GBridgeParam("type") String type,
                                          @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyByType");
        // Same as queryActivityNotify, filtered by type. A null or empty success string gives an
        // empty object without attempting a parse, and malformed text also gives an empty object.
        ServiceManager.get().getService(IRNService.class).queryActivityNotifyByType(mGameApplication.getCurrentActivity(), type,
                new IConfigLoadListener() {
                    @Override
                    public void onsuccess(String json) {
                        try {
                            JSONObject object = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
                            bridgeContext.callBackResult(object);
                        } catch (JSONException e) {
                            JSONObject errObj = new JSONObject();
                            bridgeContext.callBackResult(errObj);
                        }
                    }

                    @Override
                    public void onfailed(GSDKError gsdkError) {
                        // Unlike queryActivityNotify there are no type/count defaults here. The
                        // failure reply holds only code and message, or nothing when the error is
                        // null.
                        JSONObject object = new JSONObject();
                        if (gsdkError != null){
                            BaseModule.add(object, "code", gsdkError.getCode());
                            BaseModule.add(object, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(object);
                    }
                });
    }

    /**
     * 活动红点
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryActivityNotifyById")
    public void queryActivityNotifyById(@GBridgeParam("id") String id,
                                        @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyById");
        // Counterpart of queryActivityNotifyByType keyed by id, with the same empty-string and
        // malformed-JSON handling.
        ServiceManager.get().getService(IRNService.class).queryActivityNotifyById(mGameApplication.getCurrentActivity(), id,
                new IConfigLoadListener() {
                    @Override
                    public void onsuccess(String json) {
                        try {
                            JSONObject object = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
                            bridgeContext.callBackResult(object);
                        } catch (JSONException e) {
                            JSONObject errObj = new JSONObject();
                            bridgeContext.callBackResult(errObj);
                        }
                    }

                    @Override
                    public void onfailed(GSDKError gsdkError) {
                        JSONObject object = new JSONObject();
                        if (gsdkError != null){
                            BaseModule.add(object, "code", gsdkError.getCode());
                            BaseModule.add(object, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(object);
                    }
                });
    }

    /**
     * 活动红点
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryActivityNotifyDataByType")
    public void queryActivityNotifyDataByType(@GBridgeParam("type") String type,
                                              @GBridgeParam GBridgeContext bridgeContext) {
        // Calls the same service method name as queryActivityNotifyByType but passes an
        // IQueryNotifyListener, so a different overload handles it. The reply carries a numeric
        // code of 0 with the data, or -1 on a plain failure.
        SdkLog.v(TAG, "queryActivityNotifyByType");
        ServiceManager.get().getService(IRNService.class).queryActivityNotifyByType(mGameApplication.getCurrentActivity(), type,
                new IQueryNotifyListener() {
                    @Override
                    public void onSuccess(List<NotifyData> ruleDataInfo) {
                        if (ruleDataInfo == null) {
                            ruleDataInfo = new ArrayList<>();
                        }
                        JSONObject json = new JSONObject();
                        BaseModule.add(json, "code", 0);
                        // data holds JsonMapper.toJson's rendering of the NotifyData list. A null
                        // list is replaced by an empty one first, so the data is always the
                        // rendering of a list.
                        BaseModule.add(json, "data", JsonMapper.toJson(ruleDataInfo));
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onFailed() {
                        JSONObject json = new JSONObject();
                        // A plain failure gives code -1 with no message. A network error instead
                        // gives the GSDKError's own code and message.
                        BaseModule.add(json, "code", -1);
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onNetworkError(GSDKError gsdkError) {
                        JSONObject json = new JSONObject();
                        if (gsdkError != null){
                            BaseModule.add(json, "code", gsdkError.getCode());
                            BaseModule.add(json, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(json);
                    }
                });
    }

    /**
     * 活动红点
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryActivityNotifyDataById")
    public void queryActivityNotifyDataById(@GBridgeParam("id") String id,
                                            @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyById");
        // Id-keyed counterpart of queryActivityNotifyDataByType, with the same reply shapes for
        // success, plain failure and network error.
        ServiceManager.get().getService(IRNService.class).queryActivityNotifyById(mGameApplication.getCurrentActivity(), id,
                new IQueryNotifyListener() {
                    @Override
                    public void onSuccess(List<NotifyData> ruleDataInfo) {
                        if (ruleDataInfo == null) {
                            ruleDataInfo = new ArrayList<>();
                        }
                        JSONObject json = new JSONObject();
                        BaseModule.add(json, "code", 0);
                        BaseModule.add(json, "data", JsonMapper.toJson(ruleDataInfo));
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onFailed() {
                        JSONObject json = new JSONObject();
                        BaseModule.add(json, "code", -1);
                        bridgeContext.callBackResult(json);
                    }

                    @Override
                    public void onNetworkError(GSDKError gsdkError) {
                        JSONObject json = new JSONObject();
                        if (gsdkError != null){
                            BaseModule.add(json, "code", gsdkError.getCode());
                            BaseModule.add(json, "message", gsdkError.getMessage());
                        }
                        bridgeContext.callBackResult(json);
                    }
                });
    }

    @GBridgeMethod(callName = "openPage")
    public void openPage(@GBridgeParam("url") String url,
                         @GBridgeParam("inGameId") String inGameId,
                         @GBridgeParam("params") String jsonObject,
                         @GBridgeParam GBridgeContext bridgeContext) {
        // Takes one of two routes by URL host. A gumihoapp URL is unwrapped and handed to
        // IGumihoService, replying once with that service's int code. Any other URL opens a page
        // through IRNService and replies from the page listener, which also sends later window
        // closes as events.
        SdkLog.v(TAG, "openPage");
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // params arrives as a JSON string. Its top-level keys are copied into map with their
        // org.json values, so nested objects stay JSONObject. Malformed JSON leaves the map empty
        // and the page still opens.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(jsonObject)) {
            try {
                JSONObject json = new JSONObject(jsonObject);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.get(key));
                }
            } catch (JSONException e) {
            }
        }

        // Uri.parse rejects a null string with an exception, so url must be present for either
        // route to run.
        Uri uri = Uri.parse(url);
        // The host must be exactly "gumihoapp". The target is then taken from the url query
        // parameter, which getQueryParameter returns decoded, or null when absent.
        if (uri != null && uri.getHost() != null && uri.getHost().equals("gumihoapp")) {
            String realUrl = uri.getQueryParameter("url");
            int code = ServiceManager.get().getService(IGumihoService.class).openGumihoUrlScheme(activity, realUrl);
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", code);
            bridgeContext.callBackResult(result);
        } else {
            // Replies are told apart by type: 1 with the new windowId when a window is created, 2
            // with windowId "0" when a page is created. Failures send code -1, or the GSDKError
            // fields on a network error.
            mService.appOpenMarketUrl(activity, url, inGameId, map, new IRNPageListener() {
                @Override
                public void onWindowCreated(String windowId) {
                    JSONObject result = new JSONObject();
                    BaseModule.add(result, "code", 0);
                    BaseModule.add(result, "type", 1);
                    BaseModule.add(result, "windowId", windowId);
                    bridgeContext.callBackResult(result);
                }

                @Override
                public void onPageCreated() {
                    JSONObject result = new JSONObject();
                    BaseModule.add(result, "code", 0);
                    BaseModule.add(result, "type", 2);
                    BaseModule.add(result, "windowId", "0");
                    bridgeContext.callBackResult(result);
                }

                @Override
                public void onFailed(String msg) {
                    JSONObject result = new JSONObject();
                    BaseModule.add(result, "code", -1);
                    bridgeContext.callBackResult(result);
                }

                @Override
                public void onNetworkError(GSDKError gsdkError) {
                    JSONObject result = new JSONObject();
                    if (gsdkError != null){
                        BaseModule.add(result, "code", gsdkError.getCode());
                        BaseModule.add(result, "message", gsdkError.getMessage());
                    }
                    bridgeContext.callBackResult(result);
                }

                // This is not a bridge reply. A close is broadcast as a window_status_change event
                // with operation close, page_type 1 when inGameId is empty and 2 otherwise, and
                // the ingame and window ids, so listeners can track windows this call opened.
                @Override
                public void onClose(String windowId, String inGameId) {
                    Log.d(TAG, "onClose " + windowId + ", " + inGameId);
                    JSONObject data = new JSONObject();
                    try {
                        data.put("action", "window_status_change");
                        data.put("message", "");
                        JSONObject params = new JSONObject();
                        params.put("operation", "close");
                        params.put("page_type", TextUtils.isEmpty(inGameId) ? 1 : 2);
                        params.put("ingame_id", inGameId);
                        params.put("window_id", windowId);
                        data.put("params", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GBridgeManager.sendEvent(mTunnel, GMGumihoEngineNotification, data);
                }

                // Messages from the page are not forwarded on this route; only the close callback
                // produces an event.
                @Override
                public void onMessage(String event, String message, HashMap<String, Object> json, String inGameId) {

                }
            });
        }
    }

    @GBridgeMethod(callName = "openFaceVerify")
    public void openFaceVerify(@GBridgeParam("type") String type,
                               @GBridgeParam GBridgeContext bridgeContext
    ) {
        SdkLog.v(TAG, "openFaceVerify");
        // Success replies with {"list": [...]} built through Gson exactly as in getSceneData, a
        // null list becoming []. A network error replies with the GSDKError fields instead.
        ServiceManager.get().getService(IRNService.class).openFaceVerify(mGameApplication.getCurrentActivity(), type, new IActivityListener() {

            @Override
            public void onMarketListGet(List<Map<String, String>> dataList) {
                Map<String, Object> rtnMap = new HashMap<>();
                List<Map<String, String>> list = dataList;
                if (list == null) {
                    list = new ArrayList<>();
                }
                Gson gson = new Gson();
                rtnMap.put("list", list);
                String s = gson.toJson(rtnMap);
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    json = new JSONObject();
                }
                bridgeContext.callBackResult(json);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject result = new JSONObject();
                if (gsdkError != null){
                    BaseModule.add(result, "code", gsdkError.getCode());
                    BaseModule.add(result, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(result);
            }
        });
    }

    @GBridgeMethod(callName = "closePage")
    public void closePage(@GBridgeParam("windowId") String windowId,
                          @GBridgeParam GBridgeContext bridgeContext) {
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // The reply is a map holding only the boolean status from the service's close callback; no
        // code or message keys are added.
        mService.closeRNWindow(activity, windowId, new WindowListener() {
            @Override
            public void onWindowClosed(boolean status) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", status);
                bridgeContext.callBackResult(map);
            }
        });
    }

    @GBridgeMethod(callName = "hidePage")
    public void hidePage(@GBridgeParam("windowId") String windowId,
                         @GBridgeParam GBridgeContext bridgeContext) {
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // Same reply shape as closePage: only {status}, taken from the service's result for hiding
        // the window.
        mService.hideRNWindow(activity, windowId, new IWindowOperationListener() {
            @Override
            public void onOperationResult(boolean status) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", status);
                bridgeContext.callBackResult(map);
            }
        });
    }

    @GBridgeMethod(callName = "showPage")
    public void showPage(@GBridgeParam("windowId") String windowId,
                         @GBridgeParam GBridgeContext bridgeContext) {
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // Mirror of hidePage for showing the window, replying with the service's boolean status.
        mService.showRNWindow(activity, windowId, new IWindowOperationListener() {
            @Override
            public void onOperationResult(boolean status) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", status);
                bridgeContext.callBackResult(map);
            }
        });
    }

    /**
     * 给指定网页发送消息
     *
     * @param windowId
     * @param event
     * @param msg
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "sendMessageToPage")
    public void sendMessageToPage(@GBridgeParam("windowId") String windowId,
                                  @GBridgeParam("event") String event,
                                  @GBridgeParam("message") String msg,
                                  @GBridgeParam GBridgeContext bridgeContext) {
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // An empty or null event is refused with code -1 and "event is null", and nothing is sent.
        // A null message is sent as "". Code 0 means the event was handed to the service, not that
        // the page received it.
        if (!TextUtils.isEmpty(event)) {
            mService.sendEventToRN(activity, event, msg == null ? "" : msg, windowId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", 0);
            bridgeContext.callBackResult(map);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", -1);
            map.put("message", "event is null");
            bridgeContext.callBackResult(map);
        }
    }

    @GBridgeMethod(callName = "setRNDebug")
    public void setRNDebug(@GBridgeParam("rnDebug") boolean status) {
        // There is no GBridgeContext parameter, so the caller gets no reply. getRNDebug reads the
        // stored flag back.
        ServiceManager.get().getService(IRNService.class).setRNDebug(status);
    }

    @GBridgeMethod(callName = "getRNDebug")
    public void getRNDebug(@GBridgeParam GBridgeContext bridgeContext) {
        // Replies with the service's current debug flag under status.
        boolean status = ServiceManager.get().getService(IRNService.class).getRNDebug();
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        bridgeContext.callBackResult(map);
    }

    /**
     * 启动绑定页面
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "startBindPage")
    public void startBindPage(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "startBindPage");
        // Uses the same success and failure reply shapes as openPage (type 1 with windowId, type 2
        // with "0"). Close and message callbacks are left empty, so this code sends no close event
        // for bind pages.
        ServiceManager.get().getService(IRNService.class).startBind(mGameApplication.getCurrentActivity(), new IRNPageListener() {
            @Override
            public void onWindowCreated(String windowId) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "type", 1);
                BaseModule.add(result, "windowId", windowId);
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onPageCreated() {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "type", 2);
                BaseModule.add(result, "windowId", "0");
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onFailed(String error) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", -1);
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject result = new JSONObject();
                if (gsdkError != null){
                    BaseModule.add(result, "code", gsdkError.getCode());
                    BaseModule.add(result, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onClose(String windowId, String inGameId) {

            }

            @Override
            public void onMessage(String event, String message, HashMap<String, Object> json, String inGameId) {

            }
        });
    }

    /**
     * 显示测试网页
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "showTestPage")
    public void showTestPage(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "showTestPage");
        // Opens the test page with the current activity and replies code 0 without waiting for it
        // to appear.
        ServiceManager.get().getService(IRNService.class).showTestPage(mGameApplication.getCurrentActivity());
        JSONObject result = new JSONObject();
        BaseModule.add(result, "code", 0);
        bridgeContext.callBackResult(result);
    }

    /**
     * 获取打开的网页列表
     *
     * @return
     */
    @GBridgeMethod(callName = "getRNPages", sync = true)
    public String getRNPages() {
        // Declared sync, so the string is returned straight to the caller rather than through a
        // context. It is BaseModule.toJson of the service's open-window list.
        List<RNWindow> list = ServiceManager.get().getService(IRNService.class).getOpenWindowList();
        return BaseModule.toJson(list);
    }

    /**
     * 关闭所有页面
     */
    @GBridgeMethod(callName = "closeAllPages")
    public void closeAllPages() {
        // There is no context parameter, so the caller gets no reply after the window stack is
        // popped.
        ServiceManager.get().getService(IRNService.class).popAllWindow(mGameApplication.getCurrentActivity());
    }

    @Override
    public String getBridgeTunnel() {
        // Returns the tunnel given at construction. That ties this module's callable methods to
        // the same tunnel its events use.
        return mTunnel;
    }

    /**
     * 给 Unity 提供的 http 请求能力
     *
     * @param url
     * @param method
     * @param parameters
     * @param headers
     * @param isJson
     * @param context
     */
    @GBridgeMethod(callName = "RURequest")
    public void request(@GBridgeParam("url") String url,
                        @GBridgeParam("type") String method,
                        @GBridgeParam("params") String parameters,
                        @GBridgeParam("headers") String headers,
                        @GBridgeParam("isJson") int isJson,
                        @GBridgeParam GBridgeContext context) {
        Log.d(TAG, "call request url = " + url + ", method = " + method + ", parameters: " + parameters + ", headers: " + headers + ", isJson: " + isJson);
        // params and headers arrive as JSON strings and are flattened into string maps with
        // optString, so numbers and nested values become their text. {"n":1,"o":{"a":2}} gives n →
        // "1" and o → "{"a":2}".
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        HashMap<String, String> params = new HashMap<>();
        // An empty or malformed params string leaves the map empty without an error reply. The
        // request still goes out.
        if (!TextUtils.isEmpty(parameters)) {
            try {
                JSONObject json = new JSONObject(parameters);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (JSONException e) {
            }
        }
        Map<String, String> header = new HashMap<>();
        // Headers follow the same rules: each top-level key becomes a header with its text value,
        // and malformed JSON leaves no headers.
        if (!TextUtils.isEmpty(headers)) {
            try {
                JSONObject json = new JSONObject(headers);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    header.put(key, json.optString(key));
                }
            } catch (JSONException e) {
            }
        }
        // The raw parameters string is passed alongside the parsed map and the isJson flag.
        // IRUService.request chooses how the body is sent.
        mService.request(url, method, params, header, parameters, isJson, new IRURequestListener() {
            @Override
            public void onSuccess(String json, String headers) {
                // Success returns the body and response headers as strings under data and headers.
                // No code key is added on this path.
                Log.d(TAG, "request success");
                JSONObject result = new JSONObject();
                BaseModule.add(result, "data", json);
                BaseModule.add(result, "headers", headers);
                context.callBackResult(result);
            }

            @Override
            public void onFail(String msg) {
                // onFail and onError produce the same reply, code -1 with the message, so the
                // caller cannot tell them apart.
                Log.d(TAG, "request onFail " + msg);
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", -1);
                BaseModule.add(result, "message", msg);
                context.callBackResult(result);
            }

            @Override
            public void onError(String msg) {
                Log.d(TAG, "request onError " + msg);
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", -1);
                BaseModule.add(result, "message", msg);
                context.callBackResult(result);
            }
        });
    }

    /**
     * 打开url
     *
     * @param url
     * @param context bridge 返回体
     */
    @GBridgeMethod(callName = "RUOpenUrl")
    public void ruOpenUrl(@GBridgeParam("url") String url,
                          @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "ruOpenUrl " + url);
        // Behaves like openUrl under another call name: the URL goes to the market opener and the
        // empty reply is sent without waiting.
        ServiceManager.get().getService(IRNService.class).appOpenMarketUrl(mGameApplication.getCurrentActivity(), url);
        context.callBackResult(new JSONObject());
    }

    /**
     * 获取用户信息
     *
     * @param context bridge 返回体
     */
    @GBridgeMethod(callName = "RUGetUserInfo")
    public void ruGetUserInfo(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "ruGetUserInfo");
        JSONObject data = new JSONObject();
        // The reply is {data: {access_token, sdk_open_id, channel}}. channel is added only when
        // the service's common params exist and contain that key.
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        BaseModule.add(data, "access_token", mService.getAccessToken());
        BaseModule.add(data, "sdk_open_id", mService.getUniqueId());
        HashMap<String, String> commonParams = mService.getCommonParams();
        if (commonParams != null && commonParams.containsKey("channel")) {
            BaseModule.add(data, "channel", commonParams.get("channel"));
        }
        JSONObject result = new JSONObject();
        BaseModule.add(result, "data", data);
        context.callBackResult(result);
    }

    /**
     * 获取公共参数
     *
     * @param context bridge 返回体
     */
    @GBridgeMethod(callName = "RUGetCommonParams")
    public void ruGetCommonParams(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "ruGetCommonParams");
        // Common params are copied into result first, and the named fields below are added
        // afterwards into the same object.
        JSONObject result = new JSONObject();
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        HashMap<String, String> commonParams = mService.getCommonParams();
        if (commonParams != null) {
            Set<Map.Entry<String, String>> entries = commonParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                BaseModule.add(result, entry.getKey(), entry.getValue());
            }
        }
        BaseModule.add(result, "game_id", mService.getGameId());
        BaseModule.add(result, "access_token", mService.getAccessToken());
        // sdk_language joins the default locale's language and country with an underscore. A US
        // English locale gives "en_US"; a locale with no country gives "en_".
        BaseModule.add(result, "sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        BaseModule.add(result, "did", mService.getDeviceId());
        BaseModule.add(result, "sdk_app_id", mService.getAppId());
        BaseModule.add(result, "sdk_version", mService.getSdkVersion());
        BaseModule.add(result, "gumiho_version", mService.getGumihoVersion());
        BaseModule.add(result, "server_id", mService.getServerId());
        BaseModule.add(result, "role_id", mService.getRoleId());
        BaseModule.add(result, "role_name", mService.getRoleName());
        BaseModule.add(result, "friend_role_id", mService.getHostRoleId());
        BaseModule.add(result, "friend_uid", mService.getHostGsdkOpenId());
        BaseModule.add(result, "sdk_open_id", mService.getUniqueId());
        // hostLoaction and serverRegion both carry getServerRegion, so either key may be read for
        // the region.
        BaseModule.add(result, "hostLoaction", mService.getServerRegion());
        BaseModule.add(result, "serverRegion", mService.getServerRegion());
        BaseModule.add(result, "secretUid", mService.getSecretUid());
        BaseModule.add(result, "sdk_open_id", mService.getUniqueId());
        BaseModule.add(result, "channel_op", mService.getChannelOp());

        // The fields are wrapped as data with code 0 and message "success". This method has no
        // failure reply.
        JSONObject data = new JSONObject();
        BaseModule.add(data, "data", result);
        BaseModule.add(data, "code", 0);
        BaseModule.add(data, "message", "success");
        context.callBackResult(data);
    }

    /**
     * 埋点上报
     *
     * @param eventName
     * @param category
     * @param metric
     * @param extra
     * @param context
     */
    @GBridgeMethod(callName = "RUMonitorEvent")
    public void ruMonitorEvent(@GBridgeParam("eventName") String eventName,
                               @GBridgeParam("category") String category,
                               @GBridgeParam("metric") String metric,
                               @GBridgeParam("extra") String extra,
                               @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "ruMonitorEvent");
        // category, metric and extra are each parsed separately. Empty or malformed text becomes
        // an empty JSONObject, so the event is still reported with whichever fields did parse.
        JSONObject categoryJson = new JSONObject();
        if (!TextUtils.isEmpty(category)) {
            try {
                categoryJson = new JSONObject(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject metricJson = new JSONObject();
        if (!TextUtils.isEmpty(metric)) {
            try {
                metricJson = new JSONObject(metric);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject extraJson = new JSONObject();
        if (!TextUtils.isEmpty(extra)) {
            try {
                extraJson = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // eventName is passed on without a check, and the empty reply does not wait for the
        // report.
        ServiceManager.get().getService(IRUService.class).monitorEvent(eventName, categoryJson, metricJson, extraJson);
        context.callBackResult(new JSONObject());
    }

    /**
     * 获取KV配置
     *
     * @param context bridge 返回体
     */
    @GBridgeMethod(callName = "RUGetKVConfig")
    public void ruGetKvConfig(@GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "RUGetKVConfig");
        JSONObject result = new JSONObject();
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        // The reply is built from a Map through new JSONObject(map), giving {config,
        // bundlePrePath} with no code or message keys.
        Map<String, Object> data = new HashMap<>();
        data.put("config", mService.getKvConfig());
        data.put("bundlePrePath", mService.bundlePrePath());
        context.callBackResult(new JSONObject(data));
    }

    /**
     * 同步Gecko
     *
     * @param context bridge 返回体
     */
    @GBridgeMethod(callName = "syncGecko")
    public void syncGecko(@GBridgeParam GBridgeContext context) {
        IRNService mService = ServiceManager.get().getService(IRNService.class);
        // The service lookup is checked for null here, and the empty reply is sent whether or not
        // the sync ran.
        if (mService != null) {
            mService.syncGecko();
        }
        context.callBackResult(new JSONObject());
    }

    /**
     * 检查能否打开url
     *
     * @param url
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RULinkingCanOpenUrl")
    public void ruLinkingCanOpenUrl(@GBridgeParam("url") String url,
                                    @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "ruLinkingCanOpenUrl " + url);
        // An empty url fails with code -1. Otherwise canOpen is true when the package manager
        // resolves an ACTION_VIEW intent for the URL to some activity. On recent Android versions
        // that depends on which apps this package may see.
        if (TextUtils.isEmpty(url)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "url is empty");
            bridgeContext.callBackResult(json);
        } else {
            try {
                boolean isOpened = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = intent.resolveActivity(mGameApplication.getApplication().getPackageManager());
                isOpened = componentName != null;
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", 0);
                BaseModule.add(json, "canOpen", isOpened);
                BaseModule.add(json, "message", "success");
                bridgeContext.callBackResult(json);
            } catch (Exception e) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", -1);
                BaseModule.add(json, "message", e.getMessage());
                bridgeContext.callBackResult(json);
            }
        }
    }

    /**
     * 打开 url
     *
     * @param url
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RULinkingOpenUrl")
    public void ruLinkingOpenUrl(@GBridgeParam("url") String url,
                                 @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "RULinkingOpenUrl " + url);
        if (TextUtils.isEmpty(url)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "url is empty");
            bridgeContext.callBackResult(json);
        } else {
            try {
                Activity activity = mGameApplication.getCurrentActivity();
                // normalizeScheme lower-cases the scheme, so "HTTPS:..." and "https:..." resolve
                // alike.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                String pkgName = mGameApplication.getApplication().getPackageName();
                ComponentName componentName = intent.resolveActivity(mGameApplication.getApplication().getPackageManager());
                String resolvePkgName = "";

                if (componentName != null) {
                    resolvePkgName = componentName.getPackageName();
                }

                // NEW_TASK is required when starting from the Application context. It is also
                // added when the target resolves to another package or to nothing (resolvePkgName
                // stays ""), so external apps open in their own task. A link handled by this app's
                // own package starts in the current activity's task.
                if (activity == null || !pkgName.equals(resolvePkgName)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // When nothing handles the intent, startActivity throws ActivityNotFoundException.
                // The catch below then replies code -1 with its message.
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    mGameApplication.getApplication().startActivity(intent);
                }

                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", 0);
                BaseModule.add(json, "message", "success");
                bridgeContext.callBackResult(json);
            } catch (Exception e) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", -1);
                BaseModule.add(json, "message", e.getMessage());
                bridgeContext.callBackResult(json);
            }
        }
    }

    /**
     * 拉起图片选择器
     *
     * @param chooseType
     * @param needCompress
     * @param spanCount
     * @param isGif
     * @param maxSelectCount
     * @param selectedList
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUPickMedia")
    public void ruPickMedia(@GBridgeParam("chooseType") String chooseType,
                            @GBridgeParam("needCompress") boolean needCompress,
                            @GBridgeParam("spanCount") int spanCount,
                            @GBridgeParam("isGif") boolean isGif,
                            @GBridgeParam("maxSelectCount") int maxSelectCount,
                            @GBridgeParam("selectedMedia") String selectedList,
                            @GBridgeParam("maxDuration") int maxDuration,
                            @GBridgeParam("maxDurationHintString") String maxDurationHintString,
                            @GBridgeParam GBridgeContext bridgeContext) {
        // The bridge reply only says the picker started; the picked media arrive later as a
        // GMRNUnityMediaSelect event. Without a current activity the call fails at once with code
        // -1 and no picker opens.
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        if (activity != null) {
            mService.pickMedia(activity, chooseType, needCompress, spanCount, isGif, maxSelectCount, selectedList,
                    maxDuration, maxDurationHintString, new OnMediaSelectorCallbackListener() {
                        @Override
                        public void onResult(String result) {
                            JSONObject json = new JSONObject();
                            BaseModule.add(json, "code", 0);
                            BaseModule.add(json, "message", "success");
                            // result must be a JSON array string. If it is not, the event still
                            // goes out with code 0 and "success" but without a data key.
                            try {
                                BaseModule.add(json, "data", new JSONArray(result));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            GBridgeManager.sendEvent(mTunnel, GMRNUnityMediaSelect, json);
                        }

                        // A cancel sends code -1 with message "onCancel" on the same event, so
                        // receivers tell the outcome by code.
                        @Override
                        public void onCancel() {
                            JSONObject json = new JSONObject();
                            BaseModule.add(json, "code", -1);
                            BaseModule.add(json, "message", "onCancel");
                            GBridgeManager.sendEvent(mTunnel, GMRNUnityMediaSelect, json);
                        }
                    });
            // This reply is sent before the user picks anything, so callers must wait for the
            // event for the selection itself.
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", 0);
            BaseModule.add(json, "message", "success");
            bridgeContext.callBackResult(json);
        } else {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "activity is null");
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 图片预览
     *
     * @param position
     * @param selectedList
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUPreviewImage")
    public void ruPreviewImage(@GBridgeParam("position") int position,
                               @GBridgeParam("selected") String selectedList,
                               @GBridgeParam GBridgeContext bridgeContext) {
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // Code 0 means the preview was requested at the given position with the current activity,
        // not that it was shown. A missing activity gives code -1.
        if (activity != null) {
            mService.previewMedia(activity, position, selectedList);
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", 0);
            BaseModule.add(json, "message", "success");
            bridgeContext.callBackResult(json);
        } else {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "activity is null");
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 上传图片或视频
     *
     * @param domain           domain
     * @param uploadRes        uploadRes
     * @param topAccessKey     topAccessKey
     * @param topSecretKey     topSecretKey
     * @param topSessionToken  topSessionToken
     * @param spaceName        spaceName
     * @param uploadType       uploadType
     * @param taskId           taskId
     * @param bridgeContext    bridgeContext
     */
    @GBridgeMethod(callName = "RUUploadMedia")
    public void ruUploadMedia(@GBridgeParam("domain") String domain,
                                @GBridgeParam("uploadRes") String uploadRes,
                                @GBridgeParam("topAccessKey") String topAccessKey,
                                @GBridgeParam("topSecretKey") String topSecretKey,
                                @GBridgeParam("topSessionToken") String topSessionToken,
                                @GBridgeParam("spaceName") String spaceName,
                                @GBridgeParam("uploadType") String uploadType,
                                @GBridgeParam("taskId") String taskId,
                                @GBridgeParam GBridgeContext bridgeContext) {
        // Six inputs are checked in order, and the first empty one ends the call with code -1
        // before any service is used. taskId is passed on without a check.
        if (TextUtils.isEmpty(domain)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "domain is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        if (TextUtils.isEmpty(uploadRes)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "uploadRes is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        if (TextUtils.isEmpty(topAccessKey)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "uploadRes is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        if (TextUtils.isEmpty(topSecretKey)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "topSecretKey is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        if (TextUtils.isEmpty(topSessionToken)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "topSessionToken is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        if (TextUtils.isEmpty(spaceName)) {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "spaceName is empty");
            bridgeContext.callBackResult(json);
            return;
        }
        // uploadRes must be a JSON array of objects, each read for its path. An empty array is
        // rejected, and text that is not a JSON array is reported with the parser's message.
        IRUService mService = ServiceManager.get().getService(IRUService.class);
        try {
            JSONArray array = new JSONArray(uploadRes);
            if (array.length() > 0){
                String[] path = new String[array.length()];
                for (int i = 0; i < array.length(); i++){
                    // Each path comes from optString, so an element without path gives "".
                    // [{"path":"/a.jpg"},{"size":3}] gives the paths "/a.jpg" and "".
                    JSONObject object = (JSONObject)array.get(i);
                    if (object != null) {
                        path[i] = object.optString("path");
                    } else {
                        path[i] = "";
                    }
                }
                // uploadType selects the route: "image" uploads every path, "video" uploads only
                // path[0], and any other value ends with code -1.
                if ("image".equals(uploadType)) {
                    mService.uploadImages(domain, path, topAccessKey, topSecretKey,
                            topSessionToken, spaceName, taskId, new IRUUploadListener() {
                                @Override
                                public void onNotify(int code, Map<String, Object> data) {
                                    // Notify codes map to events. Code 1 sends the progress data
                                    // as event_gumiho_image_upload_progress, 0 reports all images
                                    // done, and 6 and 7 report one image's success or failure.
                                    // Other codes are dropped.
                                    switch (code) {
                                        // process image progress
                                        case MsgIsUpdateProgress_image:
                                            {
                                                Log.d(TAG, "upload image progress ");
                                                GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_PROGRESS,
                                                    data);
                                            }
                                            break;
                                            // complete img upload when all pictures are uploaded
                                        case MsgIsComplete_image: {
                                            Log.d(TAG, "upload image complete");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_SUCCESS,
                                                data);
                                        }
                                        break;

                                        case MsgIsSingleImageComplete_image: {
                                            GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_SUCCESS_SINGLE,
                                                data);
                                        }
                                        break;
                                        // img upload fail
                                        case MsgIsFail_image: {
                                            Log.d(TAG, "upload image fail");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_FAIL,
                                                    data);
                                        }
                                        break;
                                        case MsgIsSingleImageFail_image: {
                                            Log.d(TAG, "upload single image fail");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_FAIL_SINGLE,
                                                data);
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    // Errors are sent as their own event, with code as the string
                                    // "-1" rather than a number, plus the message.
                                    HashMap<String, Object > data = new HashMap<>();
                                    data.put("code", "-1");
                                    data.put("message", errorMsg);
                                    GBridgeManager.sendEvent(mTunnel, EVENT_IMAGE_UPLOAD_ERROR, data);
                                }
                            });
                    // This reply confirms only that the upload started. Progress, completion and
                    // failure come through the events registered in the constructor.
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", 0);
                    BaseModule.add(json, "message", "uploadImage call success, waiting for message");
                    bridgeContext.callBackResult(json);
                } else if ("video".equals(uploadType)){
                    //video uploading
                    mService.uploadVideo(domain, path[0], topAccessKey, topSecretKey,
                            topSessionToken, spaceName, taskId, new IRUUploadListener() {
                                @Override
                                public void onNotify(int code, Map<String, Object> data) {
                                    // Same mapping for video, with codes 0, 1, 2 and 3. The
                                    // single-image codes 6 and 7 fall to default and are ignored
                                    // here.
                                    switch (code) {
                                        // process video progress
                                        case MsgIsUpdateProgress_video:
                                            Log.d(TAG, "upload video progress");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_VIDEO_UPLOAD_PROGRESS,
                                                    data);
                                            break;
                                        // video upload complete
                                        case MsgIsComplete_video:
                                            Log.d(TAG, "upload video complete");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_VIDEO_UPLOAD_SUCCESS,
                                                    data);
                                            break;

                                        case MsgIsUploadCancel_video:
                                            Log.d(TAG, "upload video cancel");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_VIDEO_UPLOAD_CANCEL,
                                                    data);
                                            break;

                                        // video upload fail
                                        case MsgIsFail_video:
                                            Log.d(TAG, "upload video fail");
                                            GBridgeManager.sendEvent(mTunnel, EVENT_VIDEO_UPLOAD_FAIL,
                                                    data);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    HashMap<String, Object > data = new HashMap<>();
                                    data.put("code", "-1");
                                    data.put("message", errorMsg);
                                    GBridgeManager.sendEvent(mTunnel, EVENT_VIDEO_UPLOAD_ERROR, data);
                                }
                            });
                    // As with images, code 0 here means only that uploadVideo was called; the
                    // outcome arrives through the video events.
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", 0);
                    BaseModule.add(json, "message", "uploadVideo call success, waiting for message");
                    bridgeContext.callBackResult(json);
                } else {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", -1);
                    BaseModule.add(json, "message", "spaceName is empty");
                    bridgeContext.callBackResult(json);
                }
            } else {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", -1);
                BaseModule.add(json, "message", "uploadRes is empty");
                bridgeContext.callBackResult(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "uploadRes should be jsonarray string " + e.getMessage());
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * Recursively converts a JSONObject into a HashMap, turning nested arrays into ArrayList
     * through toList and nested objects into HashMap, so services receive plain collections.
     * {"a":[1,{"b":2}]} becomes {a=[1, {b=2}]}. Other values, including JSONObject.NULL, are kept
     * as org.json returns them.
     */
    public static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }

            map.put(key, value);
        }
        return map;
    }

    /**
     * Mirror of toMap for arrays. Element order is kept and nested containers are converted the
     * same way.
     */
    public static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }

            list.add(value);
        }
        return list;
    }

    /**
     * 抖音分享
     *
     * @param shareContentModel shareContentModel
     */
    @GBridgeMethod(callName = "RUShareDouYinContent")
    public void ruShareDouYinContent(@GBridgeParam("shareContentModel") JSONObject shareContentModel,
                                @GBridgeParam GBridgeContext bridgeContext) {
        // The JSON share model is converted to nested maps first. Any exception, a null model
        // included, becomes code -1 with an "exception: " message and the service is not called.
        try {
            HashMap<String, Object> model = toMap(shareContentModel);
            IRUService mService = ServiceManager.get().getService(IRUService.class);
            mService.shareDouYinContent(mGameApplication.getCurrentActivity(), model, new ShareDouYinCallback() {
                @Override
                public void onSucc(HashMap result) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", 0);
                    // data is JsonMapper's rendering of the result map. On failure the service's
                    // code is replaced by -1 and only its message is kept.
                    BaseModule.add(json, "data", JsonMapper.toJson(result));
                    bridgeContext.callBackResult(json);
                }

                @Override
                public void onFail(String code, String msg) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", -1);
                    BaseModule.add(json, "message", msg);
                    bridgeContext.callBackResult(json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "exception: " + e.getMessage());
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 抖音授权登录
     *
     * @param douYinAuthModel douYinAuthModel
     */
    @GBridgeMethod(callName = "RUAuthDouYinScopes")
    public void ruAuthDouYinScopes(@GBridgeParam("douYinAuthModel") JSONObject douYinAuthModel,
                                   @GBridgeParam GBridgeContext bridgeContext) {
        try {
            // douYinAuthScopes must be an array inside the model, which toMap turns into a List. A
            // missing key gives an empty scope array.
            HashMap<String, Object> model = toMap(douYinAuthModel);
            List<String> authScopes = (List<String>) model.get("douYinAuthScopes");
            String[] scopes = new String[0];
            if (authScopes != null) {
                scopes = new String[authScopes.size()];
                int index = 0;
                // Null elements are skipped, so their slots stay null at the end of the array:
                // ["a",null,"b"] gives {"a","b",null}.
                for (Object scope : authScopes) {
                    if (scope != null) {
                        scopes[index++] = scope.toString();
                    }
                }
            }
            IRUService mService = ServiceManager.get().getService(IRUService.class);
            // Unlike the share call, success passes on the service's own code, and failure keeps
            // the service's string code rather than -1.
            mService.authDouYinScope(mGameApplication.getCurrentActivity(), scopes, new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap result) {
                    JSONObject json = new JSONObject();
                    // linkAuthResult is cast to HashMap and rendered by JsonMapper, so the caller
                    // receives it in that rendered form.
                    BaseModule.add(json, "code", result.get("code"));
                    BaseModule.add(json, "linkAuthResult", JsonMapper.toJson((HashMap)result.get("linkAuthResult")));
                    bridgeContext.callBackResult(json);
                }

                @Override
                public void onFail(String code, String msg) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", code);
                    BaseModule.add(json, "message", msg);
                    bridgeContext.callBackResult(json);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "douYinAuthScopes should be jsonarray string " + e.getMessage());
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 抖音查询用户登录信息
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUQueryDouYinLinkInfo")
    public void ruQueryDouYinLinkInfo(@GBridgeParam GBridgeContext bridgeContext) {
        try {
            IRUService mService = ServiceManager.get().getService(IRUService.class);
            // Needs no input. It replies with the service's code and the linkAuthResult map
            // rendered by JsonMapper, or with the failure code and message.
            mService.queryDouYinLinkInfo(new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap result) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", result.get("code"));
                    BaseModule.add(json, "linkAuthResult", JsonMapper.toJson((HashMap)result.get("linkAuthResult")));
                    bridgeContext.callBackResult(json);
                }

                @Override
                public void onFail(String code, String msg) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", code);
                    BaseModule.add(json, "message", msg);
                    bridgeContext.callBackResult(json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "exception: " + e.getMessage());
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 抖音打开名片
     *
     * @param douYinCardJson douYinCardJson
     */
    @GBridgeMethod(callName = "RUShowDouYinCard")
    public void ruShowDouYinCard(@GBridgeParam("douYinCardModel") JSONObject douYinCardJson,
                                 @GBridgeParam GBridgeContext bridgeContext) {
        try {
            // Runs in two steps. Link info is queried first, and the card is shown only when that
            // info holds an accessToken, with the token and openId copied into the model as
            // hostAccessToken and hostOpenId.
            HashMap<String, Object> douYinCardModel = toMap(douYinCardJson);
            IRUService mService = ServiceManager.get().getService(IRUService.class);
            mService.queryDouYinLinkInfo(new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap result) {
                    HashMap<String, Object> linkinfo = (HashMap<String, Object>) result.get("linkAuthResult");
                    JSONObject json = new JSONObject();
                    // Missing link info, a missing accessToken key and an empty token each end the
                    // flow with code -1 and their own message, so the card service is not called.
                    if (linkinfo == null) {
                        BaseModule.add(json, "code", -1);
                        BaseModule.add(json, "message", "linkinfo is null");
                        bridgeContext.callBackResult(json);
                        return;
                    }
                    // 取不到 accessToken 直接返回
                    if (!linkinfo.containsKey("accessToken")) {
                        BaseModule.add(json, "code", -1);
                        BaseModule.add(json, "message", "accessToken is null");
                        bridgeContext.callBackResult(json);
                        return;
                    }
                    // The token is checked as text via String.valueOf, which renders a null value
                    // as "null".
                    if (TextUtils.isEmpty(String.valueOf(linkinfo.get("accessToken")))) {
                        BaseModule.add(json, "code", -1);
                        BaseModule.add(json, "message", "accessToken is empty");
                        bridgeContext.callBackResult(json);
                        return;
                    }
                    //取到 accessToken 继续流程
                    douYinCardModel.put("hostAccessToken", linkinfo.get("accessToken"));
                    // openId is copied as found and is null when the link info has no such key.
                    douYinCardModel.put("hostOpenId", linkinfo.get("openId"));

                    // The final reply comes from this nested callback. Code 0 on success; on
                    // failure -1 with the card service's message.
                    mService.showDouYinCard(mGameApplication.getCurrentActivity(), douYinCardModel, new ShowDouyinCardCallback() {
                        @Override
                        public void onSucc() {
                            JSONObject json = new JSONObject();
                            BaseModule.add(json, "code", 0);
                            BaseModule.add(json, "message", "open DouYinCard success");
                            bridgeContext.callBackResult(json);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            JSONObject json = new JSONObject();
                            BaseModule.add(json, "code", -1);
                            BaseModule.add(json, "message", msg);
                            bridgeContext.callBackResult(json);
                        }
                    });
                }

                @Override
                public void onFail(String code, String msg) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", code);
                    BaseModule.add(json, "message", msg);
                    bridgeContext.callBackResult(json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject json = new JSONObject();
            BaseModule.add(json, "code", -1);
            BaseModule.add(json, "message", "exception: " + e.getMessage());
            bridgeContext.callBackResult(json);
        }
    }

    /**
     * 通知游戏bundle管理器是否在运行中
     *
     * @param running       是否在运行
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUSetBundleRunning")
    public void ruSetBundleRunning(@GBridgeParam("running") boolean running,
                                   @GBridgeParam GBridgeContext bridgeContext) {
        try {
            SdkLog.v(TAG, "ruSetBundleRunning: " + running);
            // The class is loaded by name through reflection, so a missing class or method is
            // caught here like any other failure. invoke receives the Class object as its
            // receiver, which Java ignores for a static method.
            Class<?> bundleFileCopy = Class.forName("com.bytedance.react.framework.utils.BundleFileCopy");
            Method setRUBundleRunning = bundleFileCopy.getDeclaredMethod("setBundleRunning", boolean.class);
            setRUBundleRunning.invoke(bundleFileCopy, running);
            SdkLog.v(TAG, "ruSetBundleRunning succ ");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Code 0 is sent whether or not the reflective call succeeded; failures show only in the
        // printed stack trace.
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", 0);
        BaseModule.add(json, "message", "success");
        bridgeContext.callBackResult(json);
    }

    @GBridgeMethod(callName = "RUSaveImage")
    public void ruSaveImage(@GBridgeParam("url") String urlPath,
                            @GBridgeParam GBridgeContext bridgeContext) {
        try {
            SdkLog.v(TAG, "ruSaveImage: " + urlPath);
            // An empty url is refused with code -1 before the service is looked up.
            if (TextUtils.isEmpty(urlPath)) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", -1);
                BaseModule.add(json, "message", "url is null");
                bridgeContext.callBackResult(json);
                return;
            }

            IRUService service = ServiceManager.get().getService(IRUService.class);
            service.saveImageToAlbum(mGameApplication.getCurrentActivity(), urlPath, new ISaveImageListener() {
                @Override
                public void onSuccess(int code, File file) {
                    JSONObject json = new JSONObject();
                    // A success callback without a file is still reported as code -1 with "image
                    // is null". Otherwise the service's code and the file's absolute path are
                    // sent.
                    if (file != null) {
                        BaseModule.add(json, "code", code);
                        BaseModule.add(json, "data", file.getAbsolutePath());
                        BaseModule.add(json, "message", "success");
                    } else {
                        BaseModule.add(json, "code", -1);
                        BaseModule.add(json, "message", "image is null");
                    }
                    bridgeContext.callBackResult(json);
                }

                @Override
                public void onFail(int code, String msg) {
                    JSONObject json = new JSONObject();
                    BaseModule.add(json, "code", code);
                    BaseModule.add(json, "message", msg);
                    bridgeContext.callBackResult(json);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载 gecko 资源 channel
     * @param channel  资源通道名
     * @param filter   文件
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RuLoadGeckoResChannel")
    public void ruLoadGeckoResChannel(@GBridgeParam("channel") String channel,
                                      @GBridgeParam("file") String filter,
                                      @GBridgeParam GBridgeContext bridgeContext) {
        Activity activity = mGameApplication.getCurrentActivity();
        // Replies once with the listener's code, channel and message. The channel sent is the one
        // the service reports, since the callback parameter shadows the method's channel argument.
        ServiceManager.get().getService(IRUService.class).loadGeckoResChannel(activity, channel, filter, new IGumihoGeckoResListener() {
            @Override
            public void onResult(int code, String channel, String msg) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", code);
                BaseModule.add(json, "channel", channel);
                BaseModule.add(json, "message", msg);
                bridgeContext.callBackResult(json);
            }
        });
    }

    /**
     * 获取 gecko 资源路径
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUGetGeckoResPath")
    public void ruGetGeckoResPath(@GBridgeParam GBridgeContext bridgeContext) {
        // Synchronous lookup: the reply is code 0 with the service's path string as data.
        String data = ServiceManager.get().getService(IRUService.class).getGeckoResPath();
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", 0);
        BaseModule.add(json, "data", data);
        bridgeContext.callBackResult(json);
    }

    /**
     * 获取资源通道的版本
     * @param channel  资源通道名
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUGetGeckoResChannelVersion")
    public void ruGetGeckoResChannelVersion(@GBridgeParam("channel") String channel,
                                            @GBridgeParam GBridgeContext bridgeContext) {
        Activity activity = mGameApplication.getCurrentActivity();
        // Returns the channel's version string as data with code 0. The call does not wait on a
        // listener.
        String data = ServiceManager.get().getService(IRUService.class).getGeckoResChannelVersion(activity, channel);
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", 0);
        BaseModule.add(json, "data", data);
        bridgeContext.callBackResult(json);
    }

    /**
     * 获取资源通道下名称为 fileName 的文件，是否在本地存在
     * @param channel   资源通道名
     * @param fileName  文件名称
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUGeckoResFileExist")
    public void ruGeckoResFileExist(@GBridgeParam("channel") String channel,
                                    @GBridgeParam("file") String fileName,
                                    @GBridgeParam GBridgeContext bridgeContext) {
        Activity activity = mGameApplication.getCurrentActivity();
        // data is the boolean result, and the code is 0 whether the file exists or not.
        boolean isExist = ServiceManager.get().getService(IRUService.class).geckoResFileExist(activity, channel, fileName);
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", 0);
        BaseModule.add(json, "data", isExist);
        bridgeContext.callBackResult(json);
    }

    /**
     * 释放gecko资源 channel
     * @param channel  资源通道名
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUReleaseGeckoResChannel")
    public void ruReleaseGeckoResChannel(@GBridgeParam("channel") String channel,
                                         @GBridgeParam GBridgeContext bridgeContext) {
        Activity activity = mGameApplication.getCurrentActivity();
        // Mirror of ruLoadGeckoResChannel for release. The reply carries the service's code,
        // reported channel and message.
        ServiceManager.get().getService(IRUService.class).releaseGeckoResChannel(activity, channel, new IGumihoGeckoResListener() {
            @Override
            public void onResult(int code, String channel, String msg) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", code);
                BaseModule.add(json, "channel", channel);
                BaseModule.add(json, "message", msg);
                bridgeContext.callBackResult(json);
            }
        });
    }

    /**
     * 释放所有gecko资源 channel
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "RUReleaseGeckoResAllChannels")
    public void ruReleaseGeckoResAlChannels(@GBridgeParam GBridgeContext bridgeContext) {
        JSONObject json = new JSONObject();
        // Releases through a call that returns nothing, then replies success without any
        // per-channel result.
        ServiceManager.get().getService(IRUService.class).releaseGeckoResAlChannels();
        BaseModule.add(json, "code", 0);
        BaseModule.add(json, "message", "success");
        bridgeContext.callBackResult(json);
    }

    @GBridgeMethod(callName = "RUGetHostUrl", sync = true)
    public String ruGetHostUrl() {
        // Sync call: the host URL string is returned straight to the caller rather than through a
        // context.
        IGumihoService gumihoService = ServiceManager.get().getService(IGumihoService.class);
        return gumihoService.getGumihoHostUrl();
    }

    @GBridgeMethod(callName = "GumihoFetchEntryInfo")
    public void gumihoFetchEntryInfo(@GBridgeParam("type") String entryType,
                                     @GBridgeParam("version") long rnActivityBundleVersion,
                                     @GBridgeParam GBridgeContext bridgeContext) {
        IGumihoService gumihoService = ServiceManager.get().getService(IGumihoService.class);
        // The service's response text is parsed here. Code 0 replies with only a data key holding
        // the data object as a JSON string. Any other code, including FETCH_NETWORK_ERROR when
        // code is missing, replies with code and message.
        gumihoService.fetchEntryInfo(mGameApplication.getApplication(), entryType, rnActivityBundleVersion, new IRuleListListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject json = new JSONObject();
                try {
                    JSONObject response = new JSONObject(data);
                    int code = response.optInt("code", FETCH_NETWORK_ERROR);
                    String message = response.optString("message", "");
                    // With {"code":0,"data":{"x":1}} the reply is data "{\"x\":1}". A missing or
                    // non-object data field gives "{}".
                    if (code == 0) {
                        JSONObject dataJson = response.optJSONObject("data");
                        if (dataJson == null) {
                            dataJson = new JSONObject();
                        }
                        BaseModule.add(json, "data", dataJson.toString());
                    } else {
                        BaseModule.add(json, "code", code);
                        BaseModule.add(json, "message", message);
                    }
                } catch (Exception e) {
                    BaseModule.add(json, "code", -1);
                    BaseModule.add(json, "message", e.getMessage());
                }
                bridgeContext.callBackResult(json);
            }

            @Override
            public void onFailed(int code, String message) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", code);
                BaseModule.add(json, "message", message);
                bridgeContext.callBackResult(json);
            }
        });
    }

    @GBridgeMethod(callName = "GumihoFetchNotify")
    public void gumihoFetchNotify(@GBridgeParam("type") String entryType,
                                     @GBridgeParam("version") long rnActivityBundleVersion,
                                     @GBridgeParam GBridgeContext bridgeContext) {
        IGumihoService gumihoService = ServiceManager.get().getService(IGumihoService.class);
        // Same parsing and reply rules as gumihoFetchEntryInfo, except that data is expected to be
        // a JSON array.
        gumihoService.fetchNotify(mGameApplication.getApplication(), entryType, rnActivityBundleVersion, new INotifyListListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject json = new JSONObject();
                try {
                    JSONObject response = new JSONObject(data);
                    int code = response.optInt("code", FETCH_NETWORK_ERROR);
                    String message = response.optString("message", "");
                    if (code == 0) {
                        // A missing or non-array data field gives "[]", so on code 0 the caller
                        // always receives array text.
                        JSONArray dataArray = response.optJSONArray("data");
                        if (dataArray == null) {
                            dataArray = new JSONArray();
                        }
                        BaseModule.add(json, "data", dataArray.toString());
                    } else {
                        BaseModule.add(json, "code", code);
                        BaseModule.add(json, "message", message);
                    }
                } catch (Exception e) {
                    BaseModule.add(json, "code", -1);
                    BaseModule.add(json, "message", e.getMessage());
                }
                bridgeContext.callBackResult(json);
            }

            @Override
            public void onFailed(int code, String message) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "code", code);
                BaseModule.add(json, "message", message);
                bridgeContext.callBackResult(json);
            }
        });
    }
}
