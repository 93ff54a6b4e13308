package com.bytedance.praisedialoglib.depend;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the maker's rating-dialog library: what the host app tells it (ids, choices) and how it reports events and feedback. */
public interface PraiseDialogAppConfig {
    String getAppId();

    boolean isCustomDialogEnabled();

    boolean shouldShowDefaultDialog();

    String getDeviceId();

    String getPackageName();

    void reportEvent(String event, JSONObject params);

    void goToFeedback(Context context, String url);
}
