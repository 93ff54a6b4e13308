/*
 * Game-supplied hooks that the rating dialog reads: two getters and one navigation callback that
 * receives a Context and a URL to open.
 */
package com.bytedance.ttgame.module.rating.api.configration;

import android.content.Context;

/** The game's choices for the rating dialog: whether the default dialog shows, its store package, and its feedback page. */
public interface IRatingConfig {
    boolean needShowDefaultDialog();

    String packageName();

    /** Opens the game's feedback page at url; called when the player rates the game as bad. */
    void goToFeedback(Context context, String url);
}
