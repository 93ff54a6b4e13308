/*
 * Handed to TTShareEventCallback.onShareResultEvent and to
 * OnTTPanelActionCallback.onPanelDismissByShareCanel. Both fields stay public and mutable after
 * construction.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** The result of a share: its error (code 0 on success) and the target it went to. */
public class TTShareResult {
    public GSDKError error;
    public TTShareItemType shareType;

    public TTShareResult(GSDKError error, TTShareItemType shareType) {
        this.error = error;
        this.shareType = shareType;
    }
}
