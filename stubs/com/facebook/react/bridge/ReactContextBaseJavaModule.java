package com.facebook.react.bridge;

/**
 * Stand-in for the React Native runtime's base of native modules, made with the React context;
 * the engine finds a module by getName() and calls its @ReactMethod methods.
 */
public abstract class ReactContextBaseJavaModule {
    /**
     * The context is dropped here; React Native keeps it for getReactApplicationContext.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    public abstract String getName();
}
