package com.bytedance.ttgame.module.rating.api;

import android.app.Activity;

import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;

/** The rating ("praise") dialog service that the game calls. */
public interface IRatingService {
    /**
     * Asks the server whether this device should be asked for a rating and, where the answer and
     * the game's config say so, shows the rating dialog over the activity.
     */
    void showRatingDialog(Activity activity, IRatingConfig config);
}
