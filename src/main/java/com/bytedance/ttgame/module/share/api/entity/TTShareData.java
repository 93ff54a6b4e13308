/*
 * The single argument of IShareService.shareContent, so the service gets the activity, the content
 * model and the result callback together. The Builder fills one instance and returns that same
 * instance from build.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;

/** One direct share: the activity it starts from, its content and the callback for its result. */
public class TTShareData {
    public Activity activity;
    public TTShareContentModel shareContentModel;
    public TTShareEventCallback eventCallback;

    /** Builds a TTShareData field by field. */
    public static class Builder {
        /**
         * Every setter writes here, and build returns this object itself. A Builder reused for a
         * second share would overwrite the first share's data.
         */
        private final TTShareData data = new TTShareData();

        public Builder setActivity(Activity activity) {
            data.activity = activity;
            return this;
        }

        public Builder setShareContentModel(TTShareContentModel model) {
            data.shareContentModel = model;
            return this;
        }

        public Builder setEventCallback(TTShareEventCallback callback) {
            data.eventCallback = callback;
            return this;
        }

        public TTShareData build() {
            return data;
        }
    }
}
