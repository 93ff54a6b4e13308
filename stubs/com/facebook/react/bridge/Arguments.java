package com.facebook.react.bridge;

import java.util.Map;

/**
 * Stand-in for the React Native runtime's argument helpers: makes a map-backed native map.
 */
public final class Arguments {
    private Arguments() {
    }

    /**
     * Values are copied as given here. React Native converts nested maps and lists into native
     * ones.
     */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        return new WritableNativeMap(map);
    }
}
