package com.bytedance.ttgame.rn.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON to map for the bridge modules; the same conversion as ConfigParser, under the names these
 * callers use.
 */
public class JsonMapUtils {
    public static HashMap<String, Object> stringToMap(String json) {
        return ConfigParser.parse(json);
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        return ConfigParser.parse(json);
    }
}
