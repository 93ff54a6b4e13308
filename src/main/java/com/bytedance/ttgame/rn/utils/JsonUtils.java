/*
 * Delegates to ConfigParser.parse(String), so null or bad text gives an empty map.
 */
package com.bytedance.ttgame.rn.utils;

import java.util.HashMap;

/**
 * JSON text to map for the RN services; the same conversion as ConfigParser.
 */
public class JsonUtils {
    public static HashMap<String, Object> toMap(String json) {
        return ConfigParser.parse(json);
    }
}
