package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Tracks the game's activities: the one on top and the game's main (first) one. */
public interface ILifecycleService {
    /** The activity last resumed; never null, its referent is null when none is shown. */
    WeakReference<Activity> getTopActivity();

    /** The game's main activity (the first one created and not destroyed); never null. */
    WeakReference<Activity> getMainActivity();
}
