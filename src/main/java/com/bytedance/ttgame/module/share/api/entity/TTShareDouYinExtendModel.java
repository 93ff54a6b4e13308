/*
 * Set once through the constructor and read through getters. TTShareContentModel carries it as
 * shareDouYinExtendModel.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.ArrayList;

/** What a Douyin share adds: hashtags and the game anchor. */
public class TTShareDouYinExtendModel {
    /**
     * final fixes only the reference. The caller's list is kept as given, so changing that list
     * later changes the tags.
     */
    private final ArrayList<String> hashTag;
    private final TTDYAnchorAppInfo dyAnchorAppInfo;

    public TTShareDouYinExtendModel(ArrayList<String> hashTag, TTDYAnchorAppInfo dyAnchorAppInfo) {
        this.hashTag = hashTag;
        this.dyAnchorAppInfo = dyAnchorAppInfo;
    }

    public ArrayList<String> getHashTag() {
        return hashTag;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }
}
