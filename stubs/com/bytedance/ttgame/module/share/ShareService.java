package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share module (its work is the share platforms' apps, not in this build), found
 * through the service map. It keeps what it was asked to share and answers each direct share's
 * callback as the share module does once the platform has taken the content: an error of code 0
 * and the target. A panel waits for the user, so showPanel only keeps the panel.
 */
public class ShareService implements IShareService {
    /** What was shared: TTShareData for direct shares, TTShareModel for background shares. */
    public final List<Object> shared = new ArrayList<>();
    /** The panels shown, the last one on top. */
    public final List<TTPanelContent> panels = new ArrayList<>();

    @Override
    public void shareContent(TTShareData shareData, boolean withAnchor) {
        shared.add(shareData);
        answer(shareData.eventCallback, shareData.shareContentModel.shareType);
    }

    @Override
    public void shareContentBehind(Activity activity, TTShareModel model, boolean withAnchor) {
        shared.add(model);
        answer(model.eventCallBack, model.shareType);
    }

    @Override
    public boolean shareBehindEnable() {
        return true;
    }

    @Override
    public void showPanel(Activity activity, TTPanelContent panelContent) {
        panels.add(panelContent);
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    private static void answer(TTShareEventCallback callback, TTShareItemType target) {
        if (callback != null) {
            callback.onShareResultEvent(new TTShareResult(new GSDKError(0, "success"), target));
        }
    }
}
