/*
 * Defines what an account plug-in must provide; results travel back through IChannelCallback, and
 * an implementation needs an accessible no-argument constructor, which SmallUtils.newPlugin
 * requires for creation by class name.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * A channel's account plug-in (sign-in, exit, real name, role reports, store upgrade, general
 * actions). The account service creates it by its class name at the SDK's start.
 */
public interface IChannelAccount {
    void init(Context context, boolean mainProcess, String json, IChannelCallback<String> callback);

    void initOnHomeActivity(Activity activity, IChannelCallback<String> callback);

    void login(Activity activity, String extra, IChannelCallback<String> callback);

    void registerAccountChangeCallback(Context context, IChannelAccountChangeCallback callback);

    void exit(Context context, IChannelCallback<String> callback);

    void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> callback);

    /**
     * The role methods take the role as JSON text and return nothing, so a failure cannot reach
     * the caller.
     */
    void createNewRole(Activity activity, String roleJson);

    void enterGame(Activity activity, String roleJson);

    void roleLevelUp(Activity activity, String roleJson);

    void checkRealNameResult(Activity activity, IChannelCallback<String> callback);

    /**
     * Answers per API name, so a caller can ask before using an optional method.
     */
    boolean isAvailable(String apiName);

    void checkIsNeedChannelUpgrade(Activity activity, IChannelCallback<String> callback);

    boolean meetUpdateConditions(Activity activity, Object realChannelConfig);

    void startChannelUpgrade(Activity activity, Object realChannelConfig);

    void generalAction(JSONObject data);

    String queryChannleUpgradeServerUrl();

    /** Whether the server is told of the orders after each login; a channel that needs it says so. */
    default boolean isNeedloginNotifyServerOrderInfo() {
        return false;
    }
}
