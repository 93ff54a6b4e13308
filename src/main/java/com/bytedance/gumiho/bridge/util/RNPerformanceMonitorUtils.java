/*
 * Builds JSON payloads for React Native bundle and page events and passes each one to sendLog. The
 * events cover existence checks, opening, loading, preloading, download, view init, close and sign
 * errors. Page-level reporters start from createCommonParams (scene, module version, name, url)
 * and add status, error, duration or window id fields. Bundle-level reporters build a fresh object
 * holding only a name and a version. sendLog stamps every non-null payload with the Gumiho channel
 * and a split flag. It forwards to ICoreInternalService only events whose name starts with
 * "jw_time", which here are reportRNViewInitTTI and reportGPSDKSignErr. Every method first offers
 * its arguments to PatchProxy and skips its body when a patch answers.
 */
package com.bytedance.gumiho.bridge.util;

import android.text.TextUtils;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RNPerformanceMonitorUtils {
    /**
     * Robust hook shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RNPerformanceMonitorUtils() {
    }

    public static void reportBundleExist(String scene, String version, String bundleName, String url, int status) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, status}, null, changeQuickRedirect, true, "61df456c7e35b0bae40e877742af6ec6") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                // The status is stored as a string, so 0 becomes "0". A JSONException from put is
                // swallowed, and the payload is then simply sent without that field.
                jsonObject.put("status", "" + status);
            } catch (JSONException e) {
                ;
            }

            // "jw_local_exist" lacks the jw_time prefix, so sendLog only adds the channel and
            // split stamps and does not forward it.
            sendLog("jw_local_exist", jsonObject);
        }
    }

    public static void reportOpenUrl(String url, String bundleName, String version, String scene, int status) {
        if (PatchProxy.proxy(new Object[]{url, bundleName, version, scene, status}, null, changeQuickRedirect, true, "b2169c091229c514e8510f839bed4728") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                jsonObject.put("status", "" + status);
            } catch (JSONException e) {
                ;
            }

            // Plain opens and failed opens share the event name "jw_open_url". The error fields
            // added by reportOpenUrlError are what tell them apart.
            sendLog("jw_open_url", jsonObject);
        }
    }

    public static void reportOpenUrlError(String url, String bundleName, String version, String scene, int status, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{url, bundleName, version, scene, status, errorCode, errorMsg}, null, changeQuickRedirect, true, "29b4d60d423c3f41ca8141fe9418eacf") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                jsonObject.put("status", "" + status);
                jsonObject.put("error_code", "" + errorCode);
                // JSONObject.put with a null value removes the key, so a null errorMsg means no
                // error_msg field appears.
                jsonObject.put("error_msg", errorMsg);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_open_url", jsonObject);
        }
    }

    public static void reportRNViewInitFailed(String scene, String version, String bundleName, String url, String windowId, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, windowId, errorCode, errorMsg}, null, changeQuickRedirect, true, "87dba8c585e6813adc0ba521200b71df") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                // error_code is stringified here, while duration in the other reporters stays a
                // JSON number.
                jsonObject.put("error_code", "" + errorCode);
                jsonObject.put("error_msg", errorMsg);
                jsonObject.put("window_id", windowId);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_load_failed", jsonObject);
        }
    }

    public static void reportBundleLoad(String version, String bundleName) {
        if (PatchProxy.proxy(new Object[]{version, bundleName}, null, changeQuickRedirect, true, "9fb7b61521a024fb38d5001b69ce6b14") != null) {
            return;
        } else {
            // Bundle-level events skip createCommonParams, so they carry no scene or url.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                jsonObject.put("module_version", version);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbundle_start_loading", jsonObject);
        }
    }

    public static void reportBundleLoadFinish(String version, String bundleName, long duration) {
        if (PatchProxy.proxy(new Object[]{version, bundleName, duration}, null, changeQuickRedirect, true, "f8122c60162c835a1ce7d0ae87aa5a4c") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                jsonObject.put("module_version", version);
                // duration is stored as a JSON number, for example 120 rather than "120".
                jsonObject.put("duration", duration);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbundle_loaded_finish", jsonObject);
        }
    }

    public static void reportBundlePreload(String version, String bundleName, int preLoad) {
        if (PatchProxy.proxy(new Object[]{version, bundleName, preLoad}, null, changeQuickRedirect, true, "4296e6d3557e499ff0c975ecbcdef126") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                jsonObject.put("module_version", version);
                // preLoad is stringified, so 1 becomes "1".
                jsonObject.put("is_preload", "" + preLoad);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbundle_preload_call", jsonObject);
        }
    }

    public static void reportRNViewInitStart(String scene, String version, String bundleName, String url, String windowId, long duration) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, windowId, duration}, null, changeQuickRedirect, true, "710c86b5e39064c070dcd4498801cbc3") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                // Start, success and TTI payloads hold the same fields. Only the event name passed
                // to sendLog differs.
                jsonObject.put("duration", duration);
                jsonObject.put("window_id", windowId);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_start_loading", jsonObject);
        }
    }

    public static void reportRNViewInitSuccess(String scene, String version, String bundleName, String url, String windowId, long duration) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, windowId, duration}, null, changeQuickRedirect, true, "63d8a9190537f4f98b4b64dd551b6926") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                jsonObject.put("duration", duration);
                jsonObject.put("window_id", windowId);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_loaded_finish", jsonObject);
        }
    }

    public static void reportRNViewInitTTI(String scene, String version, String bundleName, String url, String windowId, long duration) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, windowId, duration}, null, changeQuickRedirect, true, "4b7793df04cea8fedf4d768e5447167f") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                jsonObject.put("duration", duration);
                jsonObject.put("window_id", windowId);
            } catch (JSONException e) {
                ;
            }

            // This is the only view event whose name starts with "jw_time", so it alone among the
            // page events reaches the core service.
            sendLog("jw_time_to_interact", jsonObject);
        }
    }

    public static void reportRNViewClose(String scene, String version, String bundleName, String url, String windowId) {
        if (PatchProxy.proxy(new Object[]{scene, version, bundleName, url, windowId}, null, changeQuickRedirect, true, "3ee051790165681baed6c89e95001e19") != null) {
            return;
        } else {
            JSONObject jsonObject = createCommonParams(scene, version, bundleName, url);

            try {
                // A null windowId removes the key, leaving only the common fields.
                jsonObject.put("window_id", windowId);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_close_page", jsonObject);
        }
    }

    /**
     * Returns a new object on every call, which the caller then extends. The scene goes through ""
     * + scene, so a null scene becomes the text "null". A null version, name or url is simply left
     * out by put.
     */
    public static JSONObject createCommonParams(String scene, String version, String bundleName, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scene, version, bundleName, url}, null, changeQuickRedirect, true, "c318134446abce8e511c5a11d34a84e4");
        if (proxyResult != null) {
            return (JSONObject) proxyResult.result;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("scene", "" + scene);
                jsonObject.put("module_version", version);
                jsonObject.put("module_name", bundleName);
                jsonObject.put("url", url);
            } catch (JSONException e) {
                ;
            }

            return jsonObject;
        }
    }

    public static void reportGeckoDownloadStart(String bundleName, String version) {
        if (PatchProxy.proxy(new Object[]{bundleName, version}, null, changeQuickRedirect, true, "b5ab8654882e9a1a9c76533d49619308") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                jsonObject.put("module_version", version);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbd_download_start", jsonObject);
        }
    }

    public static void reportGeckoDownloadFinish(String bundleName, String version, long duration) {
        if (PatchProxy.proxy(new Object[]{bundleName, version, duration}, null, changeQuickRedirect, true, "5366f7f98401406af421ee145a2bf192") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                // The order of the puts does not matter, because keys are looked up by name.
                jsonObject.put("duration", duration);
                jsonObject.put("module_version", version);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbd_download_finish", jsonObject);
        }
    }

    public static void reportGeckoDownloadFailed(String bundleName, String version, int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{bundleName, version, errorCode, msg}, null, changeQuickRedirect, true, "65c8c3f87c80ec4b05947b58a20c9b96") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("module_name", bundleName);
                jsonObject.put("error_code", "" + errorCode);
                jsonObject.put("error_msg", msg);
                jsonObject.put("module_version", version);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_jsbd_download_failed", jsonObject);
        }
    }

    public static void sendLog(String logEvent, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{logEvent, params}, null, changeQuickRedirect, true, "f41bd3dba71daaee26c0a4760ee87e98") != null) {
            return;
        } else {
            // Without a payload the stamps are skipped. If such a call carries a jw_time event,
            // the put in the next block throws inside its try and is only printed, so nothing is
            // sent.
            if (params != null) {
                try {
                    params.put("gumiho_version", GumihoManager.getInstance().getChannel());
                    // is_split is "1" only when the stack depth is exactly 3. A depth of 2 or 4
                    // gives "0".
                    params.put("is_split", GumihoManager.getInstance().getStackDepth() == 3 ? "1" : "0");
                } catch (JSONException e) {
                    ;
                }
            }

            // Only "jw_time" events are forwarded to the core service.
            try {
                // TextUtils.isEmpty screens out null or empty event names before startsWith is
                // called.
                if (!TextUtils.isEmpty(logEvent) && logEvent.startsWith("jw_time")) {
                    params.put("sGumiho", "1");
                    params.put("Environment", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getEnv());
                    // event_name is overwritten with "jw_time_to_interact" for every forwarded
                    // event, including "jw_time_gpsdk_sign", which can then be told apart only by
                    // its err field. All forwarded events go out under the one type
                    // "LogEventType_GumihoReport".
                    params.put("event_name", "jw_time_to_interact");
                    ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog("LogEventType_GumihoReport", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void reportSubBundleLoad(String bundleName, String version) {
        if (PatchProxy.proxy(new Object[]{bundleName, version}, null, changeQuickRedirect, true, "4a4d500c8135140c029cc5353d286d31") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                // Sub-bundle events use the sub_name and sub_version keys instead of module_name
                // and module_version.
                jsonObject.put("sub_name", bundleName);
                jsonObject.put("sub_version", version);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_subbundle_start_loading", jsonObject);
        }
    }

    public static void reportSubBundleLoadFinish(String bundleName, String version, long duration, int status) {
        if (PatchProxy.proxy(new Object[]{bundleName, version, duration, status}, null, changeQuickRedirect, true, "16112b9fa11716e65bf3508d9cf32c6a") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("sub_name", bundleName);
                jsonObject.put("duration", duration);
                jsonObject.put("sub_version", version);
                // Here the status stays a JSON number, unlike the reporters above, which store it
                // as a string.
                jsonObject.put("status", status);
            } catch (JSONException e) {
                ;
            }

            sendLog("jw_subbundle_loaded_finish", jsonObject);
        }
    }

    public static void reportGPSDKSignErr(String err) {
        if (PatchProxy.proxy(new Object[]{err}, null, changeQuickRedirect, true, "0c025552cd85cea80dcc8aff909c5a22") != null) {
            return;
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("err", err);
            } catch (JSONException e) {
                ;
            }

            // The "jw_time" prefix is what makes sendLog forward this event to the core service.
            sendLog("jw_time_gpsdk_sign", jsonObject);
        }
    }
}
