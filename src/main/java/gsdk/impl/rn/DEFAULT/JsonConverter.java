/*
 * Converts in both directions between org.json and plain Java values. toHashMap walks a JSONObject
 * into nested HashMaps and Lists. toJson, mapToJson, listToJsonArray and arrayToJsonArray call one
 * another recursively to build JSON from objects, maps, lists and arrays. isJsonValue decides what
 * is stored directly, and toObjectArray boxes primitive arrays first. The putInt, putString and
 * putObject helpers wrap a single put and print its JSONException, and every public method lets a
 * non-null PatchProxy result replace its body.
 */
package gsdk.impl.rn.DEFAULT;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between org.json values and plain maps, lists and objects. Per-key, per-field and
 * per-entry JSONExceptions (and, in toHashMap, arrays of non-objects) are printed and skipped, so
 * a partial result is returned instead of an exception.
 */
public class JsonConverter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static HashMap<String, Object> toHashMap(JSONObject json) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {json},
            null,
            changeQuickRedirect,
            true,
            "18839c313758fa43a92304efa3d4e59e");
    if (proxy != null) {
      return (HashMap) proxy.result;
    }
    HashMap<String, Object> result = new HashMap<>();
    // Only keys whose value converts are added, so the map can hold fewer keys than the
    // JSONObject.
    Iterator<String> keys = json.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = null;
      try {
        value = json.get(key);
        // Each array element is cast to JSONObject, so an array becomes a list of maps, and one
        // that holds anything else is left out like an unreadable key.
        if (value instanceof JSONArray) {
          List<Object> list = new ArrayList<>();
          JSONArray array = (JSONArray) value;
          for (int i = 0; i < array.length(); i++) {
            list.add(toHashMap((JSONObject) array.get(i)));
          }
          result.put(key, list);
        } else if (value instanceof JSONObject) {
          result.put(key.toString(), toHashMap((JSONObject) value));
        } else if (value instanceof Boolean
            || value instanceof Byte
            || value instanceof Character
            || value instanceof Double
            || value instanceof Float
            || value instanceof Integer
            || value instanceof Long
            || value instanceof Short
            || value instanceof String) {
          // Reached only for these scalar types; anything else, including JSONObject.NULL for a
          // JSON null, is omitted, so {"a":null,"b":1} becomes {b=1}.
          result.put(key, value);
        }
      } catch (JSONException | ClassCastException e) {
        // A failure on one key is logged and that key is skipped, while keys already added stay in
        // the result.
        Log.d("GumihoBridge", "parse to hashmap failed" + e.toString());
        e.printStackTrace();
      }
    }

    return result;
  }

  public static JSONObject toJson(Object object) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {object},
            null,
            changeQuickRedirect,
            true,
            "aa0594e371742bdc8ce5a0b2d7e5bac8");
    if (proxy != null) {
      return (JSONObject) proxy.result;
    }
    if (object == null) {
      return null;
    }
    JSONObject jsonObject = new JSONObject();
    // getDeclaredFields returns only fields declared on the object's own class, so inherited
    // fields are not written, while static fields declared there are read and written like
    // instance fields.
    Field[] fields = object.getClass().getDeclaredFields();
    for (Field field : fields) {
      if (field != null) {
        // setAccessible lets private fields be read; the JSON key is the field name as declared.
        field.setAccessible(true);
        try {
          Object value = field.get(object);
          // Null fields are left out rather than written as JSON null.
          if (value != null) {
            // Values are matched in this order: JSON scalar, List, Map, array, and finally any
            // other object, which is serialized recursively through its fields.
            if (isJsonValue(value)) {
              jsonObject.put(field.getName(), value);
            } else if (value instanceof List) {
              jsonObject.put(field.getName(), listToJsonArray((List<?>) value));
            } else if (value instanceof Map) {
              jsonObject.put(field.getName(), mapToJson((Map<String, Object>) value));
            } else if (value.getClass().isArray()) {
              // Primitive arrays such as int[] are boxed by toObjectArray before conversion.
              jsonObject.put(field.getName(), arrayToJsonArray(toObjectArray(value)));
            } else {
              // Any other object is converted through its own declared fields, one level deeper
              // for each nested object.
              jsonObject.put(field.getName(), toJson(value));
            }
          }
        } catch (IllegalArgumentException
            | IllegalAccessException
            | JSONException e) {
          // A failing field is printed and dropped, and the remaining fields are still written.
          e.printStackTrace();
        }
      }
    }
    return jsonObject;
  }

  public static JSONObject mapToJson(Map<String, Object> map) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {map},
            null,
            changeQuickRedirect,
            true,
            "e3d52f7a8ef5b6210bb18686cbbada00");
    if (proxy != null) {
      return (JSONObject) proxy.result;
    }
    // A null map gives null rather than an empty object.
    if (map == null) {
      return null;
    }
    JSONObject result = new JSONObject();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      // Entries with null values are dropped, so {a=null, b=1} becomes {"b":1}.
      if (entry == null || entry.getValue() == null) {
        continue;
      }
      try {
        Object value = entry.getValue();
        if (isJsonValue(value)) {
          result.put((String) entry.getKey(), value);
        } else if (value instanceof List) {
          result.put((String) entry.getKey(), listToJsonArray((List<?>) value));
        } else if (value instanceof Map) {
          result.put((String) entry.getKey(), mapToJson((Map<String, Object>) value));
        } else if (value.getClass().isArray()) {
          result.put((String) entry.getKey(), arrayToJsonArray(toObjectArray(value)));
        } else {
          result.put((String) entry.getKey(), toJson(value));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static JSONArray listToJsonArray(List<?> list) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {list},
            null,
            changeQuickRedirect,
            true,
            "65d9f709ce94ec772d5083f001aec5a5");
    if (proxy != null) {
      return (JSONArray) proxy.result;
    }
    // Lists go through toArray, so lists and arrays share one conversion path.
    return arrayToJsonArray(list.toArray());
  }

  public static JSONArray arrayToJsonArray(Object[] array) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {array},
            null,
            changeQuickRedirect,
            true,
            "a9fe8e2658a6e830f4e8bae56099d7a7");
    if (proxy != null) {
      return (JSONArray) proxy.result;
    }
    if (array == null) {
      return null;
    }
    JSONArray result = new JSONArray();
    for (Object obj : array) {
      // Null elements are skipped, so positions shift: [1, null, 2] becomes [1,2].
      if (obj == null) {
        continue;
      }
      if (isJsonValue(obj)) {
        result.put(obj);
      } else if (obj instanceof List) {
        result.put(listToJsonArray((List<?>) obj));
      } else if (obj instanceof Map) {
        result.put(mapToJson((Map<String, Object>) obj));
      } else {
        // Every other element is converted by toJson and stored as a JSONObject.
        result.put(toJson(obj));
      }
    }
    return result;
  }

  /**
   * Accepts String, Boolean, Character and the boxed numeric types Byte, Short, Integer, Long,
   * Float and Double; everything else, null included, gives false, which sends it to the List,
   * Map, array or object branches.
   */
  private static boolean isJsonValue(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj instanceof String) {
      return true;
    }
    if (obj instanceof Integer) {
      return true;
    }
    if (obj instanceof Boolean) {
      return true;
    }

    if (obj instanceof Character) {
      return true;
    }
    if (obj instanceof Byte) {
      return true;
    }
    if (obj instanceof Short) {
      return true;
    }
    if (obj instanceof Long) {
      return true;
    }
    if (obj instanceof Float) {
      return true;
    }
    if (obj instanceof Double) {
      return true;
    }
    return false;
  }

  /**
   * An Object[], or any array of a reference type, is returned as the same instance; a primitive
   * array is copied element by element with boxing, so int[]{1, 2} becomes an Object[] holding
   * Integer 1 and Integer 2.
   */
  private static Object[] toObjectArray(Object array) {
    if (array instanceof Object[]) {
      return (Object[]) array;
    }
    int length = Array.getLength(array);
    Object[] result = new Object[length];
    for (int i = 0; i < length; i++) {
      result[i] = Array.get(array, i);
    }
    return result;
  }

  public static void putInt(JSONObject pJson, String key, int value) {
    if (PatchProxy.proxy(
            new Object[] {pJson, key, new Integer(value)},
            null,
            changeQuickRedirect,
            true,
            "146d224a85e2908e93836ddd1fa8a740")
        != null) {
      return;
    }
    // The put helpers print and swallow JSONException, so callers never see a failed put.
    try {
      pJson.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void putString(JSONObject pJson, String key, String value) {
    if (PatchProxy.proxy(
            new Object[] {pJson, key, value},
            null,
            changeQuickRedirect,
            true,
            "6bcc542f89623b7c244021ffa57d4b87")
        != null) {
      return;
    }
    try {
      // With org.json, putting a null value removes the key instead of storing JSON null.
      pJson.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void putObject(JSONObject pJson, String key, Object value) {
    if (PatchProxy.proxy(
            new Object[] {pJson, key, value},
            null,
            changeQuickRedirect,
            true,
            "c3f3533bb879394e2d11efe41184d383")
        != null) {
      return;
    }
    try {
      pJson.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
