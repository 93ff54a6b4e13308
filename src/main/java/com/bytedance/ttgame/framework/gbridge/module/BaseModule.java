/*
 * Adds to IBridgeModule two static helpers that need no instance; neither throws, so a reply can
 * still be built when one value can't be encoded.
 */
package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge module on a tunnel, with the JSON helpers its methods use to build replies.
 */
public interface BaseModule extends IBridgeModule {

    /**
     * Puts a value into a reply; a JSONException (e.g. a NaN number) leaves the key out.
     */
    static void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // The exception is only printed; the JSONObject keeps its earlier keys and the method
            // returns normally.
            e.printStackTrace();
        }
    }

    /**
     * The JSON text of a model, list or map, e.g. the result of a sync method.
     */
    static String toJson(Object obj) {
        // String.valueOf turns a null from JsonMapper (null input or a failed parse) into the text
        // "null".
        return String.valueOf(JsonMapper.toJson(obj));
    }
}
