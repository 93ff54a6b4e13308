/*
 * Two steps on one shared Gson instance: Gson writes the text, then JSONTokener.nextValue reads
 * its first value back as an org.json value.
 */
package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Turns a model, list or map into org.json form (JSONObject, JSONArray or a plain value) through
 * Gson, so it nests in a bridge reply as JSON rather than as a string.
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static Object toJson(Object obj) {
        // Null in gives null out, without calling Gson.
        if (obj == null) {
            return null;
        }
        try {
            return new JSONTokener(GSON.toJson(obj)).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }
}
