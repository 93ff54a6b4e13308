/*
 * Converts org.json values into plain Java collections and tests whether text parses as a JSON
 * object. toList and toMap take an already parsed JSONArray or JSONObject and copy only its top
 * level, so nested values stay org.json objects. toMapFromJson parses its argument's toString()
 * text first. Each method first offers its arguments to PatchProxy.proxy and returns any non-null
 * result in place of its own work.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "TypeUtil";

    public static List toList(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true,
                "40ae7e29969c50bf9dead0a031a18926");
        if (result != null) {
            return (List) result.result;
        }
        // obj must be a JSONArray, or the cast throws ClassCastException. Elements are copied in
        // index order, and any element that cannot be read is logged and skipped.
        JSONArray jsonArray = (JSONArray) obj;
        List list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(jsonArray.get(i));
            } catch (JSONException e) {
                Log.e(TAG, "convertToList: " + e);
            }
        }
        return list;
    }

    public static Map toMap(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true,
                "2f062ed0cbe4c22c736df1c5a3ebb445");
        if (result != null) {
            return (Map) result.result;
        }
        // object must be a JSONObject. Values keep their org.json types, so a JSON null is stored
        // as JSONObject.NULL rather than null.
        JSONObject jsonObject = (JSONObject) object;
        Map map = new HashMap();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                map.put(key, jsonObject.get(key));
            } catch (JSONException e) {
                Log.e(TAG, "convertToMap: " + e);
            }
        }
        return map;
    }

    /**
     * 判断字符串是否为 JSONObject
     *
     * @param content 要判断的字符串
     * @return 能解析为 JSONObject 时返回 true
     */
    public static boolean isJsonObject(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true,
                "0840d8906624dc0ac8c3b729ad594b9b");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Null or empty text is rejected before parsing. After that, the JSONObject constructor
        // alone decides, so "[1]" or "abc" give false.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            new JSONObject(content);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static HashMap toMapFromJson(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true,
                "6c299f7fb9b92d83f37d4254a62af3d0");
        if (result != null) {
            return (HashMap) result.result;
        }
        HashMap map = new HashMap();
        if (object == null) {
            return map;
        }
        JSONObject jsonObject = null;
        try {
            // Parsing object.toString() accepts both a JSONObject and a JSON string. On a parse
            // error jsonObject stays null and the empty map is returned.
            jsonObject = new JSONObject(object.toString());
        } catch (JSONException e) {
            Log.e(TAG, "1-convertToMapFromJson: " + e);
        }
        if (jsonObject == null) {
            return map;
        }
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                // Values keep their org.json types, as in toMap, and a key whose value cannot be
                // read is logged and left out.
                map.put(key, jsonObject.get(key));
            } catch (JSONException e) {
                Log.e(TAG, "2-convertToMapFromJson: " + e);
            }
        }
        return map;
    }
}
