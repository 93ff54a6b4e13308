package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for the React Native runtime's map of JavaScript arguments: a view of plain Java values.
 */
public interface ReadableMap {
    /**
     * Only toHashMap here; React Native's version also has typed getters such as getString.
     */
    HashMap<String, Object> toHashMap();
}
