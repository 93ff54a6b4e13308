package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share module (its work is the share platforms' apps, not in this build), found
 * through the service map. It keeps what it was asked to share and answers each share's result
 * callback as the share module does once the platform has answered: with {@link #answer}, code 0
 * (success) unless a test sets a cancel or an error code. A panel waits for the user: showPanel
 * keeps it, listing {@link #panelItems} in the order given, and {@link #pick} / {@link #closePanel}
 * play the user's tap.
 */
public class ShareService implements IShareService {
    /** What was shared: TTShareData for direct shares, TTShareModel for background and panel shares. */
    public final List<Object> shared = new ArrayList<>();
    /** The panels shown, the last one on top. */
    public final List<TTPanelContent> panels = new ArrayList<>();
    /** The items the panel lists, in the order given. */
    public final List<TTPanelItemType> panelItems = new ArrayList<>();
    /** The platform's answer to each share, and to a panel closed by the user. */
    public GSDKError answer = new GSDKError(0, "success");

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

    /** The user taps item index of the top panel: the content goes to that item, then the panel closes. */
    public void pick(int index) {
        TTPanelContent panel = panels.get(panels.size() - 1);
        TTPanelItemType item = panelItems.get(index);
        panel.panelActionCallback.onPanelClick(() -> item);
        TTShareModel model = panel.shareModel;
        if (item instanceof TTShareItemType) {
            model.shareType = (TTShareItemType) item;
        }
        shared.add(model);
        answer(model.eventCallBack, model.shareType);
        panel.panelActionCallback.onPanelDismiss(true);
    }

    /** The user closes the top panel without a pick: it is dismissed by the cancel, with {@link #answer}. */
    public void closePanel() {
        TTPanelContent panel = panels.get(panels.size() - 1);
        OnTTPanelActionCallback callback = panel.panelActionCallback;
        callback.onPanelDismissByShareCanel(new TTShareResult(answer, panel.shareModel.shareType));
        callback.onPanelDismiss(false);
    }

    private void answer(TTShareEventCallback callback, TTShareItemType target) {
        if (callback != null) {
            callback.onShareResultEvent(new TTShareResult(answer, target));
        }
    }
}
