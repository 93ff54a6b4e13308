/*
 * Exposes business calls to the Gumiho bridge, each one under the string constant in its
 * annotation, inside the module name from getModuleName. Sync methods return a string directly:
 * flags come back in text form, and actions with no value return an empty string. Async methods
 * answer through the BridgeCallback. Role info and sharing validate their input or check that the
 * service is available before acting, and they report failures as a JSON object with code and
 * message. Every bridge method first lets a loaded patch handle the call.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.ShareHelper;
import gsdk.impl.rn.DEFAULT.JsonConverter;
import gsdk.impl.rn.DEFAULT.JsonUtil;

import org.json.JSONObject;

public class GumihoBusinessModule implements BridgeHost {
    // Robust hotfix redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String CONFIG_USER_INFO = "GumihoConfigUserInfo";

    private final String GET_HOST_URL = "GumihoGetHostUrl";

    private final String IS_SANDBOX = "GumihoIsSandbox";
    private final String IS_BOE = "GumihoIsBOE";
    private final String ROLE_LOG_OUT = "GumihoRoleLogout";

    private final String REQUEST_SHARE_CONTENT = "GumihoShare";

    @Override
    public String getModuleName() {
        return "GumihoBusinessModule";
    }

    /**
     * Requires roleId and serverId, while roleName is passed along even if empty. If both are
     * present, it builds a GmUploadInfo and hands it to the RN service's updateGameConfig with the
     * callback's activity and a null third argument. It then answers with code 0 and the message
     * success.
     */
    @GumihoBridgeMethod(name = CONFIG_USER_INFO)
    public void configUserInfo(@GumihoBridgeParam("roleId") String roleId,
                               @GumihoBridgeParam("serverId") String serverId,
                               @GumihoBridgeParam("roleName") String roleName,
                               @GumihoBridgeContext BridgeCallback bridgeContext) {
        if (PatchProxy.proxy(new Object[]{roleId, serverId, roleName, bridgeContext}, this, changeQuickRedirect, false,
                "4f3f808e36fb1fd422017e5408b11579") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // An empty roleId or serverId ends the call here with PARAM_MISSING, both as the callback
        // code and inside the JSON body, so the game config is left untouched.
        if (JsonUtil.isEmptyString(roleId) || JsonUtil.isEmptyString(serverId)) {
            JsonConverter.putInt(jsonObject, "code", BridgeError.PARAM_MISSING);
            JsonConverter.putString(jsonObject, "message", "miss roleId or serverId");
            bridgeContext.onError(BridgeError.PARAM_MISSING, jsonObject.toString());
            return;
        }
        GmUploadInfo gmUploadInfo = new GmUploadInfo.Builder()
                .setRoleid(roleId)
                .setServerId(serverId)
                .setRolename(roleName)
                .build();
        Activity activity = bridgeContext.getActivity();
        ModuleManager.INSTANCE.getService(IRNService.class).updateGameConfig(activity, gmUploadInfo, null);
        JsonConverter.putInt(jsonObject, "code", 0);
        JsonConverter.putString(jsonObject, "message", "success");
        bridgeContext.onError(0, jsonObject.toString());
    }

    @GumihoBridgeMethod(name = GET_HOST_URL, isSync = true)
    public String getGumihoHostUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "4e2fde8aa9204ceea6a445295dbd4ab6");
        if (result != null) {
            return (String) result.result;
        }
        String gumiHoHostUrl = GumihoBridge.getGumihoService().getGumihoHostUrl();
        return gumiHoHostUrl;
    }

    @GumihoBridgeMethod(name = IS_SANDBOX, isSync = true)
    public String isSandbox() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c29482a2e3fec14b25c466ba3ddccee0");
        if (result != null) {
            return (String) result.result;
        }
        // String.valueOf turns the sandbox flag into its text form, because sync bridge methods
        // here always return a String.
        return String.valueOf(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().mIsSandBox);
    }

    @GumihoBridgeMethod(name = IS_BOE, isSync = true)
    public String isBoe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f98deb837e92d908957e0b3cfb20c19e");
        if (result != null) {
            return (String) result.result;
        }
        return String.valueOf(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().mIsBoe);
    }

    @GumihoBridgeMethod(name = ROLE_LOG_OUT, isSync = true)
    public String roleLogout(@GumihoBridgeContext BridgeCallback bridgeContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false,
                "f1de024ab62228438ed76c59a312e4e3");
        if (result != null) {
            return (String) result.result;
        }
        // The logout message is sent with the callback's context rather than an activity. The
        // empty string is returned because this call has no value to give back.
        Context context = bridgeContext.getContext();
        GumihoBridge.getGumihoService().sendGumihoRoleLogOutMsg(context);
        return "";
    }

    @GumihoBridgeMethod(name = REQUEST_SHARE_CONTENT)
    public void share(@GumihoBridgeParam("params") JSONObject params, @GumihoBridgeContext BridgeCallback bridgeContext) {
        if (PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false,
                "b46f8bf2e7cbe9d5d7e04205204e1e77") != null) {
            return;
        }
        // When the share service is unavailable, no share is attempted, and the caller gets
        // SERVICE_UNAVAILABLE with a JSON message instead.
        if (ShareHelper.isShareServiceAvailable()) {
            // needPanel defaults to false when it is missing from params. It is set on ShareHelper
            // before the fragment is shown, so it applies to this share.
            ShareHelper.setUserPanel(params.optBoolean("needPanel", false));
            // Exceptions thrown while opening the share fragment are caught and printed, and
            // nothing is sent through bridgeContext for them.
            try {
                // The anonymous callback has its own redirect field, so its onResult can be
                // patched separately. It forwards the share result JSON as text under
                // BridgeError.SUCCESS.
                ShareHelper.showShareFragment(bridgeContext.getActivity(), params, new ShareHelper.ShareResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false,
                                "17a2dd15516294dae5b658df94312304") != null) {
                            return;
                        }
                        bridgeContext.onError(BridgeError.SUCCESS, result.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            JsonConverter.putInt(jsonObject, "code", BridgeError.SERVICE_UNAVAILABLE);
            JsonConverter.putString(jsonObject, "message", "shareservice is null");
            bridgeContext.onError(BridgeError.SERVICE_UNAVAILABLE, jsonObject.toString());
        }
    }
}
