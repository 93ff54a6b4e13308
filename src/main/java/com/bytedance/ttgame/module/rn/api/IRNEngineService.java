/*
 * The SDK hands the engine its bridge modules, Unity listener, common interface and per-business
 * bundle managers. It then opens, messages, hides, shows and closes pages and windows by Activity
 * and window name. Window operations answer through their own listener types, and
 * getOpenWindowList returns the open windows as RNWindow records. The bundle calls cover package
 * setup, update checks, local versions, prefetch and downloads by channel list.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The React Native engine the host app carries: the SDK registers its native modules and hooks with
 * it, and opens, lists and closes its pages and windows through it.
 */
public interface IRNEngineService {
    void registerRNAPI(ICommonBridgeInterface module);

    /** A React Native module proper, whose @ReactMethod methods JavaScript calls by the module's name. */
    void registerReactModule(ReactContextBaseJavaModule module);

    void registerRNUnityNotificationListener(IUnityNotificationListener listener);

    void setIRNCommonInterface(IRNCommonInterface commonInterface);

    /**
     * The business name says which business this manager's channel lists serve; the manager
     * answers through GeckoPackageResult.
     */
    void addGeckoBundleManager(String business, GeckoBundleManager manager);

    void initBundlePackages(Activity activity);

    void openPage(Activity activity, Bundle bundle);

    void copyCommonBundle(Context context);

    void sendEventToRN(Activity activity, String eventName, String msg, String childName);

    /**
     * Returns a boolean at once, while the page's later creation, messages, close or failure reach
     * the IRNPageListener.
     */
    boolean appOpenMarketUrl(Activity activity, String url, String inGameID, Map<String, ? extends Object> extra, IRNPageListener listener);

    /**
     * Returns a boolean and also reports through WindowListener.onWindowClosed; hide and show
     * below report only through their listener.
     */
    boolean closeRNWindow(Activity activity, String windowName, WindowListener listener);

    void hideRNWindow(Activity activity, String windowName, IWindowOperationListener listener);

    void showRNWindow(Activity activity, String windowName, IWindowOperationListener listener);

    void setRNDebug(boolean isDebug);

    boolean getRNDebug();

    List<RNWindow> getOpenWindowList();

    void popAllWindow(Activity activity);

    void showTestPage(Activity activity);

    void checkupdate(String business, boolean newVersion, boolean force);

    void startSync();

    String getAllBundleVersions();

    void updateLocalBundleVersion(BundleVersionCallback callback);

    /**
     * IRUService has a method of the same name and signature for the Unity bridge.
     */
    String bundlePrePath();

    void downloadGeckoPackage(List<String> channelList);

    boolean isRNSupported();

    int isEmulator();

    void setBundleMode(int mode);

    int getBundleMode();

    void setFreshMode(boolean fresh);

    void setResizeMode(boolean resize);

    void setDeviceLevel(String level);

    void setCommonPackage(String commonPackage);

    void setPrelodPackage(ArrayList<String> packages);

    /**
     * Pushes prefetch input as a string with a quality level; IRNCommonInterface.getPrefetchData
     * is the side the engine pulls from itself.
     */
    void preFetchData(int quality, String data);

    void preFetchImage(int quality, String data);

    boolean jsFileExits(String name);

    void sendMessageToGame(String event, Map info, String type);

    /**
     * These four DouYin calls match IRUService's in parameters and callback types.
     */
    void shareDouYinContent(Activity activity, HashMap shareData, ShareDouYinCallback callback);

    void authDouYinScope(Activity activity, String[] scope, LinkDouYinAuthCallback callback);

    void queryDouYinLinkInfo(LinkDouYinAuthCallback callback);

    void showDouYinCard(Activity activity, HashMap params, ShowDouyinCardCallback callback);
}
