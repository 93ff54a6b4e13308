package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNCommonInterface;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.ShareDouYinCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the React Native engine, which the host app carries (it runs JS bundles on native
 * libraries that this build has not), found through the service map. It keeps what the SDK hands
 * it (native modules, hooks, bundle managers, settings) and the windows opened, and answers the
 * list, version and state calls from what it keeps. Douyin calls fail unless a test installs the
 * partner app by giving it a link ({@link #douYinLink}).
 */
public class RNEngineService implements IRNEngineService {
    /** The native modules registered, in order. */
    public final List<ICommonBridgeInterface> modules = new ArrayList<>();
    /** The React Native modules registered, in order. */
    public final List<ReactContextBaseJavaModule> reactModules = new ArrayList<>();
    /** The bundle managers added, by business. */
    public final Map<String, GeckoBundleManager> bundleManagers = new HashMap<>();
    /** The local bundles and their versions. */
    public final Map<String, String> bundleVersions = new LinkedHashMap<>();
    /** The (business, new version, force) of each checkupdate, and the events sent to RN. */
    public final List<String> updates = new ArrayList<>();
    public final List<String> rnEvents = new ArrayList<>();
    /** The (quality, data) of each data and image prefetch. */
    public final List<String> prefetches = new ArrayList<>();
    public IRNCommonInterface commonInterface;
    public IUnityNotificationListener unityListener;
    public List<String> preloadPackages = new ArrayList<>();
    public String commonPackage;
    public String deviceLevel;
    public boolean freshMode;
    public boolean resizeMode;
    private final Map<String, RNWindow> windows = new LinkedHashMap<>();
    private final Map<String, IRNPageListener> pageListeners = new HashMap<>();
    private boolean debug;
    private int bundleMode;
    private int windowCount;

    @Override
    public void registerRNAPI(ICommonBridgeInterface module) {
        modules.add(module);
    }

    @Override
    public void registerReactModule(ReactContextBaseJavaModule module) {
        reactModules.add(module);
    }

    @Override
    public void registerRNUnityNotificationListener(IUnityNotificationListener listener) {
        unityListener = listener;
    }

    @Override
    public void setIRNCommonInterface(IRNCommonInterface commonInterface) {
        this.commonInterface = commonInterface;
    }

    @Override
    public void addGeckoBundleManager(String business, GeckoBundleManager manager) {
        bundleManagers.put(business, manager);
    }

    @Override
    public void initBundlePackages(Activity activity) {
        checkupdate(null, true, false);
    }

    @Override
    public void openPage(Activity activity, Bundle bundle) {
        open(bundle.getString("url"), bundle.getString("inGameId"), null);
    }

    @Override
    public void copyCommonBundle(Context context) {
    }

    @Override
    public void sendEventToRN(Activity activity, String eventName, String msg, String childName) {
        rnEvents.add(eventName + "," + msg + "," + childName);
    }

    @Override
    public boolean appOpenMarketUrl(Activity activity, String url, String inGameID, Map<String, ? extends Object> extra, IRNPageListener listener) {
        open(url, inGameID, listener);
        return true;
    }

    @Override
    public boolean closeRNWindow(Activity activity, String windowName, WindowListener listener) {
        boolean closed = windows.containsKey(windowName);
        closeWindow(windowName);
        if (listener != null) {
            listener.onWindowClosed(closed);
        }
        return closed;
    }

    @Override
    public void hideRNWindow(Activity activity, String windowName, IWindowOperationListener listener) {
        if (listener != null) {
            listener.onOperationResult(windows.containsKey(windowName));
        }
    }

    @Override
    public void showRNWindow(Activity activity, String windowName, IWindowOperationListener listener) {
        if (listener != null) {
            listener.onOperationResult(windows.containsKey(windowName));
        }
    }

    @Override
    public void setRNDebug(boolean isDebug) {
        debug = isDebug;
    }

    @Override
    public boolean getRNDebug() {
        return debug;
    }

    @Override
    public List<RNWindow> getOpenWindowList() {
        return new ArrayList<>(windows.values());
    }

    @Override
    public void popAllWindow(Activity activity) {
        for (String windowId : new ArrayList<>(windows.keySet())) {
            closeWindow(windowId);
        }
    }

    @Override
    public void showTestPage(Activity activity) {
        open("test", null, null);
    }

    @Override
    public void checkupdate(String business, boolean newVersion, boolean force) {
        updates.add(business + "," + newVersion + "," + force);
    }

    @Override
    public void startSync() {
        checkupdate(null, true, true);
    }

    @Override
    public String getAllBundleVersions() {
        return new JSONObject(bundleVersions).toString();
    }

    @Override
    public void updateLocalBundleVersion(BundleVersionCallback callback) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> bundle : bundleVersions.entrySet()) {
            HashMap<String, String> item = new HashMap<>();
            item.put("name", bundle.getKey());
            item.put("version", bundle.getValue());
            list.add(item);
        }
        callback.onResult(list);
    }

    @Override
    public String bundlePrePath() {
        return new File(ModuleManager.INSTANCE.getAppContext().getFilesDir(), "bundles").getPath() + "/";
    }

    @Override
    public void downloadGeckoPackage(List<String> channelList) {
        for (String channel : channelList) {
            checkupdate(channel, true, true);
        }
    }

    @Override
    public boolean isRNSupported() {
        return true;
    }

    @Override
    public int isEmulator() {
        return 0;
    }

    @Override
    public void setBundleMode(int mode) {
        bundleMode = mode;
    }

    @Override
    public int getBundleMode() {
        return bundleMode;
    }

    @Override
    public void setFreshMode(boolean fresh) {
        freshMode = fresh;
    }

    @Override
    public void setResizeMode(boolean resize) {
        resizeMode = resize;
    }

    @Override
    public void setDeviceLevel(String level) {
        deviceLevel = level;
    }

    @Override
    public void setCommonPackage(String commonPackage) {
        this.commonPackage = commonPackage;
    }

    @Override
    public void setPrelodPackage(ArrayList<String> packages) {
        preloadPackages = packages;
    }

    @Override
    public void preFetchData(int quality, String data) {
        prefetches.add("data," + quality + "," + data);
    }

    @Override
    public void preFetchImage(int quality, String data) {
        prefetches.add("image," + quality + "," + data);
    }

    @Override
    public boolean jsFileExits(String name) {
        return bundleVersions.containsKey(name);
    }

    /** A page's message to the game, handed to the game's notification listener. */
    @Override
    public void sendMessageToGame(String event, Map info, String type) {
        if (unityListener != null) {
            unityListener.OnUnityRegisterUpdateListener(new UnityMessage(event, new JSONObject(info).toString(), type, info));
        }
    }

    /**
     * The Douyin app's link with this game (accessToken, openId, and the scopes an auth grants):
     * null while the app is not installed, and then every Douyin call fails. A test sets it.
     */
    public HashMap<String, Object> douYinLink;
    /** The shares and the cards the Douyin app was asked for. */
    public final List<HashMap> douYinRequests = new ArrayList<>();

    @Override
    public void shareDouYinContent(Activity activity, HashMap shareData, ShareDouYinCallback callback) {
        if (douYinLink == null) {
            callback.onFail("-1", "Douyin is not installed");
            return;
        }
        douYinRequests.add(shareData);
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", 0);
        callback.onSucc(result);
    }

    @Override
    public void authDouYinScope(Activity activity, String[] scope, LinkDouYinAuthCallback callback) {
        if (douYinLink == null) {
            callback.onFail("-1", "Douyin is not installed");
            return;
        }
        douYinLink.put("scopes", new ArrayList<>(Arrays.asList(scope)));
        queryDouYinLinkInfo(callback);
    }

    @Override
    public void queryDouYinLinkInfo(LinkDouYinAuthCallback callback) {
        if (douYinLink == null) {
            callback.onFail("-1", "Douyin is not installed");
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", 0);
        result.put("linkAuthResult", new HashMap<>(douYinLink));
        callback.onSucc(result);
    }

    @Override
    public void showDouYinCard(Activity activity, HashMap params, ShowDouyinCardCallback callback) {
        if (douYinLink == null) {
            callback.onFail("-1", "Douyin is not installed");
            return;
        }
        douYinRequests.add(params);
        callback.onSucc();
    }

    /**
     * The engine closes a window (the user's close, or the game's): the listener the page was
     * opened with hears it, with the window's in-game id. Tests play the user's part with it.
     */
    public void closeWindow(String windowId) {
        IRNPageListener listener = pageListeners.remove(windowId);
        RNWindow window = windows.remove(windowId);
        if (window != null && listener != null) {
            listener.onClose(windowId, window.inGameId);
        }
    }

    /** A page sends an event to the game (a test plays the page): its page listener hears it. */
    public void sendEvent(String windowId, String event, HashMap<String, Object> params) {
        IRNPageListener listener = pageListeners.get(windowId);
        if (listener != null) {
            listener.onMessage(windowId, event, params, new JSONObject(params).toString());
        }
    }

    private void open(String url, String inGameId, IRNPageListener listener) {
        String windowId = "window" + (++windowCount);
        windows.put(windowId, new RNWindow(windowId, url, inGameId));
        if (listener != null) {
            pageListeners.put(windowId, listener);
            listener.onPageCreated();
            listener.onWindowCreated(windowId);
        }
    }
}
