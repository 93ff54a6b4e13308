/*
 * Exposes bridge calls, each marked with GBridgeMethod and a callName, that pass requests to
 * IRNService or IRNEngineService looked up through ModuleManager. Most calls take the current
 * Activity from ActivityLifeCycleUtil, hand it to the service with their arguments, and answer
 * through the GBridgeContext with a map or JSONObject holding code, message, status or data. Some
 * answer at once, some only when a service listener fires, and openPage, setRNDebug and
 * closeAllPages send nothing back. The only instance state is the tunnel string.
 * registerReactNative must run before notifications can reach the bridge, because it registers the
 * GMRNUnityNotification event and installs the listener that sends them.
 */
package com.bytedance.gumiho.bridge.module;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.gumiho.bridge.util.ActivityLifeCycleUtil;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gumiho RN class
 *
 */
public class GumihoModule implements BaseModule {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with the instance, the
     * arguments and a per-method key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GumihoModule";
    /**
     * Tunnel given to the constructor and fixed for the instance's life; getBridgeTunnel returns
     * it, and event registration and sendEvent both use it.
     */
    private final String mTunnel;
    /**
     * Event name used both when registering and when sending forwarded notifications, so the two
     * sides stay in step only while they share this one constant.
     */
    private static final String GMRNUnityNotification  = "GMRNUnityNotification";

    public GumihoModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * register RN Bridge
     */
    @GBridgeMethod(callName = "registerReactNative")
    public void registerReactNative(@GBridgeParam("astc_support") boolean astc_support, @GBridgeParam("unity_version") String unity_version, @GBridgeParam GBridgeContext bridgeContext) {
        // When PatchProxy.proxy returns a non-null result the body is skipped; the boolean is
        // boxed as a Byte of 1 or 0 because the argument array holds objects. Every bridge method
        // and listener callback below opens with the same guard.
        if (PatchProxy.proxy(new Object[]{new Byte(astc_support ? (byte)1 : (byte)0), unity_version, bridgeContext}, this, changeQuickRedirect, false, "8834d4675515eaf950f8a4093b45dddd") != null) {
            return;
        }
        // The event is registered before the listener is installed, so the first forwarded
        // notification already has a registered event to be sent on.
        GBridgeManager.registerEvent(mTunnel, GMRNUnityNotification);
        // Every call of registerReactNative installs a new anonymous listener object on the
        // service.
        ModuleManager.INSTANCE.getService(IRNService.class).registerRNUnityNotificationListener(new IUnityNotificationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Forwards Unity notifications to the bridge
             */
            @Override
            public void OnUnityRegisterUpdateListener(UnityMessage msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "78e30dc23ae2cec724105195eee77c91") != null) {
                    return;
                }
                // A null message is dropped and no event is sent.
                if (msg == null) {
                    return;
                }
                Log.d("GumihoModule", msg.getMessage() + ", " + msg.getAction());
                // The payload puts action, message and messageType at the top level and the
                // message's own map under the params key.
                JSONObject params = new JSONObject();
                BaseModule.add(params, "action", msg.getAction());
                BaseModule.add(params, "message", msg.getMessage());
                BaseModule.add(params, "messageType", msg.getMessageType());
                Map<String, Object> param = msg.getParams();
                JSONObject jsonObject = null;
                // Each map entry is copied by key into a nested JSONObject through BaseModule.add,
                // so a map {level=3} becomes params {"level":3}.
                if (param != null) {
                    jsonObject = new JSONObject();
                    for (Map.Entry<String, Object> entry : param.entrySet()) {
                        BaseModule.add(jsonObject, entry.getKey().toString(), entry.getValue());
                    }
                }
                // A null map still produces an empty params object, so receivers find the params
                // key either way.
                BaseModule.add(params, "params", jsonObject == null ? new JSONObject():jsonObject);
                GBridgeManager.sendEvent(mTunnel, GMRNUnityNotification, params);
            }
        });
        // Success with code 0 is reported right after registration; it does not wait for any
        // notification to arrive.
        Map<String, Object> result = new HashMap<>();
        result.put("message", "init success");
        result.put("code", 0);
        bridgeContext.callBackResult(result);
    }

    /**
     * Init RN bundlePackges
     */
    @GBridgeMethod(callName = "initBundlePackages")
    public void initBundlePackages(@GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false, "4b6e3dfa7537a0d2663f914187e9d7a3") != null) {
            return;
        }
        // The Activity is passed on without a null check, and the result is reported as code 0
        // without inspecting anything initBundlePackages does.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).initBundlePackages(activity);
        Map<String, Object> result = new HashMap<>();
        result.put("message", "initBundlePackages success");
        result.put("code", 0);
        bridgeContext.callBackResult(result);
    }

    /**
     * 上传游戏的配置信息
     * upload game config info
     */
    @GBridgeMethod(callName = "updateGameConfig")
    public void updateGameConfig(@GBridgeParam("roleId") String roleId, @GBridgeParam("roleName") String roleName, @GBridgeParam("serverId") String serverId, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{roleId, roleName, serverId, bridgeContext}, this, changeQuickRedirect, false, "1e256a8ae0a1bdc9dce11fd6b0217d39") != null) {
            return;
        }
        // Unlike most calls here this one checks the Activity: with null it skips the upload and
        // answers code -1 with message "activity is null".
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        if (activity != null) {
            // The three bridge arguments are copied into a GmUploadInfo as given, including nulls.
            GmUploadInfo info = new GmUploadInfo.Builder()
                    .setRoleid(roleId).setServerId(serverId).setRolename(roleName).build();
            // The listener's error callback has an empty body, so the success result below does
            // not wait for or reflect any error code the listener receives.
            ModuleManager.INSTANCE.getService(IRNService.class).updateGameConfig(activity, info, new IConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceiveErrorCode(GSDKError errorCode) {}
            });
            Map<String, Object> result = new HashMap<>();
            result.put("message", "updateGameConfig success");
            result.put("code", 0);
            bridgeContext.callBackResult(result);
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("message", "activity is null");
            result.put("code", -1);
            bridgeContext.callBackResult(result);
        }
    }

    @GBridgeMethod(callName = "openFaceVerify")
    public void openFaceVerify(@GBridgeParam("type") String type, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{type, bridgeContext}, this, changeQuickRedirect, false, "cb043db0cc35205201bf34dc59551682") != null) {
            return;
        }
        // No result is sent directly; the bridge callback fires only from the listener, either
        // with the list or with a network error.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).openFaceVerify(activity, type, new IActivityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMarketListGet(List<Map<String, String>> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "4d59af9d334b621bf72f53b383156ced") != null) {
                    return;
                }
                // The answer has the shape {"list": [...]}; a null list is replaced by an empty
                // one, giving {"list":[]} rather than a missing key.
                HashMap<String, Object> map = new HashMap<>();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Gson turns the map into a string and org.json parses it back, so the callback
                // receives a JSONObject; a list with one entry {a=b} yields {"list":[{"a":"b"}]}.
                Gson gson = new Gson();
                map.put("list", list);
                String params = gson.toJson(map);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing fails the caller still receives an empty object, which carries no
                // code field.
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, "255afaee7d026f2dbcf5a5aa5c18f320") != null) {
                    return;
                }
                // The error is reported as code -1 with errorCode.toString() as the message; a
                // null errorCode would throw a NullPointerException at that call.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                BaseModule.add(jsonObject, "message", errorCode.toString());
                bridgeContext.callBackResult(jsonObject);
            }
        });

    }

    /**
     * 打开RN 页面
     * Open a RN page
     */
    @GBridgeMethod(callName = "openPage")
    public void openPage(@GBridgeParam("url") String url, @GBridgeParam("inGameId") String gameId,
                         @GBridgeParam("params") String params, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{url, gameId, params, bridgeContext}, this, changeQuickRedirect, false, "3dadc4d88b11b8452bcd2a8c54c1ca79") != null) {
            return;
        }
        // params is read as a JSON object string and its top-level keys are copied one by one into
        // extraParams, so {"tab":"news","n":2} gives tab=news and n=2; nested values stay
        // JSONObject or JSONArray instances.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        Map<String, Object> extraParams = new HashMap<>();
        // A null or empty string skips parsing. Malformed JSON fails in the JSONObject constructor
        // before any key is copied, and the exception is swallowed, so extraParams stays empty and
        // the page still opens.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject extraParamsJson = new JSONObject(params);
                Iterator<String> iterator = extraParamsJson.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    extraParams.put(next, extraParamsJson.get(next));
                }
            } catch (JSONException ignore) {
            }
        }
        // page callbacks are not forwarded
        ModuleManager.INSTANCE.getService(IRNService.class).appOpenMarketUrl(activity, url, gameId, extraParams, new IRNPageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageCreated() {
            }

            @Override
            public void onNetworkError(GSDKError errorCode) {
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onMessage(String windowId, String event, HashMap<String, Object> param, String json) {
            }

            @Override
            public void onClose(String windowId, String reason) {
            }

            @Override
            public void onWindowCreated(String windowId) {
            }
        });
    }

    /**
     * 关闭一个RN 页面
     * close RN page
     *
     */
    @GBridgeMethod(callName = "closePage")
    public void closePage(@GBridgeParam("windowId") String windowId, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{windowId, bridgeContext}, this, changeQuickRedirect, false, "612f3c00d8f77ac4d525b1c09716e74c") != null) {
            return;
        }
        // Nothing is sent until onWindowClosed runs; its flag is then returned as {"status": true}
        // or {"status": false}.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).closeRNWindow(activity, windowId, new WindowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onWindowClosed(boolean status) {
                if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "e71caad3810fa950ce1f3c5b74d70ee5") != null) {
                    return;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("status", status);
                bridgeContext.callBackResult(result);
            }
        });
    }


    @GBridgeMethod(callName = "hidePage")
    public void hidePage(@GBridgeParam("windowId") String windowId, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{windowId, bridgeContext}, this, changeQuickRedirect, false, "b365a03c7fd3ee2a6182a3182afe736e") != null) {
            return;
        }
        // Follows the same pattern as closePage but through IWindowOperationListener, returning
        // the flag from onOperationResult as status.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).hideRNWindow(activity, windowId, new IWindowOperationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOperationResult(boolean b) {
                if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "d913742c49cd633e4cfabf146e938728") != null) {
                    return;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("status", b);
                bridgeContext.callBackResult(result);
            }
        });

    }

    /**
     * 显示RN页面
     * show RN page
     */
    @GBridgeMethod(callName = "showPage")
    public void showPage(@GBridgeParam("windowId") String windowId, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{windowId, bridgeContext}, this, changeQuickRedirect, false, "7f02993cde336326b123f569dc19edbc") != null) {
            return;
        }
        // Mirrors hidePage with showRNWindow; the answer waits for onOperationResult and carries
        // only its boolean as status.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).showRNWindow(activity, windowId, new IWindowOperationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOperationResult(boolean b) {
                if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "85dc1d10bb4c5c60f480ead7d0c8ace4") != null) {
                    return;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("status", b);
                bridgeContext.callBackResult(result);
            }
        });
    }

    /**
     * 发送消息给 RN 页面
     * send message to RN page
     *
     */
    @GBridgeMethod(callName = "sendMessageToPage")
    public void sendMessageToPage(@GBridgeParam("windowId") String windowId, @GBridgeParam("event") String event,
                                  @GBridgeParam("message") String message, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{windowId, event, message, bridgeContext}, this, changeQuickRedirect, false, "ae0dabfcc71fb074f220cc2254f34c0d") != null) {
            return;
        }
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        // An empty or null event is rejected with code -1 before the service is called. A null
        // message is sent as an empty string, while windowId is passed through without a check.
        if (!TextUtils.isEmpty(event)) {
            ModuleManager.INSTANCE.getService(IRNService.class).sendEventToRN(activity, event, message == null ? "" : message, windowId);
            Map<String, Object> result = new HashMap<>();
            result.put("code", 0);
            bridgeContext.callBackResult(result);
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("code", -1);
            result.put("message", "event is null");
            bridgeContext.callBackResult(result);
        }
    }

    /**
     * 设置RN Debug模式
     * Set RN Debug mode
     *
     */
    @GBridgeMethod(callName = "setRNDebug")
    public void setRNDebug(@GBridgeParam("rnDebug") boolean rnDebug) {
        if (PatchProxy.proxy(new Object[]{new Byte(rnDebug ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "2618ab1185d81190cc2eb8460a191a68") != null) {
            return;
        }
        // The Activity lookup's result is not used; the flag goes straight to IRNEngineService and
        // no result is sent back.
        ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNEngineService.class).setRNDebug(rnDebug);
    }

    /**
     * Get RN Debug mode
     */
    @GBridgeMethod(callName = "getRNDebug")
    public void getRNDebug(@GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false, "786c9c09b09c5b09d44e706ede97b144") != null) {
            return;
        }
        ActivityLifeCycleUtil.getCurrentActivity();
        // The engine's current debug flag is returned as {"status": flag} without checking the
        // Activity.
        boolean status = ModuleManager.INSTANCE.getService(IRNEngineService.class).getRNDebug();
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        bridgeContext.callBackResult(result);
    }

    /**
     *
     * Show the RN test page
     */
    @GBridgeMethod(callName = "showTestPage")
    public void showTestPage(@GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false, "b898e6f3f383c51009646756d4731b52") != null) {
            return;
        }
        // The Activity, which may be null, is handed to showTestPage, and success is reported with
        // code 0 as soon as that call returns.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).showTestPage(activity);
        Map<String, Object> result = new HashMap<>();
        result.put("code", 0);
        result.put("message", "success");
        bridgeContext.callBackResult(result);
    }


    /**
     *
     * Get all the RN page that is opened currently
     */
    @GBridgeMethod(callName = "getRNPages", sync = true)
    public String getRNPages() {
        // Marked sync = true, so the value is returned directly rather than through a callback; a
        // non-null PatchProxy result supplies it instead, cast to String.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fe7103a6bc62c7b1afbcce915239307e");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // The service's open window list is turned into a JSON string by BaseModule.toJson.
        return BaseModule.toJson(ModuleManager.INSTANCE.getService(IRNService.class).getOpenWindowList());
    }

    @GBridgeMethod(callName = "closeAllPages")
    public void closeAllPages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9f167634d094d13e76347ddb15b3f59a") != null) {
            return;
        }
        // The method takes no bridge context, so the caller gets no result after the Activity is
        // handed to popAllWindow.
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).popAllWindow(activity);
    }

    @GBridgeMethod(callName = "queryActivityNotifyDataByType")
    public void queryActivityNotifyDataByType(@GBridgeParam("type") String type, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{type, bridgeContext}, this, changeQuickRedirect, false, "f7621ca1205b04e3c4b68ef57129728f") != null) {
            return;
        }
        // No answer is sent from this method itself; one of the three listener callbacks sends it.
        Log.d("GumihoModule", "queryActivityNotifyByType");
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).queryActivityNotifyByType(activity, type, new IQueryNotifyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<NotifyData> notifyList) {
                if (PatchProxy.proxy(new Object[]{notifyList}, this, changeQuickRedirect, false, "a305dcc831c128046f9099b3ddcf1025") != null) {
                    return;
                }
                // A null list is treated as empty, so the answer is code 0 with data built from an
                // empty list. The list is serialized by JsonMapper.toJson and stored under data.
                if (notifyList == null) {
                    notifyList = new ArrayList<>();
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "data", JsonMapper.toJson(notifyList));
                bridgeContext.callBackResult(jsonObject);
            }

            // onFailed carries no detail, so its answer holds only code -1, with no message,
            // unlike onNetworkError.
            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e6a978a310c00d83923d983bfb7e97a") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, "4fe9bf2575cad73aefd14ff76b89ce63") != null) {
                    return;
                }
                // A network error gives code -1 plus the error's string form as message, so
                // callers can tell it apart from onFailed by the presence of message.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                BaseModule.add(jsonObject, "message", errorCode.toString());
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Same flow as queryActivityNotifyDataByType, but the query is selected by id through
     * queryActivityNotifyById, and the three callbacks answer with the same shapes.
     */
    @GBridgeMethod(callName = "queryActivityNotifyDataById")
    public void queryActivityNotifyDataById(@GBridgeParam("id") String id, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{id, bridgeContext}, this, changeQuickRedirect, false, "06749bba1701a7ac1b00e3a7bd9ee309") != null) {
            return;
        }
        Log.d("GumihoModule", "queryActivityNotifyById");
        Activity activity = ActivityLifeCycleUtil.getCurrentActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).queryActivityNotifyById(activity, id, new IQueryNotifyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<NotifyData> notifyList) {
                if (PatchProxy.proxy(new Object[]{notifyList}, this, changeQuickRedirect, false, "117cd35146ee6868ab6670a39e5e2197") != null) {
                    return;
                }
                // As in the type query, a null list becomes empty so success always carries a data
                // value built by JsonMapper.toJson.
                if (notifyList == null) {
                    notifyList = new ArrayList<>();
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "data", JsonMapper.toJson(notifyList));
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "211759ebb98633b662dcba07f4b471ed") != null) {
                    return;
                }
                // The failure answer here is likewise code -1 alone, with no message field.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, "8e25ef1e44d1023aa28550b642347c44") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                BaseModule.add(jsonObject, "message", errorCode.toString());
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }
}
