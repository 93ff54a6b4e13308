/*
 * Names the report events and status values, and builds the JSON objects passed to
 * GumihoManager.reportEvent. sendStatus and sendStatusMessage both pass through sendStatusObject.
 * That method wraps the status string in an object and hands the caller's object on as the error
 * argument.
 */
package com.bytedance.gumiho;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvents {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Event names passed as the first reportEvent argument.
     */
    public static final String GECKO_REQUEST = "rn_gecko_request";
    public static final String ACTIVITY_REQUEST = "rn_activity_request";
    public static final String OPEN_URL = "rn_open_url";
    public static final String PAGE_WILL_APPEAR = "rn_page_will_appear";
    public static final String PAGE_WILL_DISAPPEAR = "rn_page_will_disappear";
    public static final String PAGE_CLOSE = "rn_page_close";
    public static final String INIT = "rn_init";
    public static final String UNITY_BRIDGE_CALL = "rn_unity_bridge_call";
    public static final String SEND_TO_UNITY = "rn_send_to_unity";
    public static final String BRIDGE_CALL = "rn_bridge_call";
    public static final String IMAGE_LOADED = "rn_image_loaded";
    public static final String LEVEL_INIT = "rn_level_init";
    public static final String BUNDLE_COPY_START = "rn_bundle_copy_start";
    public static final String BUNDLE_COPY_END = "rn_bundle_copy_end";
    public static final String BUNDLE_COPY_FAILED = "rn_bundle_copy_failed";

    /**
     * Values stored under the "status" key by sendStatusObject.
     */
    public static final String STATUS_BEGIN = "begin";
    public static final String STATUS_END = "end";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_LEVEL = "level";
    public static final String STATUS_RESULT = "result";

    /**
     * Further event names that no method in this class uses.
     */
    public static final String UNITY_RULE_LIST = "rn_unity_rule_list";
    public static final String UNITY_QUERY_NOTIFY = "rn_unity_query_notity";
    public static final String UNITY_UPDATE_GAME_CONFIG = "rn_unity_update_game_config";

    /**
     * Example: sendStatusObject(INIT, STATUS_BEGIN, p) reports ("rn_init", {"status":"begin"}, {},
     * p). The result argument is always a fresh empty object.
     */
    public static void sendStatusObject(String name, String status, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{name, status, params}, null, changeQuickRedirect, true, "96d95e2a5d0d746e126a909c441c7a79") != null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", status);
        } catch (JSONException exception) {
        }
        GumihoManager.getInstance().reportEvent(name, obj, new JSONObject(), params);
    }


    public static void sendStatus(String name, String status) {
        if (PatchProxy.proxy(new Object[]{name, status}, null, changeQuickRedirect, true, "5c52ebf981a2b6bfc8b1f9a28d914a47") != null) {
            return;
        }
        // Passes an empty object, so the error argument arrives as {}.
        sendStatusObject(name, status, new JSONObject());
    }

    /**
     * Example: sendStatusMessage(BUNDLE_COPY_FAILED, STATUS_ERROR, "io") reports
     * ("rn_bundle_copy_failed", {"status":"error"}, {}, {"msg":"io"}). This method and
     * sendStatusObject each run their own patch check.
     */
    public static void sendStatusMessage(String name, String status, String message) {
        if (PatchProxy.proxy(new Object[]{name, status, message}, null, changeQuickRedirect, true, "18a5dc2935582e8f8e6f6e01818aac57") != null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("msg", message);
        } catch (JSONException exception) {
        }
        sendStatusObject(name, status, obj);
    }
}
