/*
 * Converts between org.json types and plain Java values in both directions. parseMap and toMap
 * turn JSON text into nested HashMaps and lists, while the toJson and toJsonArray overloads
 * recurse through an object's fields, maps, lists and arrays to build JSONObject and JSONArray
 * trees. isPrimitive decides which values are stored as they are and which are walked further.
 * Failures are logged or printed, and the affected key, entry or put is skipped rather than
 * thrown.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.utils;

import android.util.Log;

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

public class JsonUtils {
	/**
	 * Each array element is cast to JSONObject, so arrays come back only as lists of maps, and an
	 * array holding anything else is dropped. Values of other types, such as JSONObject.NULL, are
	 * dropped too and their key is absent.
	 */
	public static HashMap<String, Object> toMap(JSONObject jsonobj)  {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = jsonobj.keys();
		while(keys.hasNext()) {
			String key = keys.next();
			// The try sits inside the loop, so a failure drops only the current key and the walk
			// continues; e.g. {"a":[1],"b":2} gives {b=2}, because casting 1 to JSONObject throws
			// ClassCastException for "a".
			try {
				Object value = jsonobj.get(key);
				if (value instanceof JSONArray) {
					List<Object> subList = new ArrayList<>();
					JSONArray subJson = (JSONArray)value;
					for (int i = 0; i < subJson.length(); ++i) {
						Object object = subJson.get(i);
						subList.add(toMap((JSONObject)object));
					}
					map.put(key, subList);
				} else if (value instanceof JSONObject) {
					map.put(key.toString(), toMap((JSONObject)value));
				} else {
					if (value instanceof Boolean
							|| value instanceof Byte
							|| value instanceof Character
							|| value instanceof Double
							|| value instanceof Float
							|| value instanceof Integer
							|| value instanceof Long
							|| value instanceof Short
							|| value instanceof String) {
						map.put(key, value);
					}
				}
			}
			catch(JSONException | ClassCastException e)
			{
				Log.d("GumihoBridge", "parse to hashmap failed" + e.toString());
				e.printStackTrace();
			}

		}
		return map;
	}

	public static  HashMap<String, Object> parseMap(String json_data) {
		JSONObject json = null;
		try{
			json = new JSONObject(json_data);
		} catch (JSONException e) {
			Log.d("GumihoBridge","parse exception happened" + e.toString());
			e.printStackTrace();
		}
		// Invalid JSON text yields an empty map, indistinguishable from parsing "{}".
		if (null == json) {
			Log.d("GumihoBridge","parse exception happened, return empty map");
			return new HashMap<String, Object>();
		}
		return toMap(json);
	}

	/**
	 * 将一个对象转换为json格式的对象{@link JSONObject}.
	 *
	 * @param object 指定对象
	 * @return 转换后的json格式对象
	 */
	public static JSONObject toJson(Object object) {
		if (object == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		// getDeclaredFields covers only fields declared on the object's own class, static ones
		// included, not those of superclasses; setAccessible lets private fields be read.
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field == null) {
				continue;
			}
			field.setAccessible(true);
			try {
				Object value = field.get(object);
				// Null fields are left out, so the key is absent rather than mapped to
				// JSONObject.NULL.
				if (value == null) {
					continue;
				}
				if (isPrimitive(value)) {
					jsonObj.put(field.getName(), value);
				} else if (value instanceof List) {
					jsonObj.put(field.getName(), toJsonArray((List<?>) value));
				} else if (value instanceof Map) {
					// The cast assumes String keys; passing the value typed as Map selects the Map
					// overload instead of walking the map object's own fields.
					jsonObj.put(field.getName(), toJson((Map<String, Object>) value));
				} else if (value.getClass().isArray()) {
					// toObjectArray boxes primitive arrays, e.g. int[]{1, 2} becomes [1,2].
					jsonObj.put(field.getName(), toJsonArray(toObjectArray(value)));
				} else {
					// Any other object, including Number types outside isPrimitive such as
					// BigDecimal, is converted through its own declared fields.
					jsonObj.put(field.getName(), toJson(value));
				}
			} catch (IllegalArgumentException | IllegalAccessException | JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObj;
	}

	public static JSONObject toJson(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry == null) {
				continue;
			}
			// An entry whose put fails, for example a NaN or infinite Double that org.json
			// rejects, is skipped while the other entries are still written.
			try {
				Object value = entry.getValue();
				if (value == null) {
					continue;
				}
				if (isPrimitive(value)) {
					jsonObj.put(entry.getKey(), value);
				} else if (value instanceof List) {
					jsonObj.put(entry.getKey(), toJsonArray((List<?>) value));
				} else if (value instanceof Map) {
					jsonObj.put(entry.getKey(), toJson((Map<String, Object>) value));
				} else if (value.getClass().isArray()) {
					jsonObj.put(entry.getKey(), toJsonArray(toObjectArray(value)));
				} else {
					jsonObj.put(entry.getKey(), toJson(value));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObj;
	}

	/**
	 * 将一个列表{@link List}转换为json数组.
	 *
	 * @param list 指定列表对象
	 * @return 转换后json数组
	 */
	public static JSONArray toJsonArray(List<?> list) {
		// list must be non-null, because toArray runs before the null check in the array overload.
		return toJsonArray(list.toArray());
	}

	/**
	 * 将一个对象数组转换为json数组.
	 *
	 * @param objects 指定数组
	 * @return 转换后的json数组
	 */
	public static JSONArray toJsonArray(Object[] objects) {
		if (objects == null) {
			return null;
		}
		JSONArray jsonArray = new JSONArray();
		for (Object value : objects) {
			// Null elements are dropped, so later ones shift down: ["a", null, "b"] becomes
			// ["a","b"].
			if (value == null) {
				continue;
			}
			if (isPrimitive(value)) {
				jsonArray.put(value);
			} else if (value instanceof List) {
				jsonArray.put(toJsonArray((List<?>) value));
			} else if (value instanceof Map) {
				jsonArray.put(toJson((Map<String, Object>) value));
			} else {
				jsonArray.put(toJson(value));
			}
		}
		return jsonArray;
	}

	/**
	 * 判断对应对象是否为基本类型. 基本类型包括{@link String}, 及各种数据类型。
	 *
	 * @param object 指的对象
	 * @return 是基本类型时返回真，否则返回假
	 */
	private static boolean isPrimitive(Object object) {
		if (object == null) {
			return false;
		}
		// Only String and the eight boxed primitive types qualify, so values such as BigDecimal or
		// a nested JSONObject are walked further by the callers.
		if (object instanceof String || object instanceof Integer || object instanceof Boolean
				|| object instanceof Character || object instanceof Byte || object instanceof Short
				|| object instanceof Long || object instanceof Float || object instanceof Double) {
			return true;
		}
		return false;
	}

	private static Object[] toObjectArray(Object array) {
		// Array.getLength and Array.get work on primitive and object arrays alike, boxing each
		// primitive element.
		int length = Array.getLength(array);
		Object[] objects = new Object[length];
		for (int i = 0; i < length; i++) {
			objects[i] = Array.get(array, i);
		}
		return objects;
	}

	// The below methods are convenience wrapper functions for JSONObject put methods, this avoids having to
	// catch JSONException throughout the code.

	public static void put(JSONObject jsonObject, String name, int value) {
		try {
			// A failed put leaves jsonObject without that key and only prints the stack trace.
			jsonObject.put(name, value);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void put(JSONObject jsonObject, String name, String value) {
		try {
			jsonObject.put(name, value);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void put(JSONObject jsonObject, String name, Object value) {
		try {
			jsonObject.put(name, value);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
