/*
 * Bridges the vivo union SDK to the IChannelAccount interface. init parses the JSON config and, in
 * the main process only, starts the SDK. login registers a single vivo account callback, which
 * sends every later login, cancel and logout event to whatever callbacks are stored at that
 * moment. Role events become VivoRoleInfo reports, and a real-name check that is not satisfied
 * falls through to the fill-in flow. meetUpdateConditions stores upgradeInfo and packageName,
 * which startChannelUpgrade then reads, so it must run first. The monitor and data loggers created
 * in init are shared by every other method, which log -1 on entry and 0 on success.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.ttgame.channel.commondep.ChannelConfigKt;
import com.bytedance.ttgame.channel.commondep.DataLoggerFactory;
import com.bytedance.ttgame.channel.commondep.DataLoggerHelper;
import com.bytedance.ttgame.channel.commondep.IDataLogger;
import com.bytedance.ttgame.channel.commondep.IMonitorLogger;
import com.bytedance.ttgame.channel.commondep.MiscUtilKt;
import com.bytedance.ttgame.channel.commondep.MonitorLoggerFactory;
import com.bytedance.ttgame.channel.commondep.MonitorLoggerHelper;
import com.bytedance.ttgame.channelapi.ChannelRealNameVerifyInfo;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelAccountChangeCallback;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.SmallUtils;
import com.google.gson.Gson;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vivo渠道
 */
public class RealChannel implements IChannelAccount {

    public static final String TAG = "gsdk_vv";
    public static final String GAME_CENTER_PACKAGE_NAME = "com.vivo.game";

    /**
     * Parsed from the init JSON, and only when init runs in the main process.
     */
    private VivoInitConfig vivoInitConfig;
    /**
     * Ensures the vivo account callback is registered once; it is read and written only inside the
     * UI-thread block in login.
     */
    private boolean sInit = false;
    /**
     * Set by registerAccountChangeCallback; may stay null, so logout checks it before use.
     */
    IChannelAccountChangeCallback accountChangeCallback;
    /**
     * Replaced on every login call; the single registered vivo callback reads this field, so
     * results go to the most recent caller.
     */
    IChannelCallback<String> loginCallback;
    String channelOpenId;

    IMonitorLogger monitorLogger;
    IDataLogger dataLogger;
    /**
     * Set by meetUpdateConditions and read by startChannelUpgrade, which is why the two must be
     * called in that order.
     */
    private String packageName;
    private UpgradeInfo upgradeInfo;


    @Override
    public void init(Context context, boolean mainProcess, String json, IChannelCallback<String> iCallback) {
        // Loggers are created before the mainProcess check, so they exist in every process that
        // calls init.
        monitorLogger = MonitorLoggerFactory.INSTANCE.newMonitorLogger(1);
        dataLogger = DataLoggerFactory.INSTANCE.newDataLogger(1);
        monitorLogger.log("init", -1, null, null);
        if (mainProcess) {
            // json must be a non-empty object carrying app_id, because appId is read on the next
            // statements.
            vivoInitConfig = new Gson().fromJson(json, VivoInitConfig.class);
            //用户同意隐私政策协议
            VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
            // Privacy consent is declared twice: in the config passed to initSdk and again through
            // onPrivacyAgreed after initialisation.
            vivoConfigInfo.setPassPrivacy(true);
            VivoUnionSDK.initSdk(context, vivoInitConfig.appId, false, vivoConfigInfo);
            VivoUnionSDK.onPrivacyAgreed(context);
            // 处理未完成的支付
            PayHelperKt.handlePendingPay(context, monitorLogger);
        }
        monitorLogger.log("init", 0, null, null);
        // Runs in every process, not only the main one.
        MiscUtilKt.initConfigJson((Application) context.getApplicationContext());
        // Success is reported unconditionally; a failure in parsing or SDK start surfaces as an
        // exception, not as a nonzero code.
        iCallback.onResult(0, "");
    }

    @Override
    public void initOnHomeActivity(Activity activity, IChannelCallback<String> iCallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "init_on_home", -1);
        // No channel work is needed here, so success is reported at once.
        iCallback.onResult(0, "");
        MonitorLoggerHelper.monitorLog(monitorLogger, "init_on_home", 0);
    }

    @Override
    public void login(Activity activity, String s, IChannelCallback<String> iCallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "login", -1);
        Log.d(TAG, "start login");
        // Stored before the UI post so the callback registered by an earlier login sees this
        // call's callback.
        this.loginCallback = iCallback;
        activity.runOnUiThread(() -> {
            if (!sInit) {
                VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {

                    @Override
                    public void onVivoAccountLogin(String cpValidString, String openid, String auth_token) {
                        Log.d(TAG, "login success");
                        try {
                            // openid is saved and pushed into the channel config before the caller
                            // is notified.
                            RealChannel.this.channelOpenId = openid;
                            ChannelConfigKt.setLoginData(openid);
                            JSONObject jsonObject = new JSONObject();
                            // Only the token reaches the caller, as {"authToken": ...};
                            // cpValidString is not forwarded.
                            jsonObject.put("authToken", auth_token);
                            if (loginCallback != null) {
                                loginCallback.onResult(0, jsonObject.toString());
                            }
                            // Missed orders for this openid are queried after the login result has
                            // been delivered.
                            VivoUnionSDK.queryMissOrderResult(openid);
                            MonitorLoggerHelper.monitorLog(monitorLogger, "login", 0);
                            DataLoggerHelper.dataLog(dataLogger, "mgame_login_channel_adapter_success");
                        } catch (Exception e) {
                            MonitorLoggerHelper.monitorLog(monitorLogger, "login", 1, 999, e.getMessage());
                            e.printStackTrace();
                            DataLoggerHelper.dataLog(dataLogger, "mgame_login_channel_adapter_fail", 999, "exception");
                        }
                    }

                    @Override
                    public void onVivoAccountLogout(int i) {
                        Log.d(TAG, "logout success");
                        if (accountChangeCallback != null) {
                            accountChangeCallback.onLogout();
                        }
                        MonitorLoggerHelper.monitorLog(monitorLogger, "on_logout", 0);
                    }

                    @Override
                    public void onVivoAccountLoginCancel() {
                        Log.d(TAG, "login cancel");
                        // 取消登录走这里
                        if (loginCallback != null) {
                            // Cancel returns code 2 with an empty payload; the monitor log uses
                            // 998 and the data log uses 997 for the same event.
                            loginCallback.onResult(2, "");
                        }
                        MonitorLoggerHelper.monitorLog(monitorLogger, "login", 1, 998, "cancel");
                        DataLoggerHelper.dataLog(dataLogger, "mgame_login_channel_adapter_fail", 997, "login cancel");

                    }
                });
                sInit = true;
            }
            // Called on every login, so logins after the first reuse the callback registered the
            // first time.
            VivoUnionSDK.login(activity);
        });
    }

    @Override
    public void registerAccountChangeCallback(Context context, IChannelAccountChangeCallback cb) {
        this.accountChangeCallback = cb;
    }

    @Override
    public void exit(Context context, IChannelCallback<String> iCallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "exit", -1);
        // context is cast to Activity, so callers must pass an Activity.
        VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
            /**
             * 退出回调取消
             */
            @Override
            public void onExitCancel() {
                // On cancel only the log is written; iCallback is not invoked.
                MonitorLoggerHelper.monitorLog(monitorLogger, "exit", 1, 999, "cancel");
            }

            /**
             * 退出确认回调
             */
            @Override
            public void onExitConfirm() {
                MonitorLoggerHelper.monitorLog(monitorLogger, "exit", 0);
                if (iCallback != null) {
                    // The callback runs before the perf handler is released and the process is
                    // killed, so any work it starts must finish synchronously.
                    iCallback.onResult(0, "");
                }
                VivoPerformHandler.INSTANCE.release();
                //结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    @Override
    public void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> iChannelCallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "is_verify", -1);
        ChannelRealNameVerifyInfo channelRealNameVerifyInfo = new ChannelRealNameVerifyInfo();
        // Always reports verified without asking the SDK; the real status is obtained through
        // checkRealNameResult.
        channelRealNameVerifyInfo.isVerify = true;
        iChannelCallback.onResult(0, channelRealNameVerifyInfo);
        MonitorLoggerHelper.monitorLog(monitorLogger, "is_verify", 0);
    }


//  ------------------------ data report -----------------------------

    @Override
    public void createNewRole(Activity activity, String roleJson) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "create_new_role", -1);
        // All three role events send the same report built from roleJson.
        uploadRoleInfo(roleJson);
        MonitorLoggerHelper.monitorLog(monitorLogger, "create_new_role", 0);
    }

    @Override
    public void enterGame(Activity activity, String roleJson) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "enter_game", -1);
        uploadRoleInfo(roleJson);
        MonitorLoggerHelper.monitorLog(monitorLogger, "enter_game", 0);
    }

    @Override
    public void roleLevelUp(Activity activity, String roleJson) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "role_level_up", -1);
        uploadRoleInfo(roleJson);
        MonitorLoggerHelper.monitorLog(monitorLogger, "role_level_up", 0);
    }

    /**
     * A null roleJson is skipped and malformed JSON is caught and printed. Each of the five keys
     * defaults to "". For example, {"roleid":"42","rolelevel":10} gives roleId "42" and roleLevel
     * "10", because optString turns numbers into text, and leaves the name and zone fields empty.
     */
    private void uploadRoleInfo(String roleJson) {
        if (roleJson != null) {
            try {
                JSONObject data = new JSONObject(roleJson);
                String roleId = data.optString("roleid", "");
                String roleLevel = data.optString("rolelevel", "");
                String roleName = data.optString("rolename", "");
                String zoneId = data.optString("zoneid", "");
                String zoneName = data.optString("zonename", "");

                VivoRoleInfo info = new VivoRoleInfo(roleId, roleLevel, roleName, zoneId, zoneName);
                VivoUnionSDK.reportRoleInfo(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询实名状态
     * 已实名时回调实名状态和年龄，未实名或查询失败时引导填写实名信息。
     */
    @Override
    public void checkRealNameResult(Activity activity, IChannelCallback<String> resultICallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_result", -1);
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean hasRealNameInfo, int age) {
                // If verified, the payload is {"has_realname":true,"age":N} with code 0.
                if (hasRealNameInfo) {
                    JSONObject returnChannelMsg = new JSONObject();
                    try {
                        returnChannelMsg.put("has_realname", hasRealNameInfo);
                        returnChannelMsg.put("age", age);
                        // The result is posted to the UI thread, as fillRealName also does.
                        activity.runOnUiThread(() -> {
                            resultICallback.onResult(0, returnChannelMsg.toString());
                        });
                        MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_result", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Not verified: the caller's result then comes from fillRealName, through the
                    // same callback.
                    fillRealName(activity, resultICallback);
                    MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_result", 1, 999, "need fill name");
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_result", 1, 998, "get real name failed");
                Log.e("gsdk_vivo", "getRealNameInfo onGetRealNameInfoFailed");
                // A failed query also falls through to the fill flow rather than returning an
                // error.
                fillRealName(activity, resultICallback);
            }
        });
    }


    /**
     * 提交实名信息
     * 回调的status值有：
     * 0或1：表示已实名信息录入成功。
     * 3：实名状态未知
     * 4：apk版本不支持，请去应用商店更新vivo服务安全插件
     * 5：非vivo手机不支持
     */
    public void fillRealName(Activity activity, IChannelCallback<String> callback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_fill", -1);
        VivoUnionSDK.fillRealNameInfo(activity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                Log.d("gsdk_vivo", "onRealNameStatus: " + status);
                MonitorLoggerHelper.monitorLog(monitorLogger, "real_name_fill", 0, status);
                activity.runOnUiThread(() -> {
                    try {
                        // The payload starts as not verified with age 0, and the age stays 0 on
                        // every path. Statuses 0 and 1 set has_realname to true and return code 0;
                        // statuses 2 to 5 return code 1.
                        JSONObject returnChannelMsg = new JSONObject();
                        returnChannelMsg.put("has_realname", false);
                        returnChannelMsg.put("age", 0);
                        switch (status) {
                            case 0:
                            case 1:
                                returnChannelMsg.put("has_realname", true);
                                callback.onResult(0, returnChannelMsg.toString());
                                break;
                            // Status 2 returns code 1 with no toast; statuses 3 to 5 also show a
                            // toast first.
                            case 2:
                                callback.onResult(1, returnChannelMsg.toString());
                                break;
                            case 3:
                                Toast.makeText(activity, "实名状态未知", Toast.LENGTH_SHORT).show();
                                callback.onResult(1, returnChannelMsg.toString());
                                break;
                            case 4:
                                Toast.makeText(activity, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                                callback.onResult(1, returnChannelMsg.toString());
                                break;
                            case 5:
                                Toast.makeText(activity, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                                callback.onResult(1, returnChannelMsg.toString());
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    @Override
    public boolean isAvailable(String apiName) {
        // Only the realname-result API is reported available; every other name returns false.
        switch (apiName) {
            case "gsdk_api_check_realname_result":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void checkIsNeedChannelUpgrade(Activity activity, IChannelCallback<String> callback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "check_upgrade", -1);
        // The result depends only on whether the vivo game center package is installed.
        if (AppInfoUtils.isInstalled(activity.getApplicationContext(), GAME_CENTER_PACKAGE_NAME)) {
            JSONObject ret = new JSONObject();
            try {
                // When installed, the result is code 1 with both flags true. The extra object is
                // turned into a string before it is stored, so "extra" holds JSON text, not a
                // nested object.
                ret.put("need_request_server", true);
                ret.put("use_channel_upgrade", true);

                JSONObject extraInfo = new JSONObject();
                extraInfo.put("vivo_game_version",
                        AppInfoUtils.getVersionCode(activity, GAME_CENTER_PACKAGE_NAME));
                // package_name is included only while the activity is not finishing.
                if (activity != null && !activity.isFinishing()) {
                    extraInfo.put("package_name", AppInfoUtils.getAppPackageName(activity.getApplicationContext()));
                }
                extraInfo.put("android_version", Build.VERSION.RELEASE);
                extraInfo.put("phone_model", Build.MODEL);

                ret.put("extra", extraInfo.toString());
                callback.onResult(1, ret.toString());
                // Logged with 1 to match the callback code of this branch.
                MonitorLoggerHelper.monitorLog(monitorLogger, "check_upgrade", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject ret = new JSONObject();
                ret.put("need_request_server", false);
                ret.put("use_channel_upgrade", false);
                // When not installed, the result is code 0 with both flags false, so no server
                // request is made.
                callback.onResult(0, ret.toString());
                MonitorLoggerHelper.monitorLog(monitorLogger, "check_upgrade", 0);
                Log.e("gsdk", GAME_CENTER_PACKAGE_NAME + " is not install");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean meetUpdateConditions(Activity activity, Object realChannelConfig) {
        Log.e("gsdk", "start to meetUpdateConditions");
        // Any config bean is round-tripped through Gson into UpgradeInfo, so only fields whose
        // serialized names match are picked up.
        String json = beanToJson(realChannelConfig);
        if (!TextUtils.isEmpty(json)) {
            this.upgradeInfo = new Gson().fromJson(json, UpgradeInfo.class);
            if (upgradeInfo != null) {
                packageName = AppInfoUtils.getAppPackageName(activity);
                // Requires vivo_update to be true and this app's package name to equal
                // vivo_package_name.
                if (upgradeInfo.vivoUpdate && !TextUtils.isEmpty(packageName) && packageName.equals(upgradeInfo.vivoPackageName)) {
                    int appVersionCode = AppInfoUtils.getAppVersionCode(activity);
                    // True only if vivo_version_code is all digits and greater than the installed
                    // version code, and a token is present. For example, "120" against installed
                    // 110 with a token gives true, while "1.2.0" fails isNumeric. Digit strings
                    // beyond int range make parseInt throw NumberFormatException.
                    return isNumeric(upgradeInfo.vivoVersionCode) && Integer.parseInt(upgradeInfo.vivoVersionCode) > appVersionCode && !TextUtils.isEmpty(upgradeInfo.vivoUpdateToken);
                }
            }
        }
        return false;
    }

    @Override
    public void startChannelUpgrade(Activity activity, Object realChannelConfig) {
        Log.e("gsdk", "start to channelUpgrade");
        MonitorLoggerHelper.monitorLog(monitorLogger, "start_channel_upgrade", -1);
        // Does nothing until meetUpdateConditions has parsed a config; the realChannelConfig
        // argument is not read here.
        if (upgradeInfo != null) {
            Uri uri = new Uri.Builder()
                    .scheme("vivogame")
                    .authority("game.vivo.com")
                    .appendPath("openjump")
                    .appendQueryParameter("j_type", "1")
                    .appendQueryParameter("action", "1")
                    .appendQueryParameter("update", "1")
                    .appendQueryParameter("pkgName", packageName)
                    .appendQueryParameter("t_from", packageName)
                    .appendQueryParameter("spPkgName", "gamecp.vivo.com.cn")
                    .appendQueryParameter("cpPkgName", packageName)
                    .appendQueryParameter("downloadToken", upgradeInfo.vivoUpdateToken)
                    .build();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app handles the vivogame scheme, Android throws
            // ActivityNotFoundException here.
            activity.startActivity(intent);
            MonitorLoggerHelper.monitorLog(monitorLogger, "start_channel_upgrade", 0);
        }
    }

    /**
     * Returns "" for a null bean or a Gson failure, so callers test for emptiness rather than
     * null.
     */
    public String beanToJson(Object realChannelConfig) {
        String json = "";
        if (realChannelConfig == null) {
            return json;
        } else {
            try {
                json = new Gson().toJson(realChannelConfig);
                return json;
            } catch (Exception e) {
                Log.e("gsdk", e.getMessage());
                return json;
            }
        }
    }

    /**
     * 判断字符串是否为数字
     */
    private boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        } else {
            // matches() needs the whole string to be digits; the empty string, which "[0-9]*"
            // would accept, is rejected above. For example, "0123" passes and "-1" fails.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(text);
            if (!isNum.matches()) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void generalAction(JSONObject data) {
        // vivo性能控制
        String vivoPerfCmd = data.optString("category_vivo_perf", "");
        // A missing key gives "" through optString, so only a non-empty category_vivo_perf reaches
        // the perf handler; all other data goes to superGeneralAction.
        if (!vivoPerfCmd.isEmpty()) {
            Log.d(TAG, "receive vivo perf action: " + data.toString());
            // ensureInit is called before every command, so the first perf command also
            // initialises the handler.
            VivoPerformHandler.INSTANCE.ensureInit();
            VivoPerformHandler.INSTANCE.handleCmd(vivoPerfCmd);
        } else {
            SmallUtils.superGeneralAction(data);
        }
    }

    @Override
    public String queryChannleUpgradeServerUrl() {
        // Returns a relative server path, not a full URL.
        return "gsdk/channel_update/vivo";
    }
}
