/*
 * The item that OnTTPanelActionCallback.onPanelClick receives; getItemType tells which kind was
 * clicked.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/** One item of the share panel. */
public interface ITTPanelItem {
    TTPanelItemType getItemType();
}
