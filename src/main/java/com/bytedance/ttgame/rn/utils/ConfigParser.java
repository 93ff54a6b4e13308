/*
 * parse(String) guards against empty text and JSON errors, then hands a JSONObject to
 * parse(JSONObject). That method walks the keys, and convert recurses into nested objects and
 * arrays.
 */
package com.bytedance.ttgame.rn.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Turns Gumiho config JSON (the KV config, the rule list) into plain Java values: objects become
 * HashMaps, arrays ArrayLists, and strings, numbers and booleans stay; null values are left out.
 * Never answers null: empty or malformed text gives an empty map.
 */
public class ConfigParser {

    /**
     * Example: the text {"a":1,"b":null} gives {a=1}. The text [1] makes the JSONObject
     * constructor throw, so the result is an empty map.
     */
    public static HashMap<String, Object> parse(String content) {
        if (content == null || content.isEmpty()) {
            return new HashMap<>();
        }
        try {
            return parse(new JSONObject(content));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    public static HashMap<String, Object> parse(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns the raw value without throwing. convert answers null only for
            // JSONObject.NULL, so only keys holding a JSON null are skipped.
            Object value = convert(json.opt(key));
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static Object convert(Object value) {
        if (value instanceof JSONObject) {
            return parse((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Array elements keep their place. A JSON null becomes a null entry here rather
                // than being dropped, so [1,null] gives a list of size 2.
                list.add(convert(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
