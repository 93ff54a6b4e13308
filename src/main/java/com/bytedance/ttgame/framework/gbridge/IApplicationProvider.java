/*
 * Declares only two getters and keeps no state; what each returns, including null, is up to the
 * implementing provider.
 */
package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/**
 * Handed to a bridge module by whoever registers it, so the module can reach the game's current
 * activity and its application.
 */
public interface IApplicationProvider {
    Activity getCurrentActivity();

    Application getApplication();
}
