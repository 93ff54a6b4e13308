/*
 * Keeps a static, process-wide cache of remote configuration and of activity listings, and sends
 * the HTTP requests that fill it through GumihoApi. A key-value config is fetched, stored in
 * SharedPreferences, mirrored in kvCache and parsed into the config map. The getters at the end of
 * the class read that map, and parsing also pushes a few flags into GumihoManager; fetchingKv and
 * pendingKvCallbacks let concurrent callers share one fetch. Activity lists come from
 * loadActivities or pullBundleList and fill the same homeProcesses, defaultProcesses and
 * activitiesByScene maps, while only loadActivities also fills the code and id indexes. A full
 * sync (no scene id) is tracked by bundleSyncState and answers every queued BundleListCallback
 * when it ends, while a scene-specific pull answers only its own callback.
 */
package com.bytedance.ttgame.rn.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.gumiho.BridgeMessage;
import com.bytedance.gumiho.EventReporter;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.gumiho.ThreadPools;
import com.bytedance.ttgame.rn.market.BundleListCallback;
import com.bytedance.ttgame.rn.market.ICommonResponseListener;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;
import com.bytedance.ttgame.rn.market.NotifyListCallback;
import com.bytedance.ttgame.rn.market.RedIconCallback;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.model.ActivityListResponse;
import com.bytedance.ttgame.rn.model.ActivityProcess;
import com.bytedance.ttgame.rn.model.FissionUrlResponse;
import com.bytedance.ttgame.rn.model.NofitfyResponse;
import com.bytedance.ttgame.rn.model.Scene;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.utils.ConfigParser;
import com.bytedance.ttgame.rn.utils.VersionUtils;
import com.bytedance.ttgame.rn.window.WindowResultCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class RnConfigManager {
	// 默认的场景
	private static final String COMMON_SCENE = "common";
	// 图标点击场景
	public final static String ICON_CLICK_SCENE = "icon_click";
	// 默认显示的场景
	public static final String HOME_SHOW_SCENE = "home_show";
	// 空场景
	public static final String BLANK_SCENE_ID = "";

	public static final String EMPTY_STRING = "";
	/**
	 * Sent as show_type in the activity-list requests of fetchRedIconClick and checkFaceActivity.
	 */
	public static final int NO_SHOW_TYPE = -1;

	// 网络请求出错
	public final static int ERROR_CODE_REQUEST_FAILED = -3210001;
	// 活动列表通过code缓存，方便使用
	public static ConcurrentHashMap<String, Scene.SceneItem> activitiesByCode = new ConcurrentHashMap<>();
	// 活动列表通过id缓存，方便使用
	public static ConcurrentHashMap<String, Scene.SceneItem> activitiesById = new ConcurrentHashMap<>();
	// 首页进入的活动场景
	public static Map<String, ActivityProcess> homeProcesses = Collections.synchronizedMap(new LinkedHashMap<String, ActivityProcess>());
	// 本地默认场景
	public static Map<String, ActivityProcess> defaultProcesses = Collections.synchronizedMap(new LinkedHashMap<String, ActivityProcess>());

	// 所有场景数据
	public static Map<String, Map<String, Scene.SceneItem>> activitiesByScene = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Scene.SceneItem>>());
	// 所有场景id
	public static List<String> sceneIds = new ArrayList<>();

	// api接口返回数据
	private static Map<String, Object> config = Collections.synchronizedMap(new HashMap<String, Object>());
	private static boolean initialized = false;
	/**
	 * Set at the start of fetchKvConfig and cleared only after the pending callbacks have been
	 * answered, on every exit of the response handler and on failure; while it is true, new
	 * callers queue instead of starting another request.
	 */
	private static AtomicBoolean fetchingKv = new AtomicBoolean(false);
	/**
	 * Callbacks waiting for the running KV fetch; notifyKvCallbacks empties it, and fetchKvConfig
	 * answers anything left in it with true before it starts a new fetch.
	 */
	private static List<WindowResultCallback> pendingKvCallbacks = Collections.synchronizedList(new ArrayList<WindowResultCallback>());
	/**
	 * In-memory copy of the stored KV string; null means it has not yet been read from
	 * SharedPreferences, and handleKvResponse updates it together with the stored value.
	 */
	private static String kvCache = null;

	public static boolean isFetchingKv() {
		return fetchingKv.get();
	}

	/**
	 * Parses the last stored KV config without any network call, so config and the GumihoManager
	 * flags can be used before a fetch ends; nothing is parsed when no config was ever stored.
	 */
	public static void loadCachedConfig() {
		String kvConfigStr = getKvConfigString(GumihoManager.getInstance().getHostContext());
		if (!TextUtils.isEmpty(kvConfigStr)) {
			EventReporter.logWarn("KV_Config","parse rn config begin");
			parseConfigJson(kvConfigStr);
		}
	}

	/**
	 * Starts a fetch on the network executor with no callback of its own; callers that need the
	 * result register through addWindowCallback or the overload.
	 */
	public static void fetchKvConfig() {
		ThreadPools.getNetworkExecutor().execute(new Runnable() {
			@Override
			public void run() {
				fetchKvConfig((WindowResultCallback) null);
			}
		});
	}

	/**
	 * Calls back when the KV config is ready: after the fetch under way ends, or at once when none
	 * is under way.
	 */
	public static void addWindowCallback(WindowResultCallback cb) {
		// The immediate answer is true whether or not a fetch has ever run or the last one failed.
		if (fetchingKv.get()) {
			pendingKvCallbacks.add(cb);
		} else {
			cb.onResult(true);
		}
	}

	/**
	 * Snapshots and clears the queue before calling out, so a callback that registers again while
	 * it is being answered lands in the fresh queue and waits for the next round, instead of being
	 * called twice or changing the list being iterated.
	 */
	private static void notifyKvCallbacks(boolean result) {
		ArrayList<WindowResultCallback> cbs = new ArrayList<WindowResultCallback>();
		cbs.addAll(pendingKvCallbacks);
		pendingKvCallbacks.clear();
		for (WindowResultCallback cb : cbs) {
			cb.onResult(result);
		}
	}

	/**
	 * Only one fetch runs at a time: while one is running, a non-null cb is queued and answered
	 * when that fetch ends. Otherwise this call builds the request parameters and enqueues the
	 * request, and the handlers below answer every queued callback with true or false before
	 * clearing fetchingKv.
	 */
	public static void fetchKvConfig(final WindowResultCallback cb) {
		boolean isFetching = fetchingKv.get();
		if (isFetching) {
			if (cb != null) {
				pendingKvCallbacks.add(cb);
			}
			return;
		}
		// Callbacks can still be queued from an earlier round, because the handlers notify before
		// they clear the flag; they are answered true here so they are not held until this new
		// fetch ends.
		fetchingKv.set(true);
		// 通知上一个监听
		for (WindowResultCallback fb : pendingKvCallbacks) {
			fb.onResult(true);
		}
		pendingKvCallbacks.clear();

		// The caller's own callback is queued after that flush, so it waits for this fetch's
		// result.
		if (cb != null) {
			pendingKvCallbacks.add(cb);
		}

		final Context mContext = GumihoManager.getInstance().getHostContext();
		HashMap<String, Object> params = new HashMap();
		// May be null when the host context is null or the package lookup fails; app_version is
		// then left out.
		String appVersion = getAppVersionName(mContext);
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		// The channel is stored under the EMPTY_STRING key, falling back to the default channel
		// and then to the app version; nothing is added when all three are empty.
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}

		// Host bundle arguments are copied after app_version and the channel, so a bundle key with
		// the same name replaces them; empty keys, empty values and non-string values (for which
		// getString returns null) are skipped.
		Bundle bundle = GumihoManager.getInstance().getBundleArgs();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				if (!TextUtils.isEmpty(key)) {
					String param =  bundle.getString(key);
					if (!TextUtils.isEmpty(param)) {
						params.put(key, param);
					}
				}
			}
		}
		// These fixed fields are put after the bundle arguments, so they win over any bundle key
		// with the same name.
		params.put("app_id", GumihoManager.getInstance().getSessionId());
		params.put("platform", "android");
		params.put("server_id",RegexpStore.serverId);
		params.put("role_id",RegexpStore.roleId);

		// Sends 1 when GumihoManager reports online and 0 otherwise.
		params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");
		// aes_token
		try {
			// If getSetting throws, the exception is printed and the request goes out without
			// aes_token.
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 日志中不输出token
		HashMap<String, Object> logParams = new HashMap<String, Object>(params);
		// Only the copy loses the token; the request map still carries it.
		logParams.remove("aes_token");
		EventReporter.logWarn("KV_Config", "get kv data from server : map = " + logParams.toString());
		// The body is taken as a raw String and parsed with org.json in the handler, so the data
		// object can be compared and stored as text.
		GumihoApi.fetchConfig(params, GumihoManager.getInstance().getExtras(), String.class).enqueue(new NetworkCallback<String>() {
			@Override
			public void onResponse(NetworkCall<String> kvCall, String body, int code) {
				handleKvResponse(kvCall, body, code);
			}

			// Every path ends with notifyKvCallbacks and then fetchingKv.set(false). Callers get
			// true when the data is stored or unchanged, and false for a null body, unparsable
			// JSON, a non-zero code or a missing data field.
			public void handleKvResponse(NetworkCall<String> kvCall, final String body, int code) {
				JSONObject response = null;
				if (body != null) {
					try {
						response = new JSONObject(body);
					} catch (JSONException e) {
						EventReporter.logWarn("KV_Config", "parse exception happened" + e.toString());
						e.printStackTrace();
					}
					// A body that is not valid JSON leaves response null and ends the fetch as
					// failed.
					if (response == null) {
						EventReporter.logWarn("KV_Config", "parse response failed");
						notifyKvCallbacks(false);
						fetchingKv.set(false);
						return;
					}
					try {
						// getInt and getJSONObject throw JSONException when code or data is absent
						// or of the wrong type; that is caught below and ends in the failure tail.
						int ret = response.getInt("code");
						if (ret == 0) {
							JSONObject data = response.getJSONObject("data");
							SharedPreferences share = mContext.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
							String local = getKvConfigString(mContext);

							if (data != null) {
								// When the fetched data equals the stored text, nothing is written
								// or parsed again, so config keeps whatever was parsed last (for
								// example by loadCachedConfig), and callers are still told true.
								if (!TextUtils.isEmpty(local) && local.equals(data.toString())) {
									notifyKvCallbacks(true);
									fetchingKv.set(false);
									return;
								} else {
									// New data is committed before it is parsed, so the next
									// loadCachedConfig sees it even if parsing fails; commit
									// writes synchronously on this network thread.
									SharedPreferences.Editor editor = share.edit();
									editor.putString("KVString", data.toString());
									editor.putBoolean("success", true);
									editor.commit();

									parseConfigObject(data);
									// kvCache is updated after the write, so getKvConfigString
									// returns the new text without rereading preferences and the
									// next equality check above compares against it.
									kvCache = data.toString();
									notifyKvCallbacks(true);
									fetchingKv.set(false);
									return;
								}
							}
						}
					} catch (JSONException e) {
						EventReporter.logWarn("KV_Config", "get data failed " + e.toString());
						e.printStackTrace();
					}
				}
				// Reached for a null body, a non-zero code or a JSON error; callers get false.
				notifyKvCallbacks(false);
				fetchingKv.set(false);
			}

			@Override
			public void onFailure(NetworkCall<String> call, Throwable t) {
				// A transport failure answers the queue with false and leaves the stored config
				// and kvCache unchanged.
				EventReporter.logWarn("KV_Config", "failed : " + t.toString());
				notifyKvCallbacks(false);
				fetchingKv.set(false);
				t.printStackTrace();
			}
		});
	}

	/**
	 * Reads the stored text once and caches it. An absent value becomes the empty string, which is
	 * cached too, so later calls skip the preferences read until handleKvResponse replaces
	 * kvCache. The context is used only on that first read.
	 */
	public static String getKvConfigString(Context mContext) {
		if (kvCache == null) {
			SharedPreferences share = mContext.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
			kvCache = share.getString("KVString", "");
		}
		return kvCache;
	}

	/**
	 * Returns the cached name once a non-empty name has been read; otherwise it asks
	 * PackageManager for this package. A null context or a failed lookup returns null and leaves
	 * the cache empty, so the next call tries again.
	 */
	public static String getAppVersionName(Context context) {
		if (!TextUtils.isEmpty(appVersionCache)) {
			return appVersionCache;
		}
		if (context == null) {
			return null;
		}
		String versionName = null;
		PackageManager pm = context.getPackageManager();
		try {
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
			appVersionCache = versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}
	/**
	 * Starts empty, which getAppVersionName treats as not yet cached.
	 */
	private static String appVersionCache = EMPTY_STRING;

	/**
	 * Replaces the whole config map with the parsed content, then applies up to three flags to
	 * GumihoManager in order. Any exception, such as a value of the wrong type or a bundle_mode
	 * that is not a number, is logged and stops the remaining steps, while config already holds
	 * the new map.
	 */
	public static void parseConfigJson(String content) {
		try {
			config = ConfigParser.parse(content);
			EventReporter.logWarn("KV_Config", "data parsed :" + config.size() + "   " + config.toString());
			if (config != null && config.containsKey("gsdkConfig")) {
				Map configMap = (Map) config.get("gsdkConfig");
				if (configMap.containsKey("bundle_mode")) {
					String level = (String) configMap.get("bundle_mode");
					// bundle_mode is read as a String and converted, so "2" sets level 2, while a
					// non-numeric string throws NumberFormatException into the catch below.
					int modeLevel = Integer.parseInt(level);
					GumihoManager.getInstance().setLevel(modeLevel);
				}
			}

			if (config != null && config.containsKey("uiFreshMode")) {
				// The cast to boolean unboxes, so a value that is not a Boolean throws into the
				// catch.
				boolean freshMode = (boolean) config.get("uiFreshMode");
				GumihoManager.getInstance().setDebugEnabled(freshMode);
			}

			// Only this string-based path applies shouldResize; parseConfigObject does not.
			if (config != null && config.containsKey("shouldResize")) {
				boolean resize = (boolean) config.get("shouldResize");
				GumihoManager.getInstance().setDebugMode(resize);
			}
		} catch (Exception e) {
			EventReporter.logInfo("KV_Config","" + e.toString());
		}

	}

	/**
	 * Does the same as parseConfigJson for a JSONObject already parsed by a fetch, but applies
	 * only bundle_mode and uiFreshMode.
	 */
	public static void parseConfigObject(JSONObject data) {
		EventReporter.logWarn("KV_Config", "parse the data begin");
		try {
			config = ConfigParser.parse(data);
			EventReporter.logWarn("KV_Config", "data parsed :" + config.size() + "   " + config.toString());
			if (config != null && config.containsKey("gsdkConfig")) {
				Map configMap = (Map) config.get("gsdkConfig");
				if (configMap.containsKey("bundle_mode")) {
					String level = (String) configMap.get("bundle_mode");
					int modeLevel = Integer.parseInt(level);
					GumihoManager.getInstance().setLevel(modeLevel);
				}
			}

			if (config != null && config.containsKey("uiFreshMode")) {
				boolean freshMode = (boolean) config.get("uiFreshMode");
				GumihoManager.getInstance().setDebugEnabled(freshMode);
			}
		} catch (Exception e) {
			EventReporter.logInfo("KV_Config", "" + e.toString());
		}

	}

	/**
	 * Rebuilds every activity cache from a response, but only when it has at least one scene;
	 * otherwise the caches stay as they were and a new empty list is returned. response itself
	 * must be non-null. On success it returns the list built by collectSceneIds.
	 */
	public static List<String> loadActivities(ActivityListResponse response) {
		if (response.data != null && response.data.scenes != null && response.data.scenes.size() > 0) {
			// Clearing first means activities missing from this response disappear, and sceneIds
			// is emptied as well.
			clearActivityCaches();
			List<Scene> scenes = response.data.scenes;
			for (int i = 0; i < scenes.size(); i++) {
				if (scenes.get(i) != null) {
					Scene scene = scenes.get(i);
					if (scene != null && scene.activities != null) {
						for (int j = 0; j < scene.activities.size(); j++) {
							Scene.SceneItem activity = scene.activities.get(j);
							if (activity != null) {
								// 分别缓存活动
								activitiesByCode.put(activity.activityCode, activity);
								// Both indexes are ConcurrentHashMaps, which throw on null keys,
								// so each activity needs a non-null activityCode and activityId; a
								// later activity with the same code or id replaces the earlier
								// entry.
								activitiesById.put(activity.activityId, activity);
								// Home and blank scenes store their activities' processes, not the
								// activities, and those activities never reach activitiesByScene;
								// other scenes store the activities. For example, a home scene
								// activity with processes p1 and p2 adds two entries to
								// homeProcesses, keyed by their processIds.
								if (HOME_SHOW_SCENE.equals(scene.sceneId) || BLANK_SCENE_ID.equals(scene.sceneId)) {
									// 首页进入活动拉取
									if (activity.processes != null) {
										for (int k = 0; k < activity.processes.size(); k++) {
											ActivityProcess p = activity.processes.get(k);
											if (p != null) {
												// 记录所属活动
												p.activityId = activity.activityId;
												// Each process is first stamped with its activity's
												// id, so a lookup that returns a process can still
												// tell which activity it belongs to.
												if (HOME_SHOW_SCENE.equals(scene.sceneId)) {
													homeProcesses.put(p.processId, p);
												} else if (BLANK_SCENE_ID.equals(scene.sceneId)) {
													defaultProcesses.put(p.processId, p);
												}
											}
										}
									}
								} else {
									// A scene with an empty id that was not taken by the branch
									// above is skipped here, though its activities stay in the
									// code and id indexes.
									if (!TextUtils.isEmpty(scene.sceneId)) {
										Map<String, Scene.SceneItem> processMap = activitiesByScene.get(scene.sceneId);
										if (processMap == null) {
											// Scene maps built here are ConcurrentHashMaps, so
											// their iteration order is not insertion order;
											// pullBundleList builds insertion-ordered maps
											// instead.
											processMap = new ConcurrentHashMap<>();
											activitiesByScene.put(scene.sceneId, processMap);
										}
										processMap.put(activity.activityId, activity);
									}
								}
							}
						}
					}
				}
			}
			return collectSceneIds();
		}
		return new ArrayList<>();
	}

	/**
	 * Adds each cached activity's code, not its scene id, to the shared sceneIds list, skipping
	 * codes already present. It returns that same list rather than a copy, so a later clear also
	 * empties what callers hold. With no cached activities the list is returned unchanged.
	 */
	private static List<String> collectSceneIds() {
		if (activitiesByCode != null && activitiesByCode.size() > 0) {
			for (Map.Entry<String, Scene.SceneItem> entry : activitiesByCode.entrySet()) {
				if (entry != null && entry.getValue() != null && !sceneIds.contains(entry.getValue().activityCode)) {
					sceneIds.add(entry.getValue().activityCode);
				}
			}
			// COMMON_SCENE is appended when the GumihoManager stack depth is anything but 1 and no
			// activity already uses it as a code. For example, codes a and b with depth 2 give a,
			// b and then common, with a and b in map iteration order.
			if (GumihoManager.getInstance().getStackDepth() != 1 && !activitiesByCode.containsKey(COMMON_SCENE)) {
				sceneIds.add(COMMON_SCENE);
			}
		}
		return sceneIds;
	}

	/**
	 * Empties all six shared caches; loadActivities and a full pullBundleList both call this
	 * before refilling.
	 */
	private static void clearActivityCaches() {
		if (activitiesById != null) {
			activitiesById.clear();
		}
		if (activitiesByCode != null) {
			activitiesByCode.clear();
		}
		if (activitiesByScene != null) {
			activitiesByScene.clear();
		}
		sceneIds.clear();

		if (homeProcesses != null) {
			homeProcesses.clear();
		}
		if (defaultProcesses != null) {
			defaultProcesses.clear();
		}
	}

	/**
	 * Ignores the code and id indexes and is true only when there is no home process, no default
	 * process and no scene key. A scene map that exists but is empty still makes this false.
	 */
	public static boolean isEmpty() {
		return defaultProcesses.size()==0 && homeProcesses.size()==0 && activitiesByScene.size()==0;
	}

	/**
	 * Returns the first non-empty URL whose inGameId matches, searching home processes, then
	 * default processes, then each scene's activities in activitiesByScene order; an empty id or
	 * no match gives the empty string.
	 */
	public static String getActivityUrl(String inGameId) {
		if (!TextUtils.isEmpty(inGameId)) {
			// find the res in home
			String resUrl = findProcessUrl(homeProcesses, inGameId);
			if (!TextUtils.isEmpty(resUrl)) {
				return resUrl;
			}

			resUrl = findProcessUrl(defaultProcesses, inGameId);
			if (!TextUtils.isEmpty(resUrl)) {
				return resUrl;
			}

			for (String sceneId : activitiesByScene.keySet()) {
				if (!TextUtils.isEmpty(sceneId)) {
					Map<String, Scene.SceneItem> sceneItemMap = activitiesByScene.get(sceneId);
					resUrl = findActivityUrl(sceneItemMap, inGameId);
					if (!TextUtils.isEmpty(resUrl)) {
						return resUrl;
					}
				}
			}
		}
		return "";
	}

	/**
	 * A matching item with an empty URL does not end the search; the loop moves on to the next
	 * item.
	 */
	private static String findActivityUrl(Map<String, Scene.SceneItem> sceneItemMap, String inGameId) {
		if (sceneItemMap == null) {
			return "";
		}
		Set<String> keySet = sceneItemMap.keySet();
		for (String key : keySet) {
			Scene.SceneItem item = sceneItemMap.get(key);
			if (item != null && inGameId.equals(item.inGameId)) {
				if (!TextUtils.isEmpty(item.activityUrl)) {
					return item.activityUrl;
				}
			}
		}
		return "";
	}

	/**
	 * Uses the same rule as findActivityUrl, over processes and their url field.
	 */
	private static String findProcessUrl(Map<String, ActivityProcess> processMap, String inGameId) {
		if (processMap == null) {
			return "";
		}
		Set<String> keySet = processMap.keySet();
		for (String key : keySet) {
			ActivityProcess process = processMap.get(key);
			if (process != null && inGameId.equals(process.inGameId)) {
				if (!TextUtils.isEmpty(process.url)) {
					return process.url;
				}
			}
		}
		return "";
	}

	/**
	 * Looks up the min and max package versions for an activity from an in-game id, a URL or both,
	 * in the same map order as getActivityUrl. It returns null when both arguments are empty or
	 * nothing matches, and the array's entries can themselves be null when no versions were
	 * stored.
	 */
	public static String[] getPackageVersionRange(String actvityId, String activityUrl) {
		if (!TextUtils.isEmpty(actvityId) || !TextUtils.isEmpty(activityUrl)) {
			// 优先从首页查找
			String[] versionRange = findProcessVersionRange(homeProcesses, actvityId, activityUrl);
			if (versionRange != null) {
				return versionRange;
			}

			versionRange = findProcessVersionRange(defaultProcesses, actvityId, activityUrl);
			if (versionRange != null) {
				return versionRange;
			}

			for (String sceneId : activitiesByScene.keySet()) {
				if (!TextUtils.isEmpty(sceneId)) {
					Map<String, Scene.SceneItem> sceneItemMap = activitiesByScene.get(sceneId);
					// 通过activityId和url查找版本区间
					versionRange = findVersionRange(sceneItemMap, actvityId, activityUrl);
					if (versionRange != null) {
						return versionRange;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Each entry is tested against the id first and then the URL, and the first entry matching
	 * either wins, so an earlier URL match beats a later id match. For example, with entry A (url
	 * u) before entry B (inGameId x), the call (x, u) returns A's versions.
	 */
	private static String[] findProcessVersionRange(Map<String, ActivityProcess> processMap, String actvityId, String activityUrl) {
		if (processMap == null) {
			return null;
		}
		Set<String> keySet = processMap.keySet();
		for (String key : keySet) {
			ActivityProcess process = processMap.get(key);
			if (process != null && actvityId != null && actvityId.equals(process.inGameId)) {
				String[] versionRange = new String[]{process.min_package_version, process.max_package_version};
				return versionRange;
			} else if (process != null && activityUrl != null && activityUrl.equals(process.url)) {
				String[] versionRange = new String[]{process.min_package_version, process.max_package_version};
				return versionRange;
			}
		}
		return null;
	}

	/**
	 * Uses the same matching rule as findProcessVersionRange, over scene items and their
	 * camel-case version fields.
	 */
	private static String[] findVersionRange(Map<String, Scene.SceneItem> sceneItemMap, String actvityId, String activityUrl) {
		if (sceneItemMap == null) {
			return null;
		}
		Set<String> keySet = sceneItemMap.keySet();
		for (String key : keySet) {
			Scene.SceneItem item = sceneItemMap.get(key);
			if (item != null && actvityId != null && actvityId.equals(item.inGameId)) {
				String[] versionRange = new String[]{item.minPackageVersion,item.maxPackageVersion};
				return versionRange;
			} else if (item != null && activityUrl != null && activityUrl.equals(item.activityUrl)) {
				String[] versionRange = new String[]{item.minPackageVersion,item.maxPackageVersion};
				return versionRange;
			}
		}
		return null;
	}

	/**
	 * Treats key as a map key, not an in-game id, and checks defaultProcesses first, then
	 * homeProcesses, then each scene map. Only the first map that contains the key is consulted,
	 * so a key mapped to null in defaultProcesses returns the empty string without trying the
	 * others.
	 */
	public static String getActivityUrlByKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			if (defaultProcesses.containsKey(key)) {
				ActivityProcess item = defaultProcesses.get(key);
				if (item != null) {
					return item.url;
				}
			} else if (homeProcesses.containsKey(key)){
				// find the res in home
				ActivityProcess item = homeProcesses.get(key);
				if (item != null) {
					return item.url;
				}

			} else {
				for (String sceneId : activitiesByScene.keySet()) {
					if (!TextUtils.isEmpty(sceneId)) {
						Map<String, Scene.SceneItem> map = activitiesByScene.get(sceneId);
						if (map.containsKey(key)) {
							Scene.SceneItem item = map.get(key);
							if (item != null) {
								return item.activityUrl;
							}
						}
					}
				}
			}
		}
		return "";
	}


	/**
	 * Returns the live cached map, not a copy, or null for an empty id or an unknown scene.
	 */
	public static Map<String, Scene.SceneItem> getSceneActivities(String sceneId) {
		if (!TextUtils.isEmpty(sceneId)) {
			return activitiesByScene.get(sceneId);
		}
		return null;
	}

	/**
	 * Returns the same live map as getSceneActivities.
	 */
	public static Map<String, Scene.SceneItem> getSceneActivityMap(String sceneId) {
		if (!TextUtils.isEmpty(sceneId)) {
			return activitiesByScene.get(sceneId);
		}
		return null;
	}

	/**
	 * Requests the activity list for one scene and passes back the first returned scene with that
	 * id and a non-empty sceneUrl, or null when none qualifies; the caches are not touched. A null
	 * or non-zero response and a transport failure both lead to onNetworkError, and a null
	 * callback is tolerated throughout.
	 */
	public static void fetchRedIconClick(final RedIconCallback callback, String sceneId, String ruleId) {
		// A null or empty scene id is sent as the blank scene.
		final String finalSceneId = TextUtils.isEmpty(sceneId)? BLANK_SCENE_ID : sceneId;
		HashMap<String, Object> params = new HashMap();
		params.put("deployment_type", "online");
		params.put("show_type", NO_SHOW_TYPE);
		params.put("role_id",RegexpStore.roleId);
		params.put("server_id",RegexpStore.serverId);
		params.put("scene_id", finalSceneId);
		params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");

		String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		// Uses the same channel fallback as fetchKvConfig.
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put("", GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}
		// rule_id is sent only when one is given.
		if (!TextUtils.isEmpty(ruleId)) {
			params.put("rule_id", ruleId);
		}
		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		GumihoApi.fetchActivityList(params, GumihoManager.getInstance().getExtras(), ActivityListResponse.class).enqueue(new NetworkCallback<ActivityListResponse>() {

			@Override
			public void onResponse(NetworkCall<ActivityListResponse> call, ActivityListResponse response, int status) {
				handleActivityList(call, response, status);
			}

			public void handleActivityList(NetworkCall<ActivityListResponse> call, ActivityListResponse response, int status) {
				if (response != null && response.code == 0) {
					EventReporter.logWarn("gsdk_bundle", "getRedIconClickData activityList");
					ActivityListResponse.ActivityList sourceData = response.data;
					if (sourceData != null && sourceData.scenes != null) {
						for (int i = 0; i < sourceData.scenes.size(); i++) {
							Scene scene = sourceData.scenes.get(i);
							// Scenes are checked in response order; a scene with the right id but
							// an empty sceneUrl is passed over.
							if (scene != null && callback != null && finalSceneId.equals(scene.sceneId) && !TextUtils.isEmpty(scene.sceneUrl)) {
								callback.onResult(scene);
								return;
							}
						}
						if (callback != null) {
							callback.onResult(null);
						}
					}else if (callback != null) {
						callback.onResult(null);
					}
				} else {
					if (callback != null)
						callback.onNetworkError();
				}
			}

            @Override
            public void onFailure(NetworkCall<ActivityListResponse> call, Throwable t) {
				t.printStackTrace();
				if (callback != null)
					callback.onNetworkError();

            }
		});
	}

	public static void checkFaceActivity(String sceneId, final RelationShipCallback callback, boolean isFetchFromCache) {
		checkFaceActivity(sceneId, callback, isFetchFromCache, EMPTY_STRING);
	}
	/**
	 * With isFetchFromCache false, this asks the server directly and reports scenes, not
	 * activities. With true, it goes through fetchSceneConfigs and pullBundleList, which refresh
	 * the caches, and reports copies of the cached entries. callback must be non-null, since
	 * several paths call it without a check.
	 */
	public static void checkFaceActivity(String sceneId, final RelationShipCallback callback, boolean isFetchFromCache, String inviteCode) {
		if (!isFetchFromCache) {
			HashMap<String, Object> params = new HashMap();
			params.put("deployment_type", "online");
			params.put("show_type", NO_SHOW_TYPE);
			params.put("role_id",RegexpStore.roleId);
			params.put("server_id",RegexpStore.serverId);
			params.put("scene_id", sceneId);
			// invite_code is added only for the invite scene, and a null code is sent as
			// EMPTY_STRING.
			if ("invite".equals(sceneId)) {
				params.put("invite_code", inviteCode == null ? EMPTY_STRING : inviteCode);
			}
			params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");
			try {
				params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
			if (!TextUtils.isEmpty(appVersion)) {
				params.put("app_version", appVersion);
			}
			if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
				params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
			} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
				params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
			} else if (!TextUtils.isEmpty(appVersion)) {
				params.put(EMPTY_STRING, appVersion);
			}

			GumihoApi.fetchActivityList(params, GumihoManager.getInstance().getExtras(), ActivityListResponse.class).enqueue(new NetworkCallback<ActivityListResponse>() {

				@Override
				public void onResponse(NetworkCall<ActivityListResponse> call, ActivityListResponse response, int status) {
					handleFaceActivity(call, response, status);
				}

				public void handleFaceActivity(NetworkCall<ActivityListResponse> call, ActivityListResponse response, int status) {
					if (response != null && response.code == 0) {
						EventReporter.logWarn("gsdk_bundle", "openFaceActivityCheck activityList");
						ActivityListResponse.ActivityList sourceData = response.data;
						// Missing data or scenes gives null, while scenes with no match give an
						// empty list.
						if (sourceData == null || sourceData.scenes == null) {
							callback.onRelationShipResult(null);
							return;
						}
						List<Scene.SceneItem> result = new ArrayList<>();
						for (int i = 0; i < sourceData.scenes.size(); i++) {
							Scene scene = sourceData.scenes.get(i);
							// sceneId must be non-null on this path whenever scenes are returned.
							// Each matching scene becomes one item whose activityId is the scene
							// id, whose activityUrl is the scene URL and whose inGameId is
							// EMPTY_STRING.
							if (scene != null && callback != null && sceneId.equals(scene.sceneId) && !TextUtils.isEmpty(scene.sceneUrl)) {
								Scene.SceneItem item = new Scene.SceneItem();
								item.activityId = scene.sceneId;
								item.activityUrl = scene.sceneUrl;
								item.inGameId = EMPTY_STRING;
								result.add(item);
							}
						}
						callback.onRelationShipResult(result);
					} else {
						callback.onNetworkError();
					}
				}

				@Override
				public void onFailure(NetworkCall<ActivityListResponse> call, Throwable t) {
					callback.onNetworkError();
					t.printStackTrace();
				}
			});
		} else {
			// Before a full sync, any state other than pending is reset to 0, so pullBundleList
			// sends a fresh request instead of answering at once from a loaded state; a pending
			// sync is joined instead.
			if (TextUtils.isEmpty(sceneId) && bundleSyncState.get()!= STATE_PENDING) {
				bundleSyncState.set(0);
			}
			fetchSceneConfigs(sceneId, new BundleListCallback(){

				@Override
				public void onFailed(String msg) {
					callback.onRelationShipResult(null);
				}

				@Override
				public void onSuccess(Map response) {
					// The blank scene's sync is the full sync, answered by scene id; its activities are kept in defaultProcesses.
					if (BLANK_SCENE_ID.equals(sceneId)) {
						response = defaultProcesses;
					}
					// An empty result is reported as null, not as an empty list.
					if (response == null || response.size() == 0) {
						callback.onRelationShipResult(null);
						return;
					}
					final List<Scene.SceneItem> result = new ArrayList<>();
					// Home and blank scene maps hold ActivityProcess values, which are converted
					// field by field; the new items carry only the URL, the activity id and
					// inGameId.
					if (HOME_SHOW_SCENE.equals(sceneId) || BLANK_SCENE_ID.equals(sceneId)) {
						Set<String> sceneIds = response.keySet();
						for (String id : sceneIds) {
							ActivityProcess process = (ActivityProcess) response.get(id);
							Scene.SceneItem item = new Scene.SceneItem();
							item.activityUrl = process.url;
							item.activityId = process.activityId;
							item.inGameId = process.inGameId;
							result.add(item);
						}
						callback.onRelationShipResult(result);
					} else if(!TextUtils.isEmpty(sceneId)){
						// Other scene maps hold SceneItem values; new items with the same three
						// fields are returned, so callers do not receive the cached objects.
						Set<String> sceneIds = response.keySet();
						for (String id : sceneIds) {
							Scene.SceneItem item = (Scene.SceneItem) response.get(id);
							Scene.SceneItem resultItem = new Scene.SceneItem();
							resultItem.activityUrl = item.activityUrl;
							resultItem.activityId = item.activityId;
							resultItem.inGameId = item.inGameId;
							result.add(resultItem);
						}
						callback.onRelationShipResult(result);
					}else {
						callback.onRelationShipResult(result);
					}
				}

				@Override
				public void onNetworkError() {
					callback.onNetworkError();
				}
			});
		}
	}

	/**
	 * Sends one notify-list request with the shared parameters plus the caller's bundle and data
	 * versions, and passes the deserialized body to the listener whatever its code. Only the
	 * failure callback reaches onFailed, with ERROR_CODE_REQUEST_FAILED.
	 */
	public static <T> void requestDataVersion(String sceneId, String bundleVersion, long dataVersion, ICommonResponseListener<T> listener, Class<T> classOfT) {
		HashMap<String, Object> params = new HashMap();
		params.put("deployment_type", "online");
		if (!TextUtils.isEmpty(sceneId)) {
			params.put("scene_id", sceneId);
		}

		String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}
		params.put("role_id",RegexpStore.roleId);
		params.put("server_id",RegexpStore.serverId);
		params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");

		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both versions are put as given, even a null bundleVersion.
		params.put("all_bundle_version",bundleVersion);
		params.put("gumiho_data_version",dataVersion);

		GumihoApi.fetchNotifyList(params, GumihoManager.getInstance().getExtras(), classOfT).enqueue(new NetworkCallback<T>() {

			@Override
			public void onResponse(NetworkCall<T> call, T response, int status) {
				listener.onSuccess(status, response);
			}

			@Override
			public void onFailure(NetworkCall<T> call, Throwable t) {
				listener.onFailed(ERROR_CODE_REQUEST_FAILED, t);
			}
		});
	}

	/**
	 * Uses the same request shape and listener handling as requestDataVersion, but sends to the
	 * rule-list endpoint.
	 */
	public static <T> void requestCommonConfig(String sceneId, String bundleVersion, long dataVersion, ICommonResponseListener<T> listener, Class<T> classOfT) {
		HashMap<String, Object> params = new HashMap();
		params.put("deployment_type", "online");
		if (!TextUtils.isEmpty(sceneId)) {
			params.put("scene_id", sceneId);
		}
		params.put("role_id",RegexpStore.roleId);
		params.put("server_id",RegexpStore.serverId);
		params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");

		String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		params.put("all_bundle_version",bundleVersion);
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}

		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("gumiho_data_version",dataVersion);
		GumihoApi.fetchRuleList(params, GumihoManager.getInstance().getExtras(), classOfT).enqueue(new NetworkCallback<T>() {

			@Override
			public void onResponse(NetworkCall<T> call, T response, int status) {
				listener.onSuccess(status, response);
			}

			@Override
			public void onFailure(NetworkCall<T> call, Throwable t) {
				listener.onFailed(ERROR_CODE_REQUEST_FAILED, t);

			}
		});
	}

	/**
	 * Takes a snapshot and clears the queue before calling out, so listeners that queue again from
	 * inside a callback wait for the next sync. Every waiting listener gets the same response map,
	 * and a failure passes EMPTY_STRING as its message.
	 */
	private static void notifyBundleListeners(boolean result, Map response) {
		// 回调给注册的监听
		final ArrayList<BundleListCallback> cbs = new ArrayList<BundleListCallback>();
		cbs.addAll(pendingMarketListeners);
		pendingMarketListeners.clear();
		for (BundleListCallback listener : cbs) {
			if (result) {
				if (listener != null) {
					listener.onSuccess(response);
				}
			} else {
				if (listener != null) {
					listener.onFailed(EMPTY_STRING);
				}
			}
		}
		cbs.clear();
	}

	//bundleSyncState枚举
	public static final int STATE_PENDING = 1;
	public static final int STATE_LOADED = 2;
	/**
	 * Changes only for full syncs: pullBundleList sets pending when it sends and loaded or 3 when
	 * it ends, and checkFaceActivity may reset it to 0.
	 */
	public static AtomicInteger bundleSyncState = new AtomicInteger(0);

	/**
	 * Callbacks waiting on the full sync; scene-specific pulls never use this list.
	 */
	private static List<BundleListCallback> pendingMarketListeners = Collections.synchronizedList(new ArrayList<BundleListCallback>());


	/**
	 * Pulls the bundle and activity list for one scene, or for all scenes when sceneId is empty,
	 * replaces that scope's cached entries with the response, and reports back. Full syncs share
	 * one request through bundleSyncState and pendingMarketListeners, while each scene-specific
	 * call sends its own request and answers only cb. syncScenes is sent as all_bundle_version.
	 */
	public static void pullBundleList(final String sceneId, BundleListCallback cb, String syncScenes) {
		if (TextUtils.isEmpty(sceneId)) {
			// An already loaded full sync is answered at once with success and a null map, without
			// a request; the data is in the cached maps.
			if (bundleSyncState.get() == STATE_LOADED) {
				if (cb != null) {
					pendingMarketListeners.add(cb);
				}
				notifyBundleListeners(true, null);
				return;
			} else if (bundleSyncState.get() == STATE_PENDING || bundleSyncState.get() == 0 || bundleSyncState.get() == 3) {
				//0: 初始;1: loading;2: loaded;3:请求拉取资源失败
				if (cb != null) {
					// When pending, cb joins the running request; in states 0 and 3, cb is queued
					// and a new request is sent.
					pendingMarketListeners.add(cb);
				}
				if (bundleSyncState.get() == STATE_PENDING) {
					return;
				}
			}
		}
		// The state is set before sending, so full syncs that arrive meanwhile queue instead of
		// sending again.
		if (TextUtils.isEmpty(sceneId)) {
			//包下载状态
			bundleSyncState.set(STATE_PENDING);
		}

		HashMap<String, Object> params = new HashMap();
		params.put("deployment_type", "online");
		if (!TextUtils.isEmpty(sceneId)) {
			params.put("scene_id", sceneId);
		}
		params.put("role_id",RegexpStore.roleId);
		params.put("server_id", RegexpStore.serverId);
		params.put("rn_support", GumihoManager.getInstance().isOnline()?"1":"0");

		String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		params.put("all_bundle_version",syncScenes);
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}

		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		GumihoApi.fetchRuleList(params, GumihoManager.getInstance().getExtras(), String.class).enqueue(new NetworkCallback<String>() {

			@Override
			public void onResponse(NetworkCall<String> call, String response, int status) {
				handlePullResponse(call, response, status);
			}

			// On code 0, cached data is replaced and success is reported. A non-zero code on a
			// scene pull with a callback gives onNetworkError. Anything else, including bad JSON,
			// reaches the tail below, which marks a full sync as 3 and fails its listeners, or
			// calls cb.onFailed(null) for a scene pull.
			public void handlePullResponse(NetworkCall<String> call, String response, int status) {
				if (TextUtils.isEmpty(response)) {
					// An empty body is answered as a failed request.
					onFailure(call, null);
					return;
				}
				JSONObject responseData = null;
				try {
					responseData = new JSONObject(response);
				} catch (JSONException e) {
					EventReporter.logWarn("BundlePullAPI", "parse exception happened" + e.toString());
					e.printStackTrace();
				}
				if (responseData != null) {
					try {
						int ret = responseData.getInt("code");
						if (ret == 0) {
							JSONObject data = responseData.getJSONObject("data");
							Map<String, Object> dataMap = ConfigParser.parse(data);

							// 清除对应场景的旧数据
							if (TextUtils.isEmpty(sceneId)) {
								// Only the requested scope is cleared. A full sync clears
								// everything, including the code and id indexes and sceneIds,
								// which this method does not refill; otherwise only the home,
								// default or one scene map is cleared.
								clearActivityCaches();
							} else if (HOME_SHOW_SCENE.equals(sceneId)) {
								homeProcesses.clear();
							} else if (BLANK_SCENE_ID.equals(sceneId)) {
								defaultProcesses.clear();
							} else {
								Map<String, Scene.SceneItem> item = activitiesByScene.get(sceneId);
								if (item != null) {
									item.clear();
								}
							}
							// Entries whose value is not an ArrayList are ignored, and each list
							// element is cast to a map of activity fields.
							if (dataMap != null && dataMap.size() > 0) {
								Set<String> set = dataMap.keySet();
								// Every scene in the response is stored, even on a scene-specific
								// pull where only the requested scope was cleared first, so
								// entries for other scenes are added to what is already cached.
								for (String sid : set) {
									Object entryValue = dataMap.get(sid);
									if (entryValue instanceof ArrayList) {
										ArrayList listValue = (ArrayList) entryValue;
										if (listValue != null && listValue.size() > 0) {
											for (int i = 0; i < listValue.size(); i++) {
												Map<String, Object> activity = (Map<String, Object>) listValue.get(i);
												if (activity != null) {
													Scene.SceneItem item = parseActivity(activity);
													// Home and blank entries are stored as
													// ActivityProcess keyed by activityId, whereas
													// loadActivities keys these maps by processId.
													if (HOME_SHOW_SCENE.equals(sid) || BLANK_SCENE_ID.equals(sid)) {
														ActivityProcess process = parseActivityProcess(activity);
														if (process != null) {
															if (HOME_SHOW_SCENE.equals(sid)) {
																homeProcesses.put(process.activityId, process);
															} else {
																defaultProcesses.put(process.activityId, process);
															}
														}
													} else {
														if (item != null) {
															Map<String, Scene.SceneItem> processMap = activitiesByScene.get(sid);
															if (processMap == null) {
																// New scene maps are insertion-ordered, so lookups
																// walk activities in response order; a repeated
																// activityId keeps the last entry.
																processMap = Collections.synchronizedMap(new LinkedHashMap<String, Scene.SceneItem>());
																activitiesByScene.put(sid, processMap);
															}
															processMap.put(item.activityId, item);
														}
													}
												}
											}
										}
									}
								}
							}
							// A full sync is marked loaded before notifying, so a listener that
							// calls pullBundleList again from its callback is answered from the
							// loaded state.
							if (TextUtils.isEmpty(sceneId)) {
								bundleSyncState.set(STATE_LOADED);
								notifyBundleListeners(true, dataMap);
							} else {
								// Scene pulls receive the live cached map for their scope; for a
								// named scene this is null if that scene never had a map.
								if (HOME_SHOW_SCENE.equals(sceneId)) {
									if (cb != null)
										cb.onSuccess(homeProcesses);
								} else if (BLANK_SCENE_ID.equals(sceneId)) {
									if (cb != null)
										cb.onSuccess(defaultProcesses);
								} else {
									if (cb != null)
										cb.onSuccess(activitiesByScene.get(sceneId));
								}
							}
							return;
						} else {
							// A failed full sync falls through to the tail below, which ends the
							// pending state and answers every waiting listener.
							if (cb != null && !TextUtils.isEmpty(sceneId)) {
								// This return skips the tail, so the callback is not also failed
								// there.
								cb.onNetworkError();
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// For a full sync, the failed state 3 lets the next full pull send a new request.
				if (TextUtils.isEmpty(sceneId)) {
					bundleSyncState.set(3);
					notifyBundleListeners(false, null);
				} else {
					if (cb != null) {
						cb.onFailed(null);
					}
				}
			}

			@Override
			public void onFailure(NetworkCall<String> call, Throwable t) {
				// onFailure is also called directly for an empty body, with a null throwable,
				// which this handler never reads.
				if (TextUtils.isEmpty(sceneId)) {
					bundleSyncState.set(3);
					notifyBundleListeners(false, null);
				} else {
					if (cb != null)
						cb.onNetworkError();
				}
			}
		});
	}

	/**
	 * Asks GumihoManager for the current bundle info through a BridgeMessage, serializes it as a
	 * JSON array with Gson, and passes that text to pullBundleList as syncScenes; the pull starts
	 * only when onResult is called.
	 */
	public static void fetchSceneConfigs(final String sceneId, final BundleListCallback cb) {
		GumihoManager.getInstance().sendMessage(new BridgeMessage() {
			@Override
			public void onResult(List<HashMap<String, String>> mBundleInfo) {
				// A null answer is sent as an empty array, so all_bundle_version becomes "[]".
				if (mBundleInfo == null) {
					mBundleInfo = new ArrayList<>();
				}
				Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
				}.getType();
				JsonArray jsonArray = new Gson().toJsonTree(mBundleInfo, type).getAsJsonArray();
				String bundles = new Gson().toJson(jsonArray);
				pullBundleList(sceneId, cb, bundles);
			}
		});
	}

	/**
	 * Builds a SceneItem from one activity map of a pull response. Each value is cast to String,
	 * so a present value of another type throws ClassCastException, and an absent key leaves the
	 * field null.
	 */
	public static Scene.SceneItem parseActivity(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		Scene.SceneItem activity = new Scene.SceneItem();
		activity.activityId = (String) map.get("activity_id");
		activity.activityUrl = (String) map.get("activity_url");
		activity.inGameId = (String) map.get("in_game_id");
		activity.maxPackageVersion = (String) map.get("max_package_version");
		activity.minPackageVersion = (String) map.get("min_package_version");
		// alwaysShowIcon is assigned only when the key exists; otherwise the item keeps its
		// default.
		if (map.containsKey("always_show_icon")) {
			activity.alwaysShowIcon = (Boolean) map.get("always_show_icon");
		}
		Object notify = map.get("notify");
		// notify is read only when it is a HashMap, and its type, count and custom values must
		// also be Strings.
		if (notify != null && notify instanceof HashMap) {
			HashMap obj = (HashMap) notify;
			Scene.NotifyConfig config = new Scene.NotifyConfig();
			config.type = (String) obj.get("type");
			config.count = (String) obj.get("count");
			config.custom = (String) obj.get("custom");
			activity.notify = config;
		}
		return activity;
	}

	/**
	 * Uses the same mapping for the fields a process has: activity_url becomes url, and icon and
	 * notify settings are not read.
	 */
	public static ActivityProcess parseActivityProcess(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		ActivityProcess process = new ActivityProcess();
		process.activityId = (String) map.get("activity_id");
		process.url = (String) map.get("activity_url");
		process.inGameId = (String) map.get("in_game_id");
		process.max_package_version = (String) map.get("max_package_version");
		process.min_package_version = (String) map.get("min_package_version");

		return process;
	}

	/**
	 * Serializes the bundle info exactly as fetchSceneConfigs does, then calls the four-argument
	 * overload with it.
	 */
	public static void fetchNotifyList(final String sceneId, final String ruleId, final NotifyListCallback cb) {
		GumihoManager.getInstance().sendMessage(new BridgeMessage() {
			@Override
			public void onResult(List<HashMap<String, String>> mBundleInfo) {
				if (mBundleInfo == null) {
					mBundleInfo = new ArrayList<>();
				}
				Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
				}.getType();
				JsonArray jsonArray = new Gson().toJsonTree(mBundleInfo, type).getAsJsonArray();
				String bundles = new Gson().toJson(jsonArray);
				fetchNotifyList(sceneId, ruleId, cb, bundles);
			}
		});
	}

	/**
	 * Requests the notify list for a scene and an optional rule; cb must be non-null. Code 0 with
	 * a non-empty list gives onSuccess(list), and code 0 with no data gives onSuccess(null). Any
	 * other code or a null body gives onFailed with a message, a transport failure gives
	 * onFailed(null), and the caches are not touched.
	 */
	public static void fetchNotifyList(final String sceneId, final String ruleId, final NotifyListCallback cb, String syncScenes) {

		HashMap<String, Object> params = new HashMap();
		params.put("deployment_type", "online");
		if (!TextUtils.isEmpty(sceneId)) {
			params.put("scene_id", sceneId);
		}
		if (!TextUtils.isEmpty(ruleId)) {
			params.put("rule_id", ruleId);
		}
		String appVersion = getAppVersionName(GumihoManager.getInstance().getApplicationContext());
		if (!TextUtils.isEmpty(appVersion)) {
			params.put("app_version", appVersion);
		}
		if (!TextUtils.isEmpty(GumihoManager.getInstance().getChannel())) {
			params.put(EMPTY_STRING, GumihoManager.getInstance().getChannel());
		} else if (!TextUtils.isEmpty(VersionUtils.getDefaultChannel())) {
			params.put(EMPTY_STRING, VersionUtils.getDefaultChannel());
		} else if (!TextUtils.isEmpty(appVersion)) {
			params.put(EMPTY_STRING, appVersion);
		}
		params.put("role_id", RegexpStore.roleId);
		params.put("server_id", RegexpStore.serverId);
		params.put("rn_support", GumihoManager.getInstance().isOnline() ? "1" : "0");

		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("all_bundle_version", syncScenes);

		GumihoApi.fetchNotifyList(params, GumihoManager.getInstance().getExtras(), NofitfyResponse.class).enqueue(new NetworkCallback<NofitfyResponse>() {

			@Override
			public void onResponse(NetworkCall<NofitfyResponse> call, NofitfyResponse response, int status) {
				handleNotifyResponse(call, response, status);
			}

			public void handleNotifyResponse(NetworkCall<NofitfyResponse> call, NofitfyResponse response, int status) {
				if (response != null && response.code == 0) {
					EventReporter.logWarn("gsdk_bundle", "getNotifyListV3");
					List<NofitfyResponse.NotifyData> sourceData = response.data;
					if (sourceData == null || sourceData.size() == 0) {
						cb.onSuccess(null);
						return;
					}
					cb.onSuccess(sourceData);
				} else {
					cb.onFailed("request failed");
				}
			}

			@Override
			public void onFailure(NetworkCall<NofitfyResponse> call, Throwable t) {
				t.printStackTrace();
				cb.onFailed(null);
			}
		});
	}

	/**
	 * Returns the fission URL through the callback, which must be non-null because the early exits
	 * call it without a check. Nothing is requested while isFissionInviteOn is false, including
	 * while config has not yet been filled by a parse.
	 */
	public static void fetchFissionUrl(IFissionUrlListener callback) {
		if (!isFissionInviteOn()) {
			callback.onFailed("invite config turn off");
			return;
		}

		HashMap<String, Object> params = new HashMap();
		params.put("role_id", RegexpStore.roleId);
		params.put("server_id", RegexpStore.serverId);

		try {
			params.put("aes_token", GumihoManager.getInstance().getSetting(String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		NetworkCall<FissionUrlResponse> call = GumihoApi.fetchFissionUrl(params, GumihoManager.getInstance().getExtras(), FissionUrlResponse.class, true);
		// A null call is reported as the SDK not being initialized, and no request is made.
		if (call == null) {
			callback.onFailed("please init gumiho sdk first");
			return;
		}

		call.enqueue(new NetworkCallback<FissionUrlResponse>() {

			@Override
			public void onFailure(NetworkCall<FissionUrlResponse> call, Throwable t) {
				if (callback != null) {
					callback.onFailed(EMPTY_STRING);
				}
			}

			@Override
			public void onResponse(NetworkCall<FissionUrlResponse> call, FissionUrlResponse response, int status) {
				handleFissionResponse(call, response, status);
			}

			public void handleFissionResponse(NetworkCall<FissionUrlResponse> call, FissionUrlResponse response, int status) {
				// Code 0 with a non-empty URL succeeds, and code 0 without one fails with
				// EMPTY_STRING. Another code forwards the server's message, and a null response
				// leads to no callback.
				if (response != null && response.code == 0) {
					EventReporter.logWarn(EMPTY_STRING, "getFissionUrl");
					FissionUrlResponse.FissionUrl sourceData = response.data;
					if (sourceData == null || TextUtils.isEmpty(sourceData.url)) {
						if (callback != null) {
							callback.onFailed(EMPTY_STRING);
						}
					}else if (callback != null)
						callback.onSuccess(sourceData.url);
				} else {
					if (callback != null && response != null)
						callback.onFailed(response.message);
				}
			}
		});
	}

	//是否开启裂变相关
	public static boolean isFissionInviteOn() {
		// Gives false when the key is absent; a null or non-Boolean value throws on the cast or
		// unboxing, is caught, and also gives false.
		boolean ret = false;
		if (config != null && config.containsKey("fissionInviteTokenOn")) {
			try {
				ret = (Boolean) config.get("fissionInviteTokenOn");
			} catch (Exception e) {

			}
		}
		return ret;
	}

	/**
	 * Reads a string from the cpConfig section of config. It returns EMPTY_STRING for an empty
	 * key, a missing section or key, or a non-String value. The section is cast to HashMap, so a
	 * section of any other type throws.
	 */
	public static String getCpConfigValue(String key) {
		if (TextUtils.isEmpty(key)) {
			return EMPTY_STRING;
		}

		if (config.containsKey("cpConfig")) {
			HashMap<String, Object> cpConfig = (HashMap<String, Object>) config.get("cpConfig");
			if (cpConfig.containsKey(key)) {
				Object value = cpConfig.get(key);
				if (value instanceof String) {
					return (String) value;
				}
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Returns the stored list itself, or null; the cast is unchecked, so element types are not
	 * verified here.
	 */
	public static List<HashMap<String, Object>> getDataConfig() {
		if (config.containsKey("dataConfig")) {
			return (List<HashMap<String, Object>>) config.get("dataConfig");
		}
		return null;
	}

	/**
	 * Returns the raw value of a top-level config key, or null when it is absent.
	 */
	public static Object getConfigValue(String key) {
		if (config.containsKey(key)) {
			return config.get(key);
		}
		return null;
	}

	/**
	 * The cast is to HashMap, so a reddotConfig of another map type throws ClassCastException.
	 */
	public static HashMap<String, Object> getRedDotConfig() {
		if (config.containsKey("reddotConfig")) {
			return (HashMap<String, Object>) config.get("reddotConfig");
		}
		return null;
	}

	public static List<Map<String, Object>> getImageConfig() {
		if (config.containsKey("imageConfig")) {
			// Only the cast to List is checked at runtime, so a non-list value gives null while
			// its elements are not inspected.
			try {
				return (List<Map<String, Object>>) config.get("imageConfig");
			} catch (Exception e) {
				return null;
			}

		}
		return null;
	}

	/**
	 * An absent key gives false; a null or non-Boolean value throws, since the cast unboxes with
	 * no catch around it.
	 */
	public static boolean isBytesyncEnabled() {
		boolean ret = false;
		if (config.containsKey("bytesyncEnabled")) {
			ret = (boolean) config.get("bytesyncEnabled");
		}
		return ret;
	}

}
