/*
 * Both methods delegate to ConfigParser.parse(String), so they share its empty-map answer for
 * null, empty or malformed input.
 */
package com.bytedance.ttgame.rn.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON to map for the bridge modules; the same conversion as ConfigParser, under the names these
 * callers use. A JSONObject is read from its text, so a value that JSON writes as text (an enum)
 * comes out as that text.
 */
public class JsonMapUtils {
    public static HashMap<String, Object> stringToMap(String json) {
        return ConfigParser.parse(json);
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        // A null JSONObject becomes null text, which reaches ConfigParser's empty-text branch and
        // gives an empty map.
        return ConfigParser.parse(json == null ? null : json.toString());
    }
}
