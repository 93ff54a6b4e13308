/*
 * Holds activities only through weak references, so the service never keeps one alive. Creation
 * appends to an ordered list, resume replaces the top reference, and destruction prunes the list
 * and clears top if it pointed at the destroyed activity. Methods touching the list are
 * synchronized; top is volatile and replaced whole rather than changed.
 */
package com.bytedance.ttgame.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the game's activities through the Application's lifecycle callbacks (registered by its
 * boot task): the top one is the one last resumed, the main one the oldest created that is not
 * destroyed. Either reference holds null while there is none.
 */
@BootTaskType(LifecycleTask.class)
public class LifecycleService implements ILifecycleService, Application.ActivityLifecycleCallbacks {
    /**
     * In creation order, so the first live entry is the oldest activity not yet destroyed.
     */
    private final List<WeakReference<Activity>> created = new ArrayList<>();
    private volatile WeakReference<Activity> top = new WeakReference<>(null);

    @Override
    public WeakReference<Activity> getTopActivity() {
        return top;
    }

    @Override
    public synchronized WeakReference<Activity> getMainActivity() {
        // Skips entries whose activity was collected. Example: A then B created, A destroyed: B is
        // returned.
        for (WeakReference<Activity> ref : created) {
            if (ref.get() != null) return ref;
        }
        return new WeakReference<>(null);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing or stopping leaves top unchanged, so it still names the last resumed activity
        // while in the background.
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Also drops references the collector has already cleared, keeping the list from growing.
        created.removeIf(ref -> ref.get() == null || ref.get() == activity);
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}
