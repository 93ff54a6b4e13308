/*
 * Turns loosely formatted text into maps and JSONObjects. parseBraceMap splits a "{k:v,...}"
 * string by hand and passes each side through unquote. fillMapFromJson and toJsonObject parse real
 * JSON with org.json and log parse errors instead of throwing. isEmptyString guards both JSON
 * entry points.
 */
package gsdk.impl.rn.DEFAULT;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
  public static boolean isEmptyString(String src) {
    if (src == null || src.length() == 0) {
      return true;
    }
    return false;
  }

  /**
   * Splits on every comma and on the first colon of each entry. For example, {"a": "1", b:2} gives
   * a→1 and b→2, and "t":"1:2" keeps 1:2 as the value.
   */
  public static HashMap<String, String> parseBraceMap(String str) {
    int i = str.indexOf('{');
    int j = str.lastIndexOf('}');
    // An empty map results when there is no '}' or when it comes before the '{'. With no '{' at
    // all, i is -1 and parsing starts at index 0, so "a:1}" still gives a→1.
    if (i >= j) {
      return new HashMap<String, String>();
    }

    String[] a = str.substring(i + 1, j).split(",");
    for (i = 0; i < a.length; ++i) {
      a[i] = a[i].trim();
    }

    HashMap<String, String> map = new HashMap<String, String>();
    for (i = 0; i < a.length; ++i) {
      String[] kv = a[i].split(":", 2);
      // skip entries without a key/value separator, e.g. the empty entry of "{}"
      if (kv.length < 2) {
        continue;
      }
      map.put(unquote(kv[0]), unquote(kv[1]));
    }
    return map;
  }

  /**
   * Trimming happens only inside a quote pair, so an unquoted key such as "a " from "a :1" keeps
   * its trailing space.
   */
  public static String unquote(String str) {
    int i = str.indexOf('"');
    int j = str.lastIndexOf('"');
    if (i >= 0 && j > i) {
      str = str.substring(i + 1, j).trim();
    }
    return str;
  }

  /**
   * Returns null when the input is empty or map is null. Otherwise it returns the same map, with
   * existing keys overwritten and every value turned into a string by optString, even when parsing
   * failed.
   */
  public static Map<String, String> fillMapFromJson(String parameters, Map<String, String> map) {
    Map<String, String> result = null;
    if (!isEmptyString(parameters) && null != map) {
      try {
        JSONObject jsonObject = new JSONObject(parameters);
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
          String key = (String) it.next();
          map.put(key, jsonObject.optString(key));
        }
      } catch (Exception e) {
        Log.d("Gumiho", "" + e);
      }
      result = map;
    }
    return result;
  }

  /**
   * Never returns null: empty or unparsable input yields an empty JSONObject.
   */
  public static JSONObject toJsonObject(String args) {
    JSONObject eventRawData = new JSONObject();
    if (!isEmptyString(args)) {
      try {
        JSONObject tmpJson = new JSONObject(args);
        eventRawData = tmpJson;
      } catch (JSONException e) {
        Log.d("Gumiho", e.toString());

        e.printStackTrace();
      }
    }

    return eventRawData;
  }
}
