package com.bytedance.praisedialoglib.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.praisedialoglib.depend.PraiseDialogAppConfig;
import com.bytedance.praisedialoglib.depend.PraiseDialogNetwork;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's rating ("praise") dialog library, a small working replacement. Asked
 * to run, it asks the host's network adapter, off the main thread, whether the server wants this
 * device asked for a rating ({"data": {"show", "feedback_url"}}). Where the answer says show and
 * the app config wants the default dialog, it shows a plain dialog on the main thread and reports
 * through the app config: evaluate_pop_show, then evaluate_pop_good (and the store page),
 * evaluate_pop_bad (and the feedback page) or evaluate_pop_close.
 */
public final class PraiseDialogManager {
    private static final String TAG = "PraiseDialogManager";
    public static final int METHOD_GET = 0;
    static final String CHECK_PATH = "praise/api/v1/dialog";

    private static final PraiseDialogManager INSTANCE = new PraiseDialogManager();

    private PraiseDialogAppConfig appConfig;
    private PraiseDialogNetwork network;
    private AlertDialog dialog;

    public static PraiseDialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(PraiseDialogAppConfig appConfig, PraiseDialogNetwork network) {
        this.appConfig = appConfig;
        this.network = network;
    }

    public void tryShowDialog(Activity activity) {
        PraiseDialogAppConfig config;
        PraiseDialogNetwork net;
        synchronized (this) {
            config = appConfig;
            net = network;
        }
        new Thread(() -> {
            try {
                String url = CHECK_PATH + "?aid=" + encode(config.getAppId()) + "&device_id=" + encode(config.getDeviceId())
                        + "&package_name=" + encode(config.getPackageName());
                JSONObject data = new JSONObject(net.request(METHOD_GET, url)).optJSONObject("data");
                if (data != null && data.optBoolean("show") && !config.isCustomDialogEnabled() && config.shouldShowDefaultDialog()) {
                    String feedbackUrl = data.optString("feedback_url");
                    new Handler(Looper.getMainLooper()).post(() -> show(activity, config, feedbackUrl));
                }
            } catch (Throwable t) {
                Log.w(TAG, "rating check failed, code " + net.parseErrorCode(t), t);
            }
        }, "praise-dialog").start();
    }

    /** Closes an open dialog and forgets the host's adapters. */
    public synchronized void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        appConfig = null;
        network = null;
    }

    private synchronized void show(Activity activity, PraiseDialogAppConfig config, String feedbackUrl) {
        if (appConfig != config || activity.isFinishing()) {
            return;
        }
        String pkg = config.getPackageName();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Enjoying the game?")
                .setMessage("Tell us what you think.")
                .setPositiveButton("Good", (d, w) -> {
                    config.reportEvent("evaluate_pop_good", params(pkg));
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no store app", e);
                    }
                })
                .setNegativeButton("Bad", (d, w) -> {
                    config.reportEvent("evaluate_pop_bad", params(pkg));
                    config.goToFeedback(activity, feedbackUrl);
                })
                .setNeutralButton("Close", (d, w) -> config.reportEvent("evaluate_pop_close", params(pkg)))
                .setCancelable(false)
                .create();
        dialog.show();
        config.reportEvent("evaluate_pop_show", params(pkg));
    }

    private static JSONObject params(String pkg) {
        JSONObject params = new JSONObject();
        try {
            params.put("package", pkg);
        } catch (JSONException ignored) {
        }
        return params;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
