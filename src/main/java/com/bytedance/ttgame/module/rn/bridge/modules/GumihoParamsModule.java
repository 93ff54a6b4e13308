/*
 * Answers three synchronous bridge calls, each returning a JSON string: SDK and session values,
 * device and app constants, and key-value configuration. The first two read from the
 * IGumihoService held by GumihoBridge, and return "{}" instead of failing when that service is
 * null. getConstantsParams takes the callback's Activity first, then its Context, for values that
 * need one, with fixed fallbacks when both are null. getKVConfig converts the RU service's map to
 * JSON directly. Each method first lets a Robust patch supply the returned string.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.JsonConverter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Bridge host whose methods are synchronous (isSync = true), so each returns its result string
 * directly rather than through a callback.
 */
public class GumihoParamsModule implements BridgeHost {
    //热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String GET_COMMON_PARAMS = "GumihoGetGSDKCommomParams";//获取sdk通用参数
    private final String GET_CONSTANTS_PARAMS = "GumihoGetConstants";//获取设备与应用常量参数
    private final String GET_KV_CONFIG = "GumihoGetKVConfig";//获取kv配置


    @GumihoBridgeMethod(name = GET_COMMON_PARAMS, isSync = true)
    public String getCommonParams() {
        // A non-null proxy result means a patch produced the return value, which is cast to String
        // and returned without running the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "16bd86f6b722565fe84e83742a0c4af6");
        if (result != null) {
            return (String) result.result;
        }
        IGumihoService gumihoService = GumihoBridge.getGumihoService();
        JSONObject resultMap = new JSONObject();
        // A null service skips every key, so the caller receives the empty object "{}".
        if (gumihoService != null) {

            // The service's common map is written first, so the named keys below are always
            // written after any map entry with the same key. A null map just contributes nothing.
            HashMap<String, String> map = gumihoService.getCommonParams();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    JsonConverter.putString(resultMap, entry.getKey(), entry.getValue());
                }
            }
            JsonConverter.putString(resultMap, "access_token", gumihoService.getAccessToken());
            // Joins the default locale's language and country with an underscore, e.g. en_US. A
            // locale with no country yields a value such as "en_".
            JsonConverter.putString(resultMap, "sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            JsonConverter.putString(resultMap, "did", gumihoService.getDeviceId());
            JsonConverter.putString(resultMap, "sdk_app_id", gumihoService.getAppId());
            JsonConverter.putString(resultMap, "sdk_version", gumihoService.getSdkVersion());
            JsonConverter.putString(resultMap, "gumiho_version", gumihoService.getGumihoVersion());
            JsonConverter.putString(resultMap, "server_id", gumihoService.getServerId());
            JsonConverter.putString(resultMap, "role_id", gumihoService.getRoleId());
            JsonConverter.putString(resultMap, "role_name", gumihoService.getRoleName());
            JsonConverter.putString(resultMap, "friend_role_id", gumihoService.getHostRoleId());
            JsonConverter.putString(resultMap, "friend_uid", gumihoService.getHostGsdkOpenId());
            JsonConverter.putString(resultMap, "sdk_open_id", gumihoService.getUniqueId());
            // hostLoaction and serverRegion both carry the same getServerRegion() integer, under
            // two spellings.
            JsonConverter.putInt(resultMap, "hostLoaction", gumihoService.getServerRegion());
            JsonConverter.putInt(resultMap, "serverRegion", gumihoService.getServerRegion());
            JsonConverter.putString(resultMap, "secretUid", gumihoService.getSecretUid());
            JsonConverter.putString(resultMap, "sdk_open_id", gumihoService.getUniqueId());
            JsonConverter.putString(resultMap, "channel_op", gumihoService.getChannelOp());
        }
        return resultMap.toString();
    }

    @GumihoBridgeMethod(name = GET_CONSTANTS_PARAMS, isSync = true)
    public String getConstantsParams(@GumihoBridgeContext BridgeCallback bridgeContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false, "232702a05e620ac382c3a80e3c5999de");
        if (result != null) {
            return (String) result.result;
        }
        // Either of these may be null. Every context-dependent value below tries activity first,
        // then context, and only then uses a fixed fallback.
        Activity activity = bridgeContext.getActivity();
        Context context = bridgeContext.getContext();
        IGumihoService gumihoService = GumihoBridge.getGumihoService();
        JSONObject resultMap = new JSONObject();
        // Without the service, none of the device or app keys are written, even though Build
        // values need no service.
        if (gumihoService != null) {

            HashMap<String, String> map = gumihoService.getCommonParams();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    JsonConverter.putString(resultMap, entry.getKey(), entry.getValue());
                }
            }
            JsonConverter.putString(resultMap, "access_token", gumihoService.getAccessToken());
            JsonConverter.putString(resultMap, "server_id", gumihoService.getServerId());
            JsonConverter.putString(resultMap, "role_id", gumihoService.getRoleId());
            JsonConverter.putString(resultMap, "role_name", gumihoService.getRoleName());
            JsonConverter.putString(resultMap, "secret_uid", gumihoService.getSecretUid());
            JsonConverter.putString(resultMap, "open_udid", gumihoService.getUniqueId());
            JsonConverter.putString(resultMap, "device_id", gumihoService.getDeviceId());

            // isEmulator 返回 1 表示模拟器
            if (activity != null) {
                int emulatorFlag = gumihoService.isEmulator(activity);
                // Any flag other than 1 becomes false. With neither an activity nor a context,
                // is_emulator is false as well.
                JsonConverter.putObject(resultMap, "is_emulator", (emulatorFlag == 1) ? true : false);
            } else if (context != null) {
                int emulatorFlag = gumihoService.isEmulator(context);
                JsonConverter.putObject(resultMap, "is_emulator", (emulatorFlag == 1) ? true : false);
            } else {
                JsonConverter.putObject(resultMap, "is_emulator", false);
            }

            JsonConverter.putString(resultMap, "device_type", Build.MODEL);
            JsonConverter.putString(resultMap, "device_platform", "android");
            JsonConverter.putString(resultMap, "os", "android");
            JsonConverter.putString(resultMap, "device_brand", Build.BRAND);
            // os_api is the numeric SDK level as a string, e.g. level 33 becomes "33". os_version
            // is the release name.
            JsonConverter.putString(resultMap, "os_api", String.valueOf(Build.VERSION.SDK_INT));
            JsonConverter.putString(resultMap, "os_version", String.valueOf(Build.VERSION.RELEASE));

            if (activity != null) {
                JsonConverter.putString(resultMap, "resolution", UIUtils.getScreenResolution(activity));
            } else if (context != null) {
                JsonConverter.putString(resultMap, "resolution", UIUtils.getScreenResolution(context));
            } else {
                JsonConverter.putString(resultMap, "resolution", "");
            }
            if (activity != null) {
                // With an activity, dpi is read from its application context. With no context at
                // all, the string "-1" marks the value as unavailable.
                JsonConverter.putString(resultMap, "dpi", String.valueOf(UIUtils.getDpi(activity.getApplicationContext())));
            } else if (context != null) {
                JsonConverter.putString(resultMap, "dpi", String.valueOf(UIUtils.getDpi(context)));
            } else {
                JsonConverter.putString(resultMap, "dpi", "-1");
            }

            // host_location and server_region repeat the same region integer, matching the keys
            // hostLoaction and serverRegion in getCommonParams.
            JsonConverter.putInt(resultMap, "host_location", gumihoService.getServerRegion());
            JsonConverter.putString(resultMap, "host_env", gumihoService.getHostEnv());
            JsonConverter.putString(resultMap, "app_id", gumihoService.getAppId());
            JsonConverter.putString(resultMap, "app_name", gumihoService.getAppName());

            if (activity != null) {
                // The version name needs an Android context, so an empty string is sent when
                // neither an activity nor a context is available.
                JsonConverter.putString(resultMap, "app_version", gumihoService.getAppVersionName(activity));
            } else if (context != null) {
                JsonConverter.putString(resultMap, "app_version", gumihoService.getAppVersionName(context));
            } else {
                JsonConverter.putString(resultMap, "app_version", "");
            }

            if (activity != null) {
                JsonConverter.putString(resultMap, "app_package", activity.getPackageName());
            } else if (context != null) {
                JsonConverter.putString(resultMap, "app_package", context.getPackageName());
            } else {
                JsonConverter.putString(resultMap, "app_package", "");
            }
            JsonConverter.putString(resultMap, "game_id", gumihoService.getGameId());
            JsonConverter.putString(resultMap, "sdk_version", gumihoService.getSdkVersion());
            JsonConverter.putString(resultMap, "sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            JsonConverter.putString(resultMap, "gumiho_version", gumihoService.getGumihoVersion());
            JsonConverter.putString(resultMap, "channel", gumihoService.getChannel());

            JsonConverter.putString(resultMap, "channel_op", gumihoService.getChannelOp());
            JsonConverter.putString(resultMap, "sdk_open_id", gumihoService.getUniqueId());
            JsonConverter.putString(resultMap, "friend_role_id", gumihoService.getHostRoleId());
            JsonConverter.putString(resultMap, "friend_uid", gumihoService.getHostGsdkOpenId());
            JsonConverter.putInt(resultMap, "server_region", gumihoService.getServerRegion());
        }
        return resultMap.toString();

    }

    @GumihoBridgeMethod(isSync = true, name = GET_KV_CONFIG)
    public String getKVConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c6f4ada908ee8083c972195dc2b78ae0");
        if (result != null) {
            return (String) result.result;
        }
        // The RU service's KV map is converted in one step and its JSON text returned. This path
        // does not use the Gumiho service, so its null check does not apply here.
        return JsonConverter.mapToJson(GumihoBridge.getRUService().getKvConfig()).toString();
    }


    @Override
    public String getName() {
        return "GumihoParamsModule";
    }
}
