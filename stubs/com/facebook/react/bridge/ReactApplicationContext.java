package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the React Native runtime's application context (a host that can't run here: its
 * bridge needs a phone's native libraries). A plain wrapper of the app context that native modules
 * are built with.
 */
public class ReactApplicationContext extends ContextWrapper {
    /**
     * Wraps the context only; React Native's version extends ReactContext, which holds the bridge.
     */
    public ReactApplicationContext(Context base) {
        super(base);
    }
}
