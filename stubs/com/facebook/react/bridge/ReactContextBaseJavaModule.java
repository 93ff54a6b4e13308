package com.facebook.react.bridge;

/**
 * Stand-in for the React Native runtime's base of native modules: keeps the context it was made
 * with; the engine finds a module by getName() and calls its @ReactMethod methods.
 */
public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    public abstract String getName();
}
