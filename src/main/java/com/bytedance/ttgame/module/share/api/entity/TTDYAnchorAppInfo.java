/*
 * A plain holder whose fields can be set directly or through two setters. TTShareDouYinExtendModel
 * and TTShareModel carry it.
 */
package com.bytedance.ttgame.module.share.api.entity;

import org.json.JSONObject;

/** The game anchor a Douyin share carries: its business type and the game's extra data. */
public class TTDYAnchorAppInfo {
    public int anchorBusinessType;
    public JSONObject gameExtra;

    public void setAnchorBusinessType(int anchorBusinessType) {
        this.anchorBusinessType = anchorBusinessType;
    }

    /**
     * Keeps the caller's JSONObject by reference, so later edits to it show up here.
     */
    public void setGameExtra(JSONObject gameExtra) {
        this.gameExtra = gameExtra;
    }
}
