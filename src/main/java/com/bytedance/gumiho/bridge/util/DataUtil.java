/*
 * Turns a JSON object string into a flat map from keys to string values, with a PatchProxy hook in
 * front of its single static method.
 */
package com.bytedance.gumiho.bridge.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DataUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataUtil() {
    }

    public static Map<String, String> decodeFromJson(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, "4a6db4f6d1e10865a84bdbd59877e6a5");
        if (proxyResult != null) {
            return (Map) proxyResult.result;
        } else {
            try {
                // Input that JSONObject cannot parse throws, and the catch below then returns null
                // rather than an empty map.
                JSONObject jsonObject = new JSONObject(json);
                Iterator keys = jsonObject.keys();
                Map<String, String> hashmap = new HashMap();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    // Keys holding JSON null are left out of the map. For example,
                    // {"a":1,"b":null,"c":{"x":true}} gives a="1" and c="{"x":true}", and b is
                    // absent.
                    if (!jsonObject.isNull(key)) {
                        String value = jsonObject.get(key).toString();
                        hashmap.put(key, value);
                    }
                }

                return hashmap;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
