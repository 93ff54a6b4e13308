/*
 * Reads the app's config.json and url_config.json assets into a Config that holds a typed
 * SdkConfig with its raw JSON, the channel map and two URL maps, and then passes both URL maps to
 * UrlConfigMerger.merge. parseConfig builds this once per instance and returns the cached Config
 * on later calls. The "app" object of config.json stays in mSdkJson, so updateSDKConfig can layer
 * runtime key-value overrides onto it and rebuild SdkConfig from the result. Read and parse
 * failures are printed and swallowed, so callers can get a Config whose fields are partly or
 * wholly null.
 */
package com.bytedance.ttgame.core.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.core.DEFAULT.UrlConfigMerger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigParserCommon {
    /**
     * Result of parsing: sdkUrlConfig comes from the "urls" object of config.json, urlConfig from
     * the "urls" object of url_config.json, and channelConfig from the "channel" object of
     * config.json.
     */
    public class Config {
        public HashMap<String, Object> sdkUrlConfig;
        public HashMap<String, Object> urlConfig;
        public Map<String, Object> channelConfig;
        public SdkConfig sdkConfig;
        public Config(){
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached result; once set, parseConfig returns it without reading the assets again.
     */
    private Config config;
    private static Gson sGson = new Gson();

    private static final String CONFIG_FILE_NAME = "config.json";

    private static final String CONFIG_URL_NAME = "url_config.json";

    /**
     * The "app" object of config.json, kept after parsing so updateSDKConfig can add keys to it
     * and rebuild SdkConfig.
     */
    private JsonObject mSdkJson;
    /**
     * Root object of config.json, read by parseConfig for its "channel" and "urls" children.
     */
    private JsonObject mConfigJson;

    public ConfigParserCommon() {
    }

    public Config parseConfig(Context context) {
        // When PatchProxy returns a non-null result, that result is returned and the rest of the
        // method is skipped; every method below follows the same pattern.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "24574a4f82175789498136bb2d8b0397");
        if (patchResult != null) {
            return (Config) patchResult.result;
        }
        if (config != null) return config;

        // The Config is assigned before parsing starts, for two reasons: parseUrlConfigJsonFile
        // writes into config.urlConfig, and a failure part-way through still leaves this partly
        // filled object cached for later calls.
        config = new Config();
        try {
            // Sets mConfigJson and mSdkJson; it catches its own errors, so a missing or malformed
            // asset leaves them null and the matching blocks below are skipped.
            parseConfigJsonFile(context);
            Config result = config;
            if (mSdkJson != null) {
                config.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
                // rawConfig holds an org.json copy of the same "app" object, so keys that
                // SdkConfig has no field for stay reachable.
                config.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
            }

            if (mConfigJson != null) {
                JsonObject channelConfig = mConfigJson.getAsJsonObject("channel");
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                // Gson maps untyped JSON numbers to Double, so a channel value of 1 arrives as
                // 1.0.
                config.channelConfig = sGson.fromJson(channelConfig, type);

                JsonObject urlConfig = mConfigJson.getAsJsonObject("urls");
                if (urlConfig != null) {
                    Type urlConfigType = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    HashMap<String, Object> jsonObject = sGson.fromJson(urlConfig, urlConfigType);
                    config.sdkUrlConfig = jsonObject;
                }
            }

            // This call must come after config is created, because it stores its result in
            // config.urlConfig.
            parseUrlConfigJsonFile(context);

            // Both maps can still be null here, when config.json or url_config.json has no "urls"
            // object.
            UrlConfigMerger.merge(config.sdkUrlConfig, config.urlConfig);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached only after an exception, and returns whatever fields were filled before
        // the failure.
        return config;
    }

    private void parseConfigJsonFile(Context context) throws IOException {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "85062aa888ec7bc5b85577f762f0df86") != null) {
            return;
        }
        InputStream is = null;

        try {
            is = context.getAssets().open("config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String ret = new String(buffer, "UTF-8");
            // A root that is not a JSON object throws ClassCastException, which the catch below
            // logs, leaving both JSON fields unset.
            mConfigJson = (JsonObject) (new JsonParser()).parse(ret);
            // mSdkJson is null when config.json has no "app" key.
            mSdkJson = mConfigJson.getAsJsonObject("app");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including a failed parse.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void parseUrlConfigJsonFile(Context context) throws IOException {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "f979d4a46b8a655f4dc6cc3eb20fc165") != null) {
            return;
        }
        InputStream is = null;

        try {
            is = context.getAssets().open("url_config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String ret = new String(buffer, "UTF-8");
            JsonObject urlConfigJson = (JsonObject) (new JsonParser()).parse(ret);
            // Only the "urls" object of url_config.json is used; other top-level keys are ignored.
            JsonObject urlConfig = urlConfigJson.getAsJsonObject("urls");
            if (urlConfig != null) {
                Type urlConfigType = new TypeToken<HashMap<String, Object>>() {
                }.getType();
                HashMap<String, Object> jsonObject = sGson.fromJson(urlConfig, urlConfigType);
                config.urlConfig = jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Merges the entries of sdkConfig into mSdkJson and rebuilds SdkConfig and rawConfig on the
     * Config passed in. Because mSdkJson persists, later calls build on earlier ones. For example,
     * with mSdkJson {"a":1} and the map {"a":2,"b":"x","c":null}, the result is {"a":1 replaced by
     * 2,"b":"x"}, and "c" is dropped.
     */
    public void updateSDKConfig(Config config, Map<String, Object> sdkConfig) {
        if (PatchProxy.proxy(new Object[]{config, sdkConfig}, this, changeQuickRedirect, false,
                "1ab5aeaf08bd910a445ea420fb957382") != null) {
            return;
        }
        // A null or empty map leaves both mSdkJson and the passed Config unchanged.
        if (sdkConfig == null) return;
        if (sdkConfig.isEmpty()) return;

        // When config.json had no "app" object, the overrides alone become the SDK config.
        if (mSdkJson == null) {
            mSdkJson = new JsonObject();
        }

        try {
            Iterator iterator = sdkConfig.keySet().iterator();

            while (iterator.hasNext()) {
                Object key = iterator.next();
                // Keys whose string form is empty are skipped.
                if (!TextUtils.isEmpty(key.toString())) {
                    Object value = sdkConfig.get(key.toString());
                    // Only String, Number, Boolean and Character values are copied. Nulls, maps,
                    // lists and any other type are skipped, and an existing key with the same name
                    // keeps its old value.
                    if (value instanceof String) {
                        mSdkJson.addProperty(key.toString(), (String) value);
                    } else if (value instanceof Number) {
                        mSdkJson.addProperty(key.toString(), (Number) value);
                    } else if (value instanceof Boolean) {
                        mSdkJson.addProperty(key.toString(), (Boolean) value);
                    } else if (value instanceof Character) {
                        mSdkJson.addProperty(key.toString(), (Character) value);
                    }
                }
            }

            // Both fields are rebuilt from the merged JSON, so they reflect the values from
            // config.json together with every override added so far.
            config.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
            config.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
