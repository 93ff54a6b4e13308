/*
 * Most calls need an Activity and answer through the Gumiho listener types, whose network errors
 * carry an int code and a message. The red-dot queries by type and by id are overloaded on the
 * listener: GumihoConfigListener gets the raw JSON string, and GumihoNotifyListener gets parsed
 * ActivityNotify items.
 */
package com.bytedance.ttgame.module.rn.listener;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.module.rn.utils.GumihoConfig;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;

/** The RN module's base work under RNService (RNBaseServiceModule): activities, scenes, red dots, config. */
public interface RNBaseInterface {
    /**
     * Takes the parsed GumihoConfig, whose loading_init says whether bundle packages are set up
     * here or left to initBundlePackages; returns a boolean.
     */
    boolean init(Application application, GumihoConfig config);

    void initBundlePackages(Activity activity);

    void fetchActivityUrlById(String activityId, GumihoMarketListener listener);

    /**
     * Takes GameInfo, where IRNService's version of this call takes GmUploadInfo.
     */
    void gameHomeDidLoadWithRoleId(Activity activity, GameInfo gameInfo);

    void queryConfigValueByKey(Activity activity, String key, GumihoConfigListener listener);

    void queryActivityNotify(Activity activity, GumihoConfigListener listener);

    void gameWarDidFinish(Activity activity);

    void updateGameConfig(Activity activity, GameInfo gameInfo, IRNConfigListener listener);

    void invitationPreBind(Activity activity);

    void openFaceCheck(Activity activity, String trigger, GumihoMarketListener listener);

    void notifyIconClickSceneDid(Activity activity);

    void getSceneData(Activity activity, String type, GumihoDataListener listener);

    void queryActivityNotifyByType(Activity activity, String type, GumihoConfigListener listener);

    void queryActivityNotifyById(Activity activity, String activityId, GumihoConfigListener listener);

    void openFaceVerify(Activity activity, String trigger, GumihoActivityListener listener);

    void queryActivityNotifyByType(Activity activity, String type, GumihoNotifyListener listener);

    void queryActivityNotifyById(Activity activity, String activityId, GumihoNotifyListener listener);

    void getFissionUrl(IFissionUrlListener listener);
}
