package com.bytedance.ttgame.module.share.api;

/** The kind of an item of the share panel (a share target is one kind). */
public interface TTPanelItemType {
}
