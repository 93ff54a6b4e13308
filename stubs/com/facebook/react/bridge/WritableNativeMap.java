package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the React Native runtime's native map (JNI-backed on a phone): backed by a plain
 * Java map, so it carries values to JavaScript and can be read back as a ReadableMap.
 */
public class WritableNativeMap implements ReadableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * Filled only by this copy here; React Native's version starts empty and is filled through
     * putString and similar methods.
     */
    WritableNativeMap(Map<String, Object> source) {
        values.putAll(source);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
