/*
 * Three ways to share. shareContent takes a TTShareData that brings its own result callback.
 * shareContentBehind takes a bare TTShareModel, and showPanel takes one wrapped in TTPanelContent.
 * shareBehindEnable answers whether the behind path may be used. The last two methods take the
 * values a host activity gets in onActivityResult and onRequestPermissionsResult.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

/** The share module: shares content to a platform, directly, behind the scenes or through a panel. */
public interface IShareService {
    void shareContent(TTShareData shareData, boolean withAnchor);

    void shareContentBehind(Activity activity, TTShareModel model, boolean withAnchor);

    boolean shareBehindEnable();

    void showPanel(Activity activity, TTPanelContent panelContent);

    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
