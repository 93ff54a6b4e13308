/*
 * Used as shareType on share models and results. Because it implements TTPanelItemType, it is also
 * the item type a panel click reports.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/** The platforms a share can go to; each is an item of the share panel. */
public enum TTShareItemType implements TTPanelItemType {
    QZONE, QQ, WX, WX_TIMELINE, WEIBO, DOUYIN, FACEBOOK, MESSENGER, INSTAGRAM, WHATSAPP, LINE, KAKAO, TIKTOK,
    TWITTER, SYSTEM, DOUYIN_IM, VK, IMAGE_SHARE, WEIBO_SG
}
