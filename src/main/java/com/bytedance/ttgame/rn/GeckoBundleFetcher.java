/*
 * Requests bundle channel names from three Gumiho endpoints through GumihoApi and hands the result
 * to a BundleCallback. Each fetch method builds a parameter map, enqueues the call and brackets
 * the setup with begin and end status events. The map holds a deployment type, a gumiho_version
 * taken from the channel or else the app version, and an aes_token. An anonymous NetworkCallback
 * turns a code-0 body into a list for onBundlesReady and any other outcome into onError. The V2
 * path also updates GumihoManager state: the mode level, the device level, cleared bundles and the
 * preload list. Every public method first offers its call to PatchProxy and returns early when
 * that call yields a non-null result.
 */
package com.bytedance.ttgame.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.gumiho.EventReporter;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.gumiho.ReportEvents;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.model.ActivityListResponse;
import com.bytedance.ttgame.rn.model.CommonResponse;
import com.bytedance.ttgame.rn.model.GeckoPackage;
import com.bytedance.ttgame.rn.model.GeckoPackageResponse;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.utils.VersionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 根据gumiho通道来进行拉取bundle信息
 */

public class GeckoBundleFetcher implements BundleFetcher {
    /**
     * Robust redirect for this class's methods. Each fetch method passes it to PatchProxy.proxy,
     * and a non-null result from that call makes the method return without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void fetchCommonBundles(BundleCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "61314d50efe8e9a7d03830113a907916") != null) {
            return;
        }
        // The begin and end events bracket only the request setup, because the end event at the
        // bottom is sent as soon as enqueue returns, not when a response arrives.
        ReportEvents.sendStatusMessage("rn_gecko_request", "begin", "getCommonBundle");

        HashMap<String, Object> params = new HashMap<>();
        params.put("deployment_type", "online");
        // gumiho_version prefers the Gumiho channel. The app version is used only when the channel
        // is empty, and the key is left out entirely when both are empty.
        if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
            params.put("gumiho_version", GumihoManager.getInstance().getChannel());
        } else if (!TextUtils.isEmpty(VersionUtils.getVersion())) {
            params.put("gumiho_version", VersionUtils.getVersion());
        }
        try {
            // The token is whatever getSetting returns for the current time in milliseconds as a
            // decimal string. If that throws, the error is reported and the request still goes
            // out, just without aes_token.
            params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            ReportEvents.sendStatusMessage("rn_gecko_request", "error", "getCommonBundle error=" + "aestoken error");
            e.printStackTrace();
        }
        // The map travels together with GumihoManager's extras, and the body is delivered to the
        // callback as a CommonResponse.
        GumihoApi.fetchFrontCommon(params, GumihoManager.getInstance().getExtras(), CommonResponse.class)
                .enqueue(new NetworkCallback<CommonResponse>() {
                    // Redirect for this callback's own methods, separate from the outer class's
                    // field of the same name.
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResponse(NetworkCall<CommonResponse> call, CommonResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "76bbb725fc8da626f01e2ddc4e8bb0c8") != null) {
                            return;
                        }
                        handleCommonResponse(call, rsp, status);
                    }

                    public void handleCommonResponse(NetworkCall<CommonResponse> call, CommonResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "37cc5bcbf5f08b7c3b5fd4e5160f37cb") != null) {
                            return;
                        }
                        // Any other response is reported through onError. On success exactly one
                        // name is delivered, even if that name is null.
                        if (rsp != null && rsp.code == 0 && rsp.data != null) {
                            List<String> strings = new ArrayList<>();
                            strings.add(rsp.data.geckoCommonChannelName);
                            callback.onBundlesReady(strings);
                        } else {
                            // The message names either a missing body or the server code. For
                            // example, code 5 gives "getCommonBundle error=code 5", and a code-0
                            // body with null data gives "getCommonBundle error=code 0".
                            callback.onError("getCommonBundle error=" + (rsp == null ? "null response" : "code " + rsp.code));
                        }
                    }

                    @Override
                    public void onFailure(NetworkCall<CommonResponse> call, Throwable t) {
                        Object[] args = {call, t};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "d6552c6a3692d9b224a2ecc058c74c9e") != null) {
                            return;
                        }
                        // Failures delivered through onFailure reach onError here. Server error
                        // codes reach onError from the handler above.
                        callback.onError(t.toString() + "");
                        // Sent only after onError returns, so an exception thrown by the callback
                        // skips this event and the stack trace.
                        ReportEvents.sendStatusMessage("rn_gecko_request", "error", t.toString());
                        t.printStackTrace();
                    }
                });
        ReportEvents.sendStatusMessage("rn_gecko_request", "end", "getCommonBundle");
    }

    @Override
    public void fetchActivityBundles(BundleCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "2947f7ec43b96a2d885f55a1cfce11bc") != null) {
            return;
        }
        ReportEvents.sendStatusMessage("rn_gecko_request", "begin", "getActivityBundle");

        HashMap<String, Object> params = new HashMap<>();
        params.put("deployment_type", "online");
        // show_type is fixed at -1. role_id and server_id are read from RegexpStore's static
        // fields at call time, and HashMap stores them even when they are null.
        params.put("show_type", -1);
        params.put("role_id", RegexpStore.roleId);
        params.put("server_id", RegexpStore.serverId);
        if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
            params.put("gumiho_version", GumihoManager.getInstance().getChannel());
        } else if(!TextUtils.isEmpty(VersionUtils.getVersion())) {
            params.put("gumiho_version", VersionUtils.getVersion());
        }
        try {
            // As in the common fetch, a failure here only leaves aes_token out of the request.
            params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            ReportEvents.sendStatusMessage("rn_gecko_request", "error", "getActivityBundle error=" + "aestoken error");
            e.printStackTrace();
        }

        // Same extras as the common fetch; the body arrives as an ActivityListResponse.
        GumihoApi.fetchActivityList(params, GumihoManager.getInstance().getExtras(), ActivityListResponse.class)
                .enqueue(new NetworkCallback<ActivityListResponse>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResponse(NetworkCall<ActivityListResponse> call, ActivityListResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "10b37f57ad8c25a5f20b54ac48810fa3") != null) {
                            return;
                        }
                        handleActivityResponse(call, rsp, status);
                    }

                    public void handleActivityResponse(NetworkCall<ActivityListResponse> call, ActivityListResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "ed229f5f9c038ccb2e1a6ecd9bfb21f3") != null) {
                            return;
                        }
                        // Unlike the common fetch, data is not checked here.
                        // RnConfigManager.loadActivities receives the whole response, and a
                        // non-zero code is reported through onError.
                        if (rsp != null && rsp.code == 0) {
                            EventReporter.logWarn("gsdk_bundle", "pull activity bundles");
                            // RnConfigManager.loadActivities builds the list from the response.
                            // Whatever it returns, null included, goes to onBundlesReady
                            // unchanged.
                            List<String> strings = RnConfigManager.loadActivities(rsp);
                            callback.onBundlesReady(strings);
                        } else {
                            // rsp.code is read only after the null check in the ternary, so a
                            // missing body gives "getActivityBundle error=null response".
                            callback.onError("getActivityBundle error=" + (rsp == null ? "null response" : "code " + rsp.code));
                        }
                    }

                    @Override
                    public void onFailure(NetworkCall<ActivityListResponse> call, Throwable t) {
                        Object[] args = {call, t};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "368b15f04ce2284739f88298f7adbe6d") != null) {
                            return;
                        }
                        callback.onError(t.toString() + "");
                        // Unlike the common fetch, this event text carries the getActivityBundle
                        // prefix before the throwable text.
                        ReportEvents.sendStatusMessage("rn_gecko_request", "error", "getActivityBundle error=" + t.toString());
                        t.printStackTrace();
                    }
                });
        ReportEvents.sendStatusMessage("rn_gecko_request", "end", "getActivityBundle");
    }

    @Override
    public void fetchActivityBundlesV2(BundleCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "e3325ac113c1cb64f6b0c568d759c271") != null) {
            return;
        }
        ReportEvents.sendStatusMessage("rn_gecko_request", "begin", "getActivityBundleV2");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deployment_type", "online");

        if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
            params.put("gumiho_version", GumihoManager.getInstance().getChannel());
        } else if (!TextUtils.isEmpty(VersionUtils.getVersion())) {
            params.put("gumiho_version", VersionUtils.getVersion());
        }
        // Every entry of the Gumiho bundle args with a non-empty key and a non-empty string value
        // is copied into params. Bundle.getString returns null for non-String values, so those
        // entries are dropped. These puts come after the fixed entries, so a deployment_type or
        // gumiho_version key in the bundle replaces the value set above.
        Bundle bundle = GumihoManager.getInstance().getBundleArgs();
        if(bundle != null) {
           Set<String> keySet = bundle.keySet();
            for (String key:keySet) {
                if(!TextUtils.isEmpty(key)) {
                    String value = bundle.getString(key);
                    if(!TextUtils.isEmpty(value)) {
                        params.put(key,value);
                    }

                }
            }

        }
        // Put after the bundle args, so on success the token replaces any aes_token they supplied.
        // On failure, a bundle-supplied aes_token stays in the map.
        try {
            params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
            ReportEvents.sendStatusMessage("rn_gecko_request", "error", "getActivityBundleV2 error = aestoken error");
        }
        // Unlike the first activity fetch, no show_type, role_id or server_id is sent here unless
        // the bundle args supply them.
        GumihoApi.fetchGeckoPackage(params, GumihoManager.getInstance().getExtras(), GeckoPackageResponse.class)
                .enqueue(new NetworkCallback<GeckoPackageResponse>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResponse(NetworkCall<GeckoPackageResponse> call, GeckoPackageResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "c7c1d837abf9a15c1ec7b6d0a1da52ae") != null) {
                            return;
                        }
                        handleGeckoPackageResponse(call, rsp, status);
                    }

                    public void handleGeckoPackageResponse(NetworkCall<GeckoPackageResponse> call, GeckoPackageResponse rsp, int status) {
                        Object[] args = {call, rsp, new Integer(status)};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "2fd16cfb7f459ba70dfc3b9c4e67e1bf") != null) {
                            return;
                        }
                        // Only code 0 counts as success. Any other code is reported through
                        // onError, and the status is ignored.
                        if (rsp != null && rsp.code == 0) {
                            EventReporter.logWarn("gsdk_bundle", "pull activity bundles");
                            List<String> strings = new ArrayList<>();
                            // preloadList collects channels flagged preload == 1, and strings
                            // collects every non-empty channel name. The two lists are built
                            // independently, so a preload entry with an empty name still lands in
                            // preloadList.
                            ArrayList<String> preloadList = new ArrayList<>();
                            if (rsp != null) {
                                GeckoPackageResponse.GeckoBundle data = rsp.data;
                                if (data != null) {
                                    // mode must be a decimal integer string. A null or non-numeric
                                    // value makes parseInt throw NumberFormatException before any
                                    // callback method runs. setLevel receives the mode before the
                                    // level string is examined.
                                    int mode = Integer.parseInt(data.mode);
                                    GumihoManager.getInstance().setLevel(mode);
                                    // An empty or "default" level from the server falls back to "medium"
                                    String gumiho_conf_level = data.gumiho_conf_level;
                                    // The reported tag tells the three cases apart: native-default
                                    // for an empty value, server-default for "default", and the
                                    // value itself otherwise. For example, "high" is both reported
                                    // and used as it is.
                                    if (TextUtils.isEmpty(gumiho_conf_level)) {
                                        ReportEvents.sendStatusMessage("rn_level_init", "level", "native-default");
                                        gumiho_conf_level = "medium";
                                    } else if (!"default".equals(gumiho_conf_level)) {
                                        ReportEvents.sendStatusMessage("rn_level_init", "level", gumiho_conf_level);
                                    } else {
                                        ReportEvents.sendStatusMessage("rn_level_init", "level", "server-default");
                                        gumiho_conf_level = "medium";
                                    }
                                    // By this point the level is never empty and never "default".
                                    GumihoManager.getInstance().openUrl(gumiho_conf_level);

                                    // The resolved level is also stored under device_level in the
                                    // private ReactKVConfig preferences, and commit writes it
                                    // synchronously on the calling thread. Without an application
                                    // context this store is skipped, but the package handling
                                    // below still runs.
                                    Context context = GumihoManager.getInstance().getApplicationContext();
                                    if (context != null) {
                                        SharedPreferences prefs = context.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("device_level", gumiho_conf_level);
                                        editor.commit();
                                    }
                                    List<GeckoPackage> geckoPackages = data.packages;
                                    // A null or empty package list leaves both lists empty, and
                                    // onBundlesReady still fires with an empty list.
                                    if (geckoPackages != null && geckoPackages.size() > 0) {
                                        int size = geckoPackages.size();
                                        for (int i = 0; i < size; i++) {
                                            GeckoPackage geckoPackage = geckoPackages.get(i);
                                            String channelName = geckoPackage.gecko_channel_name;
                                            if (geckoPackage.preload == 1) {
                                                preloadList.add(channelName);
                                            }

                                            // A package of type 1 has its bundle cleared unless
                                            // mode is 1 or 2. For example, with mode 0 and
                                            // package_type 1 the channel is cleared, yet it is
                                            // still added to strings below when its name is
                                            // non-empty.
                                            if (mode != 1 &&
                                                    mode != 2 &&
                                                    geckoPackage.package_type == 1) {
                                                GumihoManager.getInstance().clearBundle(channelName);
                                            }

                                            if (!TextUtils.isEmpty(channelName)) {
                                                strings.add(channelName);
                                            }
                                        }
                                    }
                                }
                                // Reached whenever the body is present, even when data is null; in
                                // that case the preload list handed over is empty.
                                GumihoManager.getInstance().setBundleList(preloadList);
                            }
                            callback.onBundlesReady(strings);
                        } else {
                            callback.onError("getActivityBundleV2 error=" + (rsp == null ? "null response" : "code " + rsp.code));
                        }

                    }

                    @Override
                    public void onFailure(NetworkCall<GeckoPackageResponse> call, Throwable t) {
                        Object[] args = {call, t};
                        if (PatchProxy.proxy(args, this, patchRedirect, false, "30c26cc4cfeb11002f415c9de8fedce7") != null) {
                            return;
                        }
                        callback.onError(t.toString() + "");
                        // Unlike the other two fetches, this event uses getMessage, which can be
                        // null and then appears as "null" in the text.
                        ReportEvents.sendStatusMessage("rn_gecko_request", "error", "getActivityBundleV2 error=" + t.getMessage());
                        t.printStackTrace();
                    }


                });
        ReportEvents.sendStatusMessage("rn_gecko_request", "end", "getActivityBundleV2");
    }
}
