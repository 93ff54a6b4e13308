/*
 * The content of a direct share, built with the nested Builder and placed in TTShareData. Every
 * field is public and may stay null. Nothing here checks that the content matches shareContentType
 * or shareType.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** The content of a direct share: texts, image, page, video, Weibo and Douyin extras, target and kind. */
public class TTShareContentModel {
    public String title;
    public String desc;
    public String imageUrl;
    /**
     * imageUrl, imagePath and imageCode are separate fields, and the model accepts any mix of
     * them, including none.
     */
    public String imagePath;
    public String imageCode;
    public String webPageUrl;
    public String videoUrl;
    public String videoPath;
    public TTWBExtra wbExtra;
    public TTShareDouYinExtendModel shareDouYinExtendModel;
    /**
     * shareType names the target platform and shareContentType the kind of content; both are null
     * until set.
     */
    public TTShareItemType shareType;
    public TTShareContentType shareContentType;

    /** Builds a TTShareContentModel field by field. */
    public static class Builder {
        /**
         * There is one model per Builder. Every setter writes into this instance and build returns
         * it without copying. Building twice gives the same object, and a setter called after
         * build still changes the model already handed out.
         */
        private final TTShareContentModel model = new TTShareContentModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            model.desc = desc;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            model.imagePath = imagePath;
            return this;
        }

        public Builder setImageCode(String imageCode) {
            model.imageCode = imageCode;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            model.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            model.videoPath = videoPath;
            return this;
        }

        public Builder setWBExtra(TTWBExtra wbExtra) {
            model.wbExtra = wbExtra;
            return this;
        }

        public Builder setShareDouYinExtendModel(TTShareDouYinExtendModel extendModel) {
            model.shareDouYinExtendModel = extendModel;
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

        /**
         * Runs no checks. A Builder that was never touched returns a model with every field null.
         */
        public TTShareContentModel build() {
            return model;
        }
    }
}
