/*
 * Gives bridge callers access to Gecko resources: the copy path, the access key, a channel's full
 * resource path and local bundle versions. It also offers triggers for releasing all channels,
 * syncing and downloading packages. Every method is synchronous and returns a string, with an
 * empty string from the actions that have nothing to report. getGeckoPathLock builds a path from
 * the resource root, the access key, the channel and that channel's version, and the version
 * lookup needs the main activity. getGeckoPathChannel reuses that method. Each method checks
 * PatchProxy first and returns a patch's result when one is loaded.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class GumihoGeckoModule implements BridgeHost {
    // Robust hotfix redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bridge method names, kept as compile-time constants so the annotations can use them.
     * GET_GECKO_PATH_LOCK maps to the channel path lookup, and RELEASE_ALL_GECKO_CHANNELS_LOCK
     * maps to releasing every channel.
     */
    private final String GET_GECKO_PATH = "GumihoGeckoGetPath";
    private final String GET_ACCESS_KEY = "GumihoGeckoGetAccessKey";
    private final String GET_GECKO_PATH_LOCK = "GumihoGeckoLockChannel";
    private final String RELEASE_ALL_GECKO_CHANNELS_LOCK = "GumihoGeckoUnlockChannel";
    private final String SYNC_GECKO = "GumihoGeckoPullAll";
    private final String DOWNLOAD_GECKO_PACKAGES = "GumihoGeckoPullAny";
    private final String GET_GECKO_PATH_CHANNEL = "GumihoGeckoGetFullPath";
    private final String GET_ALL_BUNDLE_VERSION = "GumihoGeckoGetAllLocalVersion";

    @Override
    public String getModuleName() {
        return "GumihoGeckoModule";
    }

    @GumihoBridgeMethod(name = GET_GECKO_PATH, isSync = true)
    public String getGeckoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e113ef9f33a9c2343e464aeb7beb49b0");
        if (result != null) {
            return (String) result.result;
        }
        String copyPath = GumihoBridge.getGumihoService().getGeckoCopyPath();
        return copyPath;
    }

    @GumihoBridgeMethod(name = GET_ACCESS_KEY, isSync = true)
    public String getAccessKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e00c9f13e8a87d1ea9621bd5816b3a88");
        if (result != null) {
            return (String) result.result;
        }
        return GsdkGeckoConfig.getGeckoAdAccessKey();
    }

    /**
     * Returns an empty string when the channel is empty, when there is no live main activity, or
     * when no version is found. Otherwise it joins root, key, channel, version and res with the
     * file separator. Example: root R, key K, channel c and version 5 give R/K/c/5/res where the
     * separator is a slash.
     */
    @GumihoBridgeMethod(name = GET_GECKO_PATH_LOCK, isSync = true)
    public String getGeckoPathLock(@GumihoBridgeParam("channel") String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false,
                "1029a0a15e45c8e77348bb465698a4d1");
        if (result != null) {
            return (String) result.result;
        }
        String fullPath = "";
        if (!TextUtils.isEmpty(channel)) {
            String channelVersion = "";
            // The weak reference is checked both for being null and for having a cleared target.
            // If either holds, channelVersion stays empty and no path is built.
            WeakReference<Activity> mainActivity = ModuleManager.INSTANCE.getService(ILifecycleService.class).getMainActivity();
            if (mainActivity != null && mainActivity.get() != null) {
                Activity activity = mainActivity.get();
                channelVersion = GumihoBridge.getGumihoService().getGeckoResChannelVersion(activity, channel);
            }
            // A path is built only when a version was found, so callers never receive a path
            // containing an empty version segment.
            if (!TextUtils.isEmpty(channelVersion)) {
                String resPath = GumihoBridge.getGumihoService().getGeckoResPath();
                fullPath = resPath + File.separator + GsdkGeckoConfig.getGeckoAdAccessKey() + File.separator
                    + channel + File.separator + channelVersion + File.separator + "res";
            }
        }
        return fullPath;
    }

    @GumihoBridgeMethod(name = RELEASE_ALL_GECKO_CHANNELS_LOCK, isSync = true)
    public String releaseAllGeckoChannelsLock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a78f40640a99314962aba5b7464c7340");
        if (result != null) {
            return (String) result.result;
        }
        // Releases every channel held by the Gumiho service, which is why this bridge call takes
        // no channel argument.
        GumihoBridge.getGumihoService().releaseGeckoResAllChannels();
        return "";
    }

    @GumihoBridgeMethod(name = SYNC_GECKO, isSync = true)
    public String syncGecko() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "25c117ff6f47c50d115d973b56936cc4");
        if (result != null) {
            return (String) result.result;
        }
        // Sync goes through the RN service, while package downloads below go through the RN engine
        // service. Both bridge calls answer with an empty string once the service call returns.
        GumihoBridge.getRNService().syncGecko();
        return "";
    }

    @GumihoBridgeMethod(name = DOWNLOAD_GECKO_PACKAGES, isSync = true)
    public String downloadGeckoPackage(@GumihoBridgeParam("channelList") List<String> channelList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelList}, this, changeQuickRedirect, false,
                "1e431399c6330e0aa9c067edf6ca130b");
        if (result != null) {
            return (String) result.result;
        }
        // channelList is handed to the engine service as received, with no null or empty check
        // here.
        GumihoBridge.getRNEngineService().downloadGeckoPackage(channelList);
        return "";
    }

    @GumihoBridgeMethod(name = GET_GECKO_PATH_CHANNEL, isSync = true)
    public String getGeckoPathChannel(@GumihoBridgeParam("channel") String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false,
                "e403aa09d493188a32f63d36b0e5d006");
        if (result != null) {
            return (String) result.result;
        }
        // Gives the same result as GumihoGeckoLockChannel, under a second bridge name.
        return getGeckoPathLock(channel);
    }

    @GumihoBridgeMethod(name = GET_ALL_BUNDLE_VERSION, isSync = true)
    public String getAllBundleVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "fe50222029ccaa8d98721c6db600230d");
        if (result != null) {
            return (String) result.result;
        }
        // Unlike the other methods, this one fetches the engine service through ModuleManager
        // rather than GumihoBridge. It returns that service's string as is.
        return ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions();
    }

}
