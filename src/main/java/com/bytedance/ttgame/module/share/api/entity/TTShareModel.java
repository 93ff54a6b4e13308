/*
 * The content for IShareService.shareContentBehind, and, wrapped in TTPanelContent, for showPanel.
 * The nested Builder writes each field of one instance, and build returns that instance. Unlike
 * TTShareContentModel, the hashtags and anchor are plain fields here, and the result callback
 * travels with the content.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;

/** What a panel or background share shares: texts, image, link, video, extras, target, and the result callback. */
public class TTShareModel {
    public String title;
    public String text;
    public String imageUrl;
    public String hiddenImageUrl;
    public String linkUrl;
    public String thumbnailUrl;
    public String videoUrl;
    /**
     * An in-memory Bitmap kept alongside imageUrl; both can be set at once and both are kept.
     */
    public Bitmap image;
    public ArrayList<String> hashTag;
    public TTDYAnchorAppInfo dyAnchorAppInfo;
    public TTShareItemType shareType;
    public TTShareContentType shareContentType;
    public TTWBExtra wbExtra;
    /**
     * The four onlyShare flags are independent booleans, all false by default. Nothing here stops
     * more than one from being true.
     */
    public boolean onlyShareText;
    public boolean onlyShareImage;
    public boolean onlyShareVideo;
    public boolean onlyShareH5;
    /**
     * May stay null. TTShareEventCallback.EmptyShareEventCallBack gives a callback that ignores
     * the result.
     */
    public TTShareEventCallback eventCallBack;

    /** Builds a TTShareModel field by field. */
    public static class Builder {
        /**
         * Every setter writes into this one instance, and build hands it out without copying. A
         * Builder reused after build changes the model already given out.
         */
        private final TTShareModel model = new TTShareModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            model.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            model.linkUrl = linkUrl;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setImage(Bitmap image) {
            model.image = image;
            return this;
        }

        /**
         * The list is stored by reference and is not copied.
         */
        public Builder setHashTag(ArrayList<String> hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo appInfo) {
            model.dyAnchorAppInfo = appInfo;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        public Builder setWBExtra(TTWBExtra wbExtra) {
            model.wbExtra = wbExtra;
            return this;
        }

        /**
         * Sets this flag only; the other onlyShare flags keep their current values.
         */
        public Builder setIsOnlyShareText(boolean only) {
            model.onlyShareText = only;
            return this;
        }

        public Builder setIsOnlyShareImage(boolean only) {
            model.onlyShareImage = only;
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean only) {
            model.onlyShareVideo = only;
            return this;
        }

        public Builder setIsOnlyShareH5(boolean only) {
            model.onlyShareH5 = only;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback callback) {
            model.eventCallBack = callback;
            return this;
        }

        /**
         * Runs no checks. Unset fields stay null or false.
         */
        public TTShareModel build() {
            return model;
        }
    }
}
