/*
 * A plain holder that TTPanelContentBuilder fills and IShareService.showPanel takes. Any field not
 * set stays null.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/** What the share panel shows: the activity, the content, the panel's callback and id. */
public class TTPanelContent {
    public Activity activity;
    public TTShareModel shareModel;
    public OnTTPanelActionCallback panelActionCallback;
    public String panelId;
}
