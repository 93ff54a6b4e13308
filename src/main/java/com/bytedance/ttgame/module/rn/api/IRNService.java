/*
 * The game calls these with GmUploadInfo for its role and gets answers through the api listener
 * types, where network errors are GSDKError and red dots are NotifyData. RNBaseInterface declares
 * much the same operations with GameInfo and Gumiho listeners, which carry int codes and
 * ActivityNotify instead. The window calls match IRNEngineService's by name and parameters.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;

import java.util.List;
import java.util.Map;

/**
 * The RN module's service for the game (RNService): pages and windows, the role config, scenes,
 * red dots, config values and activity URLs.
 */
public interface IRNService {
    void initBundlePackages(Activity activity);

    void registerRNUnityNotificationListener(IUnityNotificationListener listener);

    void openPage(Activity activity, Bundle bundle);

    void copyCommonBundle(Context context);

    void gameWarDidFinish(Activity activity);

    void updateGameConfig(Activity activity, GmUploadInfo uploadInfo, IConfigListener listener);

    void invitationPreBind(Activity activity);

    /**
     * Answers through IMarketListener, like fetchActivityUrlById.
     */
    void openFaceCheck(Activity activity, String activityId, IMarketListener listener);

    void sendEventToRN(Activity activity, String eventName, String msg, String childName);

    void gameHomeDidLoadWithRoleId(Activity activity, GmUploadInfo uploadInfo);

    void notifyIconClickSceneDid(Activity activity);

    void getSceneData(Activity activity, String sceneId, ScenseDataListener listener);

    /**
     * This overload takes a ready URL; the ones below take an activity id and an in-game id,
     * optionally an extra map, and a page listener.
     */
    boolean appOpenMarketUrl(Activity activity, String realUrl);

    void fetchActivityUrlById(String id, IMarketListener listener);

    void queryConfigValueByKey(Activity activity, String key, IConfigLoadListener listener);

    /**
     * Each red-dot query by id or by type exists twice and is chosen by listener type:
     * IConfigLoadListener here, IQueryNotifyListener further down.
     */
    void queryActivityNotifyById(Activity activity, String id, IConfigLoadListener listener);

    void queryActivityNotifyByType(Activity activity, String type, IConfigLoadListener listener);

    void queryActivityNotify(Activity activity, IConfigLoadListener listener);

    boolean appOpenMarketUrl(Activity activity, String activityId, String inGameID, IRNPageListener listener);

    /**
     * Takes the same parameters as IRNEngineService.appOpenMarketUrl, except that it takes an
     * activity id where the engine takes a URL.
     */
    boolean appOpenMarketUrl(Activity activity, String activityId, String inGameID, Map<String, ? extends Object> extra, IRNPageListener listener);

    boolean closeRNWindow(Activity activity, String windowName, WindowListener listener);

    void openFaceVerify(Activity activity, String type, IActivityListener listener);

    void queryActivityNotifyByType(Activity activity, String type, IQueryNotifyListener listener);

    void queryActivityNotifyById(Activity activity, String id, IQueryNotifyListener listener);

    void hideRNWindow(Activity activity, String windowName, IWindowOperationListener listener);

    void showRNWindow(Activity activity, String windowName, IWindowOperationListener listener);

    void setRNDebug(boolean isDebug);

    boolean getRNDebug();

    /**
     * Reports through IRNPageListener, like the page-opening calls.
     */
    void startBind(Activity activity, IRNPageListener listener);

    List<RNWindow> getOpenWindowList();

    void popAllWindow(Activity activity);

    void showTestPage(Activity activity);

    void syncGecko();
}
