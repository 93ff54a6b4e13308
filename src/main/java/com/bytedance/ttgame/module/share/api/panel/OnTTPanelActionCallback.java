/*
 * Set on TTPanelContent for the panel that IShareService.showPanel opens. Because the nested class
 * gives no-op defaults, a caller can subclass it and override only the events it needs.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/** Follows the share panel: an item clicked, the panel dismissed, or dismissed by a cancelled share. */
public interface OnTTPanelActionCallback {
    void onPanelClick(ITTPanelItem item);

    /**
     * fromPanelShare separates a dismiss that followed a share from a plain close.
     */
    void onPanelDismiss(boolean fromPanelShare);

    void onPanelDismissByShareCanel(TTShareResult result);

    /** A callback that does nothing, for callers that override what they need. */
    class EmptyPanelActionCallback implements OnTTPanelActionCallback {
        @Override
        public void onPanelClick(ITTPanelItem item) {
        }

        @Override
        public void onPanelDismiss(boolean fromPanelShare) {
        }

        @Override
        public void onPanelDismissByShareCanel(TTShareResult result) {
        }
    }
}
