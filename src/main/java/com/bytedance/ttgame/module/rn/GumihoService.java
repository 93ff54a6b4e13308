/*
 * Exposes the IGumihoService operations to callers: it reads offline resource files per channel,
 * sends HTTP requests, opens URLs, reports host and account parameters, forwards monitor events
 * and calls into the native bridge. Every public method brackets its work with
 * moduleApiMonitor.onApiEnter and onApiExit, passing the same module, interface, class, method,
 * parameter-type and return-type strings, and calls onApiExit on each return path. Resource reads
 * go through a per-channel cache of b instances in mGeckoResLoaders; getGeckoResLoader fills it
 * and the two release methods empty it. Parameter getters mostly read other services from
 * ModuleManager.INSTANCE, or static fields of RegexpStore, at call time. initGumiho must run
 * before the bridge modules and the websocket channel are usable; the static getBundleVersions
 * works alone, without the cache.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.falconx.loader.b;
import com.bytedance.gumiho.BridgeMessage;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;
import com.bytedance.ttgame.module.rn.api.IGumihoRequestListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.INotifyListListener;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRuleListListener;
import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridgeCallback;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoBusinessModule;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoGeckoModule;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoLogModule;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoNetWorkModule;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoOpenModule;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoParamsModule;
import com.bytedance.ttgame.module.rn.wschannel.GumihoWsChannelManager;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.market.ICommonResponseListener;
import com.bytedance.ttgame.rn.market.RegexpStore;

import gsdk.impl.rn.DEFAULT.ImageSaver;
import gsdk.impl.rn.DEFAULT.JsonUtil;
import gsdk.impl.rn.DEFAULT.RequestHelper;
import gsdk.impl.rn.DEFAULT.SecPlatformUid;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * One instance holds the loader cache and the monitor. Apart from the static emulator flag, every
 * other value is fetched again from ModuleManager or RegexpStore on each call, so nothing here
 * goes stale.
 */
@BootTaskType(Task.class)
public class GumihoService implements IGumihoService {
    private static final String LOG_TAG = "GumihoService";

    /**
     * Every public method below reports to this monitor twice, once on entry and once before each
     * return, with identical string arguments naming the method's signature. A new return path
     * must add its own onApiExit call with the same strings, or the enter and exit records will
     * not pair up.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Maps a channel name to the b instance created for it. getGeckoResLoader adds entries lazily
     * on first use. releaseGeckoResChannel and releaseGeckoResAllChannels remove them only after c
     * has returned without throwing. A ConcurrentHashMap lets the release loop remove entries
     * while it iterates.
     */
    private ConcurrentHashMap<String, b> mGeckoResLoaders = new ConcurrentHashMap<>();


    /**
     * Construction sets up nothing beyond the field initialisers; the bridge modules and the
     * websocket channel are only prepared by initGumiho.
     */
    public GumihoService() {}

    /**
     * Asks GsdkGeckoConfig.offlineRootDir for the directory that belongs to the application
     * context held by IMainInternalService, and returns that path without checking it.
     */
    @Override
    public String getGeckoResPath() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResPath", new String[0], "java.lang.String");
        String path = GsdkGeckoConfig.offlineRootDir(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResPath", new String[0], "java.lang.String");
        return path;
    }

    /**
     * Builds the same root directory as getGeckoResPath and appends "-load" to its string, so the
     * result is a sibling path, not a child: a root of "/x/offline" gives "/x/offline-load". No
     * directory is created here.
     */
    @Override
    public String getGeckoCopyPath() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoCopyPath", new String[0], "java.lang.String");
        String path = GsdkGeckoConfig.offlineRootDir(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()) + "-load";
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoCopyPath", new String[0], "java.lang.String");
        return path;
    }

    /**
     * Reads one file of a channel fully into memory and reports through the listener rather than a
     * return value: code 0 with the file text, -1 with the exception text, or -2 with the text of
     * any other Throwable. The listener is called before onApiExit.
     */
    @Override
    public void loadGeckoResChannel(Context context, String channel, String relativePath, IGumihoGeckoResListener rnReactResListener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "loadGeckoResChannel",
                new String[]{"android.content.Context", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
        // The path handed to the loader is relative to the channel: channel "shop" with
        // relativePath "page/index.js" becomes "shop/page/index.js" on Android, where the
        // separator is "/".
        String filePath = channel + File.separator + relativePath;
        // Reuses the cached b instance for this channel, or creates and caches one, so repeated
        // loads of one channel share a single instance until it is released.
        b loader = getGeckoResLoader(context, channel);
        try {
            InputStream iS = loader.a(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1. A 2500-byte file takes
            // three reads (1024, 1024, 452) and then a fourth that returns -1.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = iS.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            iS.close();

            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset. Because this call sits inside the try, an exception thrown by the
            // listener's own handling of code 0 is caught below and reported to the same listener
            // again as code -1.
            rnReactResListener.onResult(0, channel, baos.toString());
        } catch (Exception e) {
            rnReactResListener.onResult(-1, channel, e.toString());
        } catch (Throwable t) {
            rnReactResListener.onResult(-2, channel, t.toString());
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "loadGeckoResChannel",
                new String[]{"android.content.Context", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
    }


    /**
     * Returns the b instance stored under bundleName, creating it on first request with the Gecko
     * access key from GsdkGeckoConfig and the "bundles" directory under the app's files dir. Every
     * instance gets the same key and directory; the map key only keeps instances apart. The
     * context is used only when a new instance is built.
     */
    private b getGeckoResLoader(Context context, String bundleName) {
        b loader;
        if (mGeckoResLoaders.containsKey(bundleName)) {
            loader = mGeckoResLoaders.get(bundleName);
        } else {
            loader = new b(context, GsdkGeckoConfig.getGeckoAdAccessKey(),new File(context.getFilesDir(), "bundles"));
            mGeckoResLoaders.put(bundleName, loader);
        }
        return loader;
    }


    /**
     * Returns the channel's version as a decimal string, or an empty string when the version map
     * lacks the channel or any step throws. Failures are only logged at debug level, so callers
     * must treat the empty result as "unknown".
     */
    @Override
    public String getGeckoResChannelVersion(Context context, String channel) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResChannelVersion",
                new String[]{"android.content.Context", "java.lang.String"}, "java.lang.String");
        b loader = getGeckoResLoader(context, channel);
        String v = "";
        try {
            String manifestFile = channel + File.separator + "bundle.json";
            // Calls b with the channel's bundle.json path and ignores its boolean result. The
            // version map is then read from the no-argument b.
            loader.b(manifestFile);
            Map<String, Long> versions = loader.b();
            if (versions.containsKey(channel)) {
                // The Long is unboxed and formatted: a map of {"shop"=12} and channel "shop" give
                // "12". A null value under the key would throw while unboxing; the catch below
                // logs it and leaves the result empty.
                long version = versions.get(channel);
                v = String.valueOf(version);
            } else {
                Log.d(LOG_TAG, "loader doesn't contain channel " + channel);
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, e.toString());
        } catch (Throwable t) {
            Log.d(LOG_TAG, t.toString());
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResChannelVersion",
                new String[]{"android.content.Context", "java.lang.String"}, "java.lang.String");
        return v;
    }

    /**
     * Reports the result of b for "channel/relativePath", reusing or creating the cached instance
     * for the channel. Any Exception or Throwable is logged and gives false, so false covers both
     * a missing file and a failed lookup.
     */
    @Override
    public boolean geckoResFileExist(Context context, String channel, String relativePath) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "geckoResFileExist",
                new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "boolean");
        String filePath = channel + File.separator + relativePath;
        boolean result = false;
        b loader = getGeckoResLoader(context, channel);
        try {
            result = loader.b(filePath);
        } catch (Exception e) {
            Log.d(LOG_TAG, e.toString());
        } catch (Throwable t) {
            Log.d(LOG_TAG, t.toString());
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "geckoResFileExist",
                new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "boolean");
        return result;
    }

    /**
     * Releases one cached instance and reports through the listener: 0 after c succeeds and the
     * entry is removed, -1 or -2 when c throws, and -3 when nothing is cached under the channel.
     * Only instances created through getGeckoResLoader can be released here.
     */
    @Override
    public void releaseGeckoResChannel(Context context, String channel, IGumihoGeckoResListener rnReactResListener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel",
                new String[]{"android.content.Context", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
        if (null != mGeckoResLoaders && mGeckoResLoaders.containsKey(channel)) {
            try {
                // c runs before remove, so when c throws, the entry stays in the map and a later
                // call can try the release again.
                mGeckoResLoaders.get(channel).c();
                mGeckoResLoaders.remove(channel);
            } catch (Exception e) {
                // Each failure branch reports first and then calls onApiExit itself before its
                // early return, because the shared exit call at the end of the method is skipped.
                rnReactResListener.onResult(-1, channel, e.toString());
                moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                        "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel",
                        new String[]{"android.content.Context", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
                return;
            } catch (Throwable t) {
                rnReactResListener.onResult(-2, channel, t.toString());
                moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                        "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel",
                        new String[]{"android.content.Context", "java.lang.String",
                        "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
                return;
            }
            // Reached only when c and remove both returned normally.
            rnReactResListener.onResult(0, channel, "release success");
        } else {
            rnReactResListener.onResult(-3, channel, "mGeckoResLoaders is null or channel no need to release");
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel",
                new String[]{"android.content.Context", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
    }

    /**
     * Calls c on every cached instance and removes each one that succeeds. Failures are only
     * logged and those entries stay cached. Nothing is reported to callers.
     */
    @Override
    public void releaseGeckoResAllChannels() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResAllChannels", new String[0], "void");
        // ConcurrentHashMap iterators are weakly consistent, so removing the current entry inside
        // this loop does not throw ConcurrentModificationException, and entries added meanwhile
        // may or may not be visited.
        for (Map.Entry<String, b> stringLoaderEntry : mGeckoResLoaders.entrySet()) {
            try {
                String channel = stringLoaderEntry.getKey();
                stringLoaderEntry.getValue().c();
                mGeckoResLoaders.remove(channel);
            } catch (Exception e) {
                Log.d(LOG_TAG, e.toString());
            } catch (Throwable t) {
                Log.d(LOG_TAG, t.toString());
            }
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResAllChannels", new String[0], "void");
    }


    /**
     * Turns the parameter map into a JSON text body and delegates to the overload that takes a
     * body string. A params map of {"a"="1"} becomes the body {"a":"1"}. The same map is still
     * passed on, so the helper receives both forms.
     */
    @Override
    public void request(String url, String method, Map<String, String> params,
                        Map<String, String> headers, int timeoutTime,
                        IRURequestListener requestListener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int",
                "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        String requestContent = "";
        if (params != null) {
            try {
                // If the map cannot be converted, the exception is dropped and the body stays
                // empty while the request still goes out.
                requestContent = new JSONObject(params).toString();
            } catch (Exception e) {}
        } else {
            // A null map is replaced with an empty one, so the delegate never receives null
            // params. The body string stays empty in that case.
            params = new HashMap<>();
        }
        request(url, method, params, headers, requestContent, timeoutTime, requestListener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int",
                "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    /**
     * Sends the request through RequestHelper.sendRequest and adapts its callbacks to
     * IRURequestListener. An empty or null URL is rejected at once through onError. Transport
     * failures and errors from the helper both arrive as onFail carrying the message text.
     */
    @Override
    public void request(String url, String method, Map<String, String> params,
                        Map<String, String> headers, String requestContent, int timeoutTime,
                        final IRURequestListener requestListener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        if (TextUtils.isEmpty(url)) {
            requestListener.onError("request is empty");
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "request",
                    new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                    "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
            return;
        }
        // The anonymous listener only translates: a successful Object is cast to SsResponse, and
        // failures become requestListener.onFail. A response of another type throws
        // ClassCastException inside onSuccess, outside the try in handleResponse.
        RequestHelper.sendRequest(url, method, params, headers, requestContent,
                timeoutTime, new IGumihoRequestListener() {
                    @Override
                    public void onSuccess(Object resp) {
                        handleResponse((SsResponse) resp);
                    }

                    @Override
                    public void onFail(String message) {
                        requestListener.onFail(message);
                    }

                    @Override
                    public void onError(Exception e) {
                        requestListener.onFail(e.getMessage());
                    }

                    // Turns the response into two strings: the body cast to String, or an empty
                    // string if absent, and a JSON object of headers. JSONObject.put replaces
                    // earlier values, so when two headers share a name only the last one survives.
                    // A null response yields onSuccess("", "{}"). A body that is not a String, or
                    // a JSON failure, is reported as onFail instead.
                    public void handleResponse(SsResponse response) {
                        try {
                            String respStr = "";
                            JSONObject respHeaderJson = new JSONObject();
                            if (response != null) {
                                if (response.body() != null) {
                                    respStr = (String) response.body();
                                }
                                if (response.headers() != null) {
                                    List<Header> headers = response.headers();
                                    for (int i = 0; i < headers.size(); i++) {
                                        Header header = headers.get(i);
                                        respHeaderJson.put(header.getName(), header.getValue());
                                    }
                                }
                            }
                            requestListener.onSuccess(respStr, respHeaderJson.toString());
                        } catch (Exception e) {
                            requestListener.onFail(e.getMessage());
                        }
                    }
                });
        // The exit record is written when sendRequest returns. Whether the listener has already
        // run by then depends on RequestHelper.
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    @Override
    public String getGumihoHostUrl() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoHostUrl", new String[0], "java.lang.String");
        String deviceId = GumihoManager.getInstance().getDeviceId();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoHostUrl", new String[0], "java.lang.String");
        return deviceId;
    }

    @Override
    public void saveImageToAlbum(Activity activity, String url, ISaveImageListener listener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "saveImageToAlbum",
                new String[]{"android.app.Activity", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.ISaveImageListener"}, "void");
        ImageSaver.saveImage(activity, url, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "saveImageToAlbum",
                new String[]{"android.app.Activity", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.ISaveImageListener"}, "void");
    }

    /**
     * Reads the text stored under "KVString" in the "ReactKVConfig" preferences, where mode 0 is
     * Context.MODE_PRIVATE, and parses it with JsonUtil.toJsonObject. If any step throws, the
     * empty JSONObject created first is returned. What a stored empty value yields is left to
     * JsonUtil.
     */
    @Override
    public JSONObject getKvConfig() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getKvConfig", new String[0], "org.json.JSONObject");
        JSONObject jsonObject = new JSONObject();
        try {
            SharedPreferences sp = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getSharedPreferences("ReactKVConfig", 0);
            String content = sp.getString("KVString", "");
            jsonObject = JsonUtil.toJsonObject(content);
        } catch (Exception e) {
            // ignore
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getKvConfig", new String[0], "org.json.JSONObject");
        return jsonObject;
    }


    /**
     * Picks the device store region from two preference keys. When "store-country-code" is set and
     * "store-country-code-src" equals "did", that code is copied to "store_region_device" and
     * returned. Otherwise the last copied value is returned, which may be null if none was ever
     * copied. For example, code "SG" with source "did" stores and returns "SG"; a later call where
     * the source is something else still returns "SG".
     */
    @Override
    public String getStoreRegionDevice(Context context) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionDevice",
                new String[]{"android.content.Context"}, "java.lang.String");
        String storeRegion = SpUtil.getSharedPreferences("store-country-code", context);
        if (storeRegion != null && "did".equals(SpUtil.getSharedPreferences("store-country-code-src", context))) {
            SpUtil.setSharedPreferences("store_region_device", storeRegion, context);
        } else {
            storeRegion = SpUtil.getSharedPreferences("store_region_device", context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionDevice",
                new String[]{"android.content.Context"}, "java.lang.String");
        return storeRegion;
    }

    /**
     * Returns the store region from IGameSdkConfigService as it stands now. There is no null check
     * on the service, unlike getAccessToken.
     */
    @Override
    public String getStoreRegionUser() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionUser", new String[0], "java.lang.String");
        String storeRegion = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStoreRegion();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionUser", new String[0], "java.lang.String");
        return storeRegion;
    }


    /**
     * Opens a URL with an ACTION_VIEW intent and returns 0 after startActivity returns, or -1 for
     * a null URL or any exception. http and https URLs get the common parameters appended. Any
     * other scheme is handed to the system unchanged apart from quote trimming.
     */
    @Override
    public int openGumihoUrlScheme(Activity activity, String url) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme",
                new String[]{"android.app.Activity", "java.lang.String"}, "int");
        if (url == null) {
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme",
                    new String[]{"android.app.Activity", "java.lang.String"}, "int");
            return -1;
        }
        if (url.startsWith("'") || url.startsWith("\"")) {
            url = url.substring(1);
        }
        if (url.endsWith("'") || url.endsWith("\"")) {
            url = url.substring(0, url.length() - 1);
        }
        // A startsWith("http") test already matches https URLs, so both schemes take this branch.
        if (url.startsWith("http") || url.startsWith("https")) {
            Log.d(LOG_TAG, "openGumihoUrlScheme 跳转外部浏览器打开H5");
            try {
                Uri gumihoUrl = Uri.parse(url);
                StringBuilder sb = new StringBuilder(url);
                if(sb.toString().indexOf('?')<0) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }


                //公参
                List<Pair<String, String>> extra = new ArrayList<>();
                // Each common parameter follows the same order: fetch the value, add a pair to
                // extra, then pass its key to removeQueryParam and keep the builder it returns.
                // The values come from this class's own getters, so each one also produces its own
                // monitor enter and exit records.
                String appId = getAppId();
                extra.add(new Pair("app_id", appId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"app_id");

                String gameId = getGameId();
                extra.add(new Pair("game_id", gameId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"game_id");

                String serverId = getServerId();
                extra.add(new Pair("server_id",serverId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"server_id");

                String roleId = getRoleId();
                extra.add(new Pair("role_id",roleId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"role_id");

                String deviceId = getDeviceId();
                extra.add(new Pair<>("device_id", deviceId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"device_id");

                String openId = getUniqueId();
                extra.add(new Pair("open_id",openId));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"open_id");

                String channelOp = getChannelOp();
                extra.add(new Pair("channel_op", channelOp));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"channel_op");

                // The language tag joins the default locale's language and country with an
                // underscore: English in the United States gives "en_US", and a locale with no
                // country gives "en_".
                String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
                extra.add(new Pair("language", language));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"language");

                String os = "Android";
                extra.add(new Pair("os", os));
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"os");

                // access_token is passed to removeQueryParam like the other keys, but no pair is
                // added for it, so it is not among the appended parameters.
                sb = RequestHelper.removeQueryParam(gumihoUrl,sb,"access_token");

                // The text that NetworkUtils.format builds from the extra pairs with UTF-8 is
                // appended after the "?" or "&" added earlier, and that final string is what the
                // intent opens.
                sb.append(NetworkUtils.format(extra, "UTF-8"));


                // No task flags are set for web URLs, so the viewer starts from the caller's
                // activity task.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sb.toString()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                        "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme",
                        new String[]{"android.app.Activity", "java.lang.String"}, "int");
                return -1;
            }

        } else {
            // The literal "$url" in the log message is plain text in Java and is not replaced by
            // the URL.
            Log.d(LOG_TAG, "openGumihoUrlScheme 处理自定义scheme-->$url");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // NEW_TASK together with SINGLE_TOP is set only for custom schemes; web URLs
                // opened above get neither flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                        "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme",
                        new String[]{"android.app.Activity", "java.lang.String"}, "int");
                return -1;
            }
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme",
                new String[]{"android.app.Activity", "java.lang.String"}, "int");
        return 0;
    }

    /**
     * Returns the access token from IGameSdkConfigService, or an empty string when that service is
     * not registered.
     */
    @Override
    public String getAccessToken() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAccessToken", new String[0], "java.lang.String");
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (gameSdkConfigService != null) {
            String accessToken = gameSdkConfigService.getAccessToken();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getAccessToken", new String[0], "java.lang.String");
            return accessToken;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAccessToken", new String[0], "java.lang.String");
        return "";
    }

    /**
     * Returns the unique id from IGameSdkConfigService, or an empty string when the service is
     * absent. openGumihoUrlScheme sends this value as open_id.
     */
    @Override
    public String getUniqueId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getUniqueId", new String[0], "java.lang.String");
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (gameSdkConfigService != null) {
            String uniqueId = gameSdkConfigService.getUniqueId();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getUniqueId", new String[0], "java.lang.String");
            return uniqueId;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getUniqueId", new String[0], "java.lang.String");
        return "";
    }

    /**
     * Starts from the app-log common parameters, if that service exists, and then writes game_id,
     * server_id, role_id and both store regions over any keys of the same name. The store regions
     * are fetched through ModuleManager's IGumihoService rather than this, so whichever
     * implementation is registered answers, and its calls record their own monitor entries.
     */
    @Override
    public HashMap<String, String> getCommonParams() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getCommonParams", new String[0], "java.util.HashMap");
        HashMap<String, String> params = new HashMap<String, String>();

        IAppLogService appLogService = ModuleManager.INSTANCE.getService(IAppLogService.class);
        if (appLogService != null) {
            appLogService.putCommonParams(params, false);
        }

        // Unlike getGameId and getAccessToken, these lookups have no null checks, so a missing
        // ICoreInternalService or IGameSdkConfigService throws out of getCommonParams before
        // onApiExit runs.
        params.put("game_id", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getGameId());
        params.put("server_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
        params.put("role_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
        String storeRegion = ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionDevice(ModuleManager.INSTANCE.getAppContext());
        params.put("store_region_user", ModuleManager.INSTANCE.getService(IGumihoService.class).getStoreRegionUser());
        params.put("store_region_device", storeRegion);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getCommonParams", new String[0], "java.util.HashMap");
        return params;
    }

    /**
     * Returns ICoreInternalService's device id directly, with no null check and no fallback value.
     */
    @Override
    public String getDeviceId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getDeviceId", new String[0], "java.lang.String");
        String deviceId = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getDeviceId", new String[0], "java.lang.String");
        return deviceId;
    }


    /**
     * Reads appId from the SDK config held by ICoreInternalService at call time; nothing is cached
     * in this class.
     */
    @Override
    public String getAppId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppId", new String[0], "java.lang.String");
        String appId = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().appId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppId", new String[0], "java.lang.String");
        return appId;
    }

    @Override
    public String getInstallId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getInstallId", new String[0], "java.lang.String");
        String installId = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getInstallId();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getInstallId", new String[0], "java.lang.String");
        return installId;
    }


    /**
     * Chooses the domestic SDK version when FlavorUtilKt.isCnFlavor() is true and the global
     * version otherwise. An empty string is returned only when IGameSdkConfigService is absent.
     */
    @Override
    public String getSdkVersion() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getSdkVersion", new String[0], "java.lang.String");
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (gameSdkConfigService != null) {
            boolean cnFlavor = FlavorUtilKt.isCnFlavor();
            String sdkVersion = cnFlavor ? gameSdkConfigService.getSdkVersion() : gameSdkConfigService.getGlobalSdkVersion();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getSdkVersion", new String[0], "java.lang.String");
            return sdkVersion;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getSdkVersion", new String[0], "java.lang.String");
        return "";
    }

    /**
     * Looks up versionName for the caller's own package through the application context's
     * PackageManager. An empty string is returned only when the package is not found.
     */
    @Override
    public String getAppVersionName(Context context) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionName",
                new String[]{"android.content.Context"}, "java.lang.String");
        try {
            String appVersionName = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionName",
                    new String[]{"android.content.Context"}, "java.lang.String");
            return appVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionName",
                    new String[]{"android.content.Context"}, "java.lang.String");
            return "";
        }
    }

    /**
     * Same lookup as getAppVersionName but returns versionCode, with 0 when the package is not
     * found.
     */
    @Override
    public int getAppVersionCode(Context context) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionCode",
                new String[]{"android.content.Context"}, "int");
        try {
            int appVersionCode = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionCode",
                    new String[]{"android.content.Context"}, "int");
            return appVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionCode",
                    new String[]{"android.content.Context"}, "int");
            return 0;
        }
    }

    /**
     * Reads appName from the same SDK config object that getAppId uses.
     */
    @Override
    public String getAppName() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppName", new String[0], "java.lang.String");
        String appName = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().appName;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getAppName", new String[0], "java.lang.String");
        return appName;
    }


    @Override
    public String getGumihoVersion() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoVersion", new String[0], "java.lang.String");
        String version = GumihoManager.getInstance().getChannel();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoVersion", new String[0], "java.lang.String");
        return version;
    }

    /**
     * This getter and the next four return the current static fields of RegexpStore as they are.
     * No copy or default is applied here, so callers see whatever was last stored there, including
     * null.
     */
    @Override
    public String getServerId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getServerId", new String[0], "java.lang.String");
        String serverId = RegexpStore.serverId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getServerId", new String[0], "java.lang.String");
        return serverId;
    }

    @Override
    public String getRoleId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getRoleId", new String[0], "java.lang.String");
        String roleId = RegexpStore.roleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getRoleId", new String[0], "java.lang.String");
        return roleId;
    }

    @Override
    public String getRoleName() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getRoleName", new String[0], "java.lang.String");
        String roleName = RegexpStore.roleName;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getRoleName", new String[0], "java.lang.String");
        return roleName;
    }

    @Override
    public String getHostRoleId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostRoleId", new String[0], "java.lang.String");
        String hostRoleId = RegexpStore.hostRoleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostRoleId", new String[0], "java.lang.String");
        return hostRoleId;
    }

    @Override
    public String getHostGsdkOpenId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostGsdkOpenId", new String[0], "java.lang.String");
        String hostGsdkOpenId = RegexpStore.hostGsdkOpenId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostGsdkOpenId", new String[0], "java.lang.String");
        return hostGsdkOpenId;
    }

    /**
     * Reads serverRegion from IMainInternalService's SDK config. Because the result is a primitive
     * int, there is no empty fallback.
     */
    @Override
    public int getServerRegion() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getServerRegion", new String[0], "int");
        int serverRegion = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().serverRegion;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getServerRegion", new String[0], "int");
        return serverRegion;
    }

    /**
     * Returns ICoreInternalService's game id, or an empty string when the service is not
     * registered.
     */
    @Override
    public String getGameId() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGameId", new String[0], "java.lang.String");
        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (service != null) {
            String gameId = service.getGameId();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getGameId", new String[0], "java.lang.String");
            return gameId;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getGameId", new String[0], "java.lang.String");
        return "";
    }


    /**
     * Delegates entirely to SecPlatformUid.getSecPlatformUid and returns its value unchanged.
     */
    @Override
    public String getSecretUid() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getSecretUid", new String[0], "java.lang.String");
        String uid = SecPlatformUid.getSecPlatformUid();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getSecretUid", new String[0], "java.lang.String");
        return uid;
    }

    /**
     * Returns the config's channel op, or an empty string when either the service or its SDK
     * config is null. Both return paths return the same variable.
     */
    @Override
    public String getChannelOp() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getChannelOp", new String[0], "java.lang.String");
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        String channelOp = "";
        if (null != service) {
            if (null != service.getSdkConfig()) {
                channelOp = service.getSdkConfig().getChannelOp();
            }
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getChannelOp", new String[0], "java.lang.String");
            return channelOp;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getChannelOp", new String[0], "java.lang.String");
        return channelOp;
    }

    /**
     * Same null handling as getChannelOp, but reads the config's channel field.
     */
    @Override
    public String getChannel() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getChannel", new String[0], "java.lang.String");
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        String channel = "";
        if (null != service) {
            if (null != service.getSdkConfig()) {
                channel = service.getSdkConfig().channel;
            }
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getChannel", new String[0], "java.lang.String");
            return channel;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getChannel", new String[0], "java.lang.String");
        return channel;
    }

    /**
     * Lowercases the environment name reported by ICoreInternalService, so "PROD" becomes "prod".
     * An empty string is returned when the service is absent.
     */
    @Override
    public String getHostEnv() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostEnv", new String[0], "java.lang.String");
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreService != null) {
            String hostEnv = coreService.getEnv().toLowerCase();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                    "com.bytedance.ttgame.module.rn.GumihoService", "getHostEnv", new String[0], "java.lang.String");
            return hostEnv;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "getHostEnv", new String[0], "java.lang.String");
        return "";
    }


    /**
     * Sends the same event to IMainInternalService and then to ISdkMonitorLogService. Both share
     * one try block, so if the first call throws, the second is skipped and the failure is not
     * reported.
     */
    @Override
    public void monitorEvent(String logType, JSONObject log, JSONObject category, JSONObject metric) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
                "void");
        try {
            ModuleManager.INSTANCE.getService(IMainInternalService.class).monitorEvent(logType, log, category, metric);
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(logType, log, category, metric);
        } catch (Exception e) {}
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
                "void");
    }

    // -1 until the secure service has reported, then 1 for an emulator and 0 otherwise
    private volatile static int isEmulator = -1;

    /**
     * Returns the cached tri-state flag. A query to ISecureService.isEmulatorBackUp starts only
     * while the flag is still -1, so the first call can return -1 if the callback has not run yet.
     * OnFailed leaves the flag at -1, so the next call asks again. Once the flag is 0 or 1, no
     * further queries are made.
     */
    @Override
    public int isEmulator(Context context) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "isEmulator", new String[]{"android.content.Context"},
                "int");
        if (isEmulator == -1) {
            ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
            if (secureService != null) {
                secureService.isEmulatorBackUp(new ISecureEmulatorCallback() {
                    @Override
                    public void OnSuccess(boolean isSecure, String msg) {
                        // The flag is written only when the answer differs from the stored value
                        // and the captured context is non-null; with a null context, it stays -1
                        // forever.
                        if ((isSecure ? 1 : 0) != isEmulator && context != null) {
                            isEmulator = isSecure ? 1 : 0;
                        }
                    }
                    @Override
                    public void OnFailed(GSDKError gsdkError) {}
                });
            }
        }
        int result = isEmulator;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "isEmulator", new String[]{"android.content.Context"},
                "int");
        return result;
    }



    /**
     * Passes the engine id, module name and data straight to the native bridge's synchronous call
     * and returns its string unchanged.
     */
    @Override
    public String callSyncMethod(int engine_id, String module_name, String data) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod",
                new String[]{"int", "java.lang.String", "java.lang.String"}, "java.lang.String");
        String result = GumihoBridge.GumihoAndroid_BridgeSyncFunction(engine_id, module_name, data);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod",
                new String[]{"int", "java.lang.String", "java.lang.String"}, "java.lang.String");
        return result;
    }

    @Override
    public void callAsyncMethod(int engine_id, String module_name, String data, IGumihoBridgeCallback callback) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod",
                new String[]{"int", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback"}, "void");
        // The bridge callback is wrapped so that the caller also receives the engine_id captured
        // from this call, next to the data, code and message.
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction(engine_id, module_name, data, new GumihoBridgeCallback() {
            @Override
            public void onResult(String data, int code, String message) {
                callback.onResult(engine_id, data, code, code, message);
            }
        });
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod",
                new String[]{"int", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback"}, "void");
    }

    /**
     * String-keyed overload of the synchronous bridge call, addressed by module name and method id
     * instead of an engine id.
     */
    @Override
    public String callSyncMethod(String module_name, String method_id, String data) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod",
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "java.lang.String");
        String result = GumihoBridge.GumihoAndroid_BridgeSyncFunction(module_name, method_id, data);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod",
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "java.lang.String");
        return result;
    }

    @Override
    public void callAsyncMethod(String module_name, String method_id, String data, IGumihoMethodCallback callback) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod",
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback"}, "void");
        // The data string from the bridge is not passed on; this callback type receives only the
        // code and the message.
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction(module_name, method_id, data, new GumihoBridgeCallback() {
            @Override
            public void onResult(String data, int code, String message) {
                callback.onResult(code, message);
            }
        });
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod",
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String",
                "com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback"}, "void");
    }

    /**
     * Order matters: it primes the emulator flag first so the secure service query starts early,
     * then initialises the websocket channel manager, then registers six bridge modules. Every
     * call builds and registers new module instances, so calling it again registers them again.
     */
    @Override
    public void initGumiho() {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "initGumiho", new String[0], "void");
        isEmulator(ModuleManager.INSTANCE.getAppContext());
        GumihoWsChannelManager.getInstance().init();
        BridgeManager.getInstance().register(new GumihoBusinessModule());
        BridgeManager.getInstance().register(new GumihoGeckoModule());
        BridgeManager.getInstance().register(new GumihoLogModule());
        BridgeManager.getInstance().register(new GumihoNetWorkModule());
        BridgeManager.getInstance().register(new GumihoOpenModule());
        BridgeManager.getInstance().register(new GumihoParamsModule());
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "initGumiho", new String[0], "void");
    }

    /**
     * A message is sent only while the websocket channel reports that it is connected. Otherwise
     * it is dropped without any callback or queueing.
     */
    @Override
    public void sendGumihoWsChannelMsg(int role_type, String name, String channel, String action_type, String params, ComponentName componentName) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoWsChannelMsg",
                new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                "android.content.ComponentName"}, "void");
        if (GumihoWsChannelManager.getInstance().isConnected()) {
            GumihoWsChannelManager.getInstance().sendUserSetMsg(role_type, name, channel, action_type, params, componentName);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoWsChannelMsg",
                new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                "android.content.ComponentName"}, "void");
    }

    /**
     * Unlike sendGumihoWsChannelMsg, this passes the context straight to the channel manager
     * without checking the connection first.
     */
    @Override
    public void sendGumihoRoleLogOutMsg(Context context) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoRoleLogOutMsg",
                new String[]{"android.content.Context"}, "void");
        GumihoWsChannelManager.getInstance().sendGumihoRoleLogOutMsg(context);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoRoleLogOutMsg",
                new String[]{"android.content.Context"}, "void");
    }


    /**
     * Runs on executor 1 of ICoreInternalService. It reads every bundle version from
     * IRNEngineService and requests the common config for the scene. The context parameter is not
     * used. Scheduling failures are reported as code -1. A throw inside run is not caught by this
     * try, because it happens later on the executor thread.
     */
    @Override
    public void fetchEntryInfo(Context context, String sceneId, long requestDelay,  final IRuleListListener listener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "fetchEntryInfo",
                new String[]{"android.content.Context", "java.lang.String", "long",
                "com.bytedance.ttgame.module.rn.api.IRuleListListener"}, "void");
        try {
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(1).execute(new Runnable() {
                @Override
                public void run() {
                    String version = ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions();
                    // String.class is given as the expected body type, which is why onSuccess
                    // casts body to String; the code argument is not passed on to the listener.
                    RnConfigManager.requestCommonConfig(sceneId, version, requestDelay, new ICommonResponseListener() {
                        @Override
                        public void onSuccess(int code, Object body) {
                            handleSuccess(code, (String) body);
                        }

                        public void handleSuccess(int code, String respStr) {
                            listener.onSuccess(respStr);
                        }

                        @Override
                        public void onFailed(int code, Throwable throwable) {
                            listener.onFailed(code, throwable.getMessage());
                        }
                    }, String.class);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(-1, e.toString());
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "fetchEntryInfo",
                new String[]{"android.content.Context", "java.lang.String", "long",
                "com.bytedance.ttgame.module.rn.api.IRuleListListener"}, "void");
    }

    /**
     * Same flow as fetchEntryInfo, but calls RnConfigManager.requestDataVersion and reports to an
     * INotifyListListener.
     */
    @Override
    public void fetchNotify(Context context, String sceneId, long requestDelay, final INotifyListListener listener) {
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "fetchNotify",
                new String[]{"android.content.Context", "java.lang.String", "long",
                "com.bytedance.ttgame.module.rn.api.INotifyListListener"}, "void");
        try {
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(1).execute(new Runnable() {
                @Override
                public void run() {
                    String version = ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions();
                    RnConfigManager.requestDataVersion(sceneId, version, requestDelay, new ICommonResponseListener() {
                        @Override
                        public void onSuccess(int code, Object body) {
                            handleSuccess(code, (String) body);
                        }

                        public void handleSuccess(int code, String respStr) {
                            listener.onSuccess(respStr);
                        }

                        @Override
                        public void onFailed(int code, Throwable throwable) {
                            listener.onFailed(code, throwable.getMessage());
                        }
                    }, String.class);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(-1, e.toString());
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService",
                "com.bytedance.ttgame.module.rn.GumihoService", "fetchNotify",
                new String[]{"android.content.Context", "java.lang.String", "long",
                "com.bytedance.ttgame.module.rn.api.INotifyListListener"}, "void");
    }

    /**
     * Reads the version of each named bundle on executor 1 and hands the list to bridgeMessage
     * once, from that executor thread. Each bundle gets a fresh b instance instead of the shared
     * cache, and c is called on it afterwards. A bundle whose manifest cannot be read or parsed is
     * left out, so ["a","b"] with b missing yields [{"a"="1.2.0"}], and an empty array yields an
     * empty list.
     */
    public static void getBundleVersions(Context context, String[] bundleNames, BridgeMessage bridgeMessage) {
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(1).execute(new Runnable() {
            @Override
            public void run() {
                List<HashMap<String, String>> bundleVersions = new ArrayList<>();

                for (int i = 0; i < bundleNames.length; ++i) {
                    String bundleName = bundleNames[i];
                    HashMap<String, String> hashMap = new HashMap<>();
                    // This instance is local to one loop pass and never enters mGeckoResLoaders,
                    // so the release methods cannot reach it; only the c call below applies to it.
                    b loader = new b(context, GsdkGeckoConfig.getGeckoAdAccessKey(), new File(context.getFilesDir(), "bundles"));
                    // 需要获取版本号的bundle的manifest文件
                    String manifestFile = bundleName + File.separator + "bundle.json";
                    try {
                        InputStream iS = loader.a(manifestFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = iS.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        baos.close();
                        iS.close();
                        String s = baos.toString();
                        JSONObject jsonObject = new JSONObject(s);
                        // A manifest without a "version" key still counts as read and reports
                        // "0.0" rather than being skipped.
                        String jsonVersion = jsonObject.optString("version","0.0");
                        hashMap.put(bundleName, jsonVersion);
                        // Each entry is a single-key map added only after parsing succeeds; a
                        // failure before this line skips the bundle entirely.
                        bundleVersions.add(hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    try {
                        // c has its own try block, so it still runs when reading the manifest
                        // failed, and a failing c only prints its trace without ending the loop.
                        loader.c();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Called exactly once, after every name has been tried, even when all reads
                // failed.
                bridgeMessage.onResult(bundleVersions);
            }
        });
    }

}
