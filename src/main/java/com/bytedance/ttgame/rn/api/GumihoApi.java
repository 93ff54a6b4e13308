/*
 * Static wrappers that build Gumiho endpoint URLs and hand them to GumihoManager's twelve-argument
 * sendRequest. Each URL is the string from GumihoManager.getInstance().getDeviceId() followed by a
 * fixed path, with a taskName or activityId spliced in for some endpoints. The three helpers at
 * the bottom decide which argument slots get filled: sendRequest puts an Object map in the params
 * slot, sendRequestStringMap puts a String map in the body slot, and sendRequestFull passes every
 * slot through. All fetch calls and the regexp check pass false for both flags, the pre-bind calls
 * pass true for both, and the report calls pass true only for the first.
 */
package com.bytedance.ttgame.rn.api;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.rn.model.ActivityProcessResponse;
import com.bytedance.ttgame.rn.network.NetworkCall;

import java.util.Map;

public class GumihoApi {
    public static <T> NetworkCall fetchGeckoPackage(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        // The path is appended directly, with no separator inserted, so the prefix and path join
        // exactly as written.
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v2/gecko_package", params, headers, cls);
    }

    public static <T> NetworkCall fetchRuleList(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v2/rule/list", params, headers, cls);
    }

    public static <T> NetworkCall fetchActivityList(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v1/activity/list", params, headers, cls);
    }

    public static <T> NetworkCall fetchActivityListV2(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v1/activity/list/v2", params, headers, cls);
    }

    public static <T> NetworkCall fetchConfig(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v1/config/get", params, headers, cls);
    }

    public static <T> NetworkCall preBindInvitation(Map<String, String> params, Map<String, Object> headers, Class<T> cls) {
        // The String map travels in the body slot and the params slot is left null, unlike the
        // Object-map fetch calls above.
        return sendRequestStringMap(true, true, GumihoManager.getInstance().getDeviceId() + "grelationship/api/v1/invitation/pre-bind", params, headers, cls);
    }

    public static <T> NetworkCall preBindInvitationV2(Map<String, String> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequestStringMap(true, true, GumihoManager.getInstance().getDeviceId() + "grelationship/api/v1/invitation/pre-bind/v2", params, headers, cls);
    }

    public static <T> NetworkCall checkInvitationCodeRegexp(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "grelationship/api/v1/invitation/code/regexp", params, headers, cls);
    }

    public static <T> NetworkCall fetchFrontCommon(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v1/front/common", params, headers, cls);
    }

    public static <T> NetworkCall fetchNotifyList(Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v2/notify/list", params, headers, cls);
    }

    /**
     * Non-static, unlike its neighbours, so it needs a GumihoApi instance; activityId becomes a
     * path segment, e.g. "42" gives prefix + "/act/42/activities".
     */
    public NetworkCall<ActivityProcessResponse> fetchActivityProcesses(boolean isGet, boolean needCommonParam, Map<String, String> params, String activityId, Map<String, Object> headers) {
        String url = GumihoManager.getInstance().getDeviceId() + "/act/" + activityId + "/activities";
        return sendRequestStringMap(false, false, url, params, headers, ActivityProcessResponse.class);
    }

    public static <T> NetworkCall fetchFissionUrl(Map<String, Object> params, Map<String, Object> headers, Class<T> cls, boolean needCommonParams) {
        return sendRequest(false, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/fission/url", params, headers, cls);
    }

    /**
     * taskName becomes a path segment, e.g. "signin" gives prefix +
     * "gumiho/api/v3/signin/heart_beat/report"; the map named body is passed in the params slot
     * while the String body slot and headers stay null, and isRetry is true. The three report
     * methods below share this shape.
     */
    public static <T> NetworkCall reportHeartBeat(Map<String, Object> body, String taskName, String seqNum, Class<T> cls) {
        return sendRequestFull(true, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v3/" + taskName + "/heart_beat/report", null, null, body, cls, null, null, seqNum, true);
    }

    public static <T> NetworkCall reportRoleLogin(Map<String, Object> body, String taskName, String seqNum, Class<T> cls) {
        return sendRequestFull(true, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v3/" + taskName + "/role_login/report", null, null, body, cls, null, null, seqNum, true);
    }

    public static <T> NetworkCall reportRoleLogout(Map<String, Object> body, String taskName, String seqNum, Class<T> cls) {
        return sendRequestFull(true, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v3/" + taskName + "/role_logout/report", null, null, body, cls, null, null, seqNum, true);
    }

    public static <T> NetworkCall reportAllBundle(Map<String, Object> body, String taskName, String seqNum, Class<T> cls) {
        return sendRequestFull(true, false, GumihoManager.getInstance().getDeviceId() + "gumiho/api/v3/" + taskName + "/all_bundle/report", null, null, body, cls, null, null, seqNum, true);
    }

    public static <T> NetworkCall sendRequest(boolean isPost, boolean needCommonParams, String url, Map<String, Object> params, Map<String, Object> headers, Class<T> cls) {
        // The body, tag, callbackHeaders and seqNum slots are null here, and both trailing flags
        // are false.
        return GumihoManager.getInstance().sendRequest(isPost, needCommonParams, url, params, null, headers, cls, null, null, null, false, false);
    }

    public static <T> NetworkCall sendRequestStringMap(boolean isPost, boolean needCommonParams, String url, Map<String, String> body, Map<String, Object> headers, Class<T> cls) {
        // The casts on the null arguments fix the argument types for the overloaded or generic
        // call.
        return GumihoManager.getInstance().sendRequest(isPost, needCommonParams, url, (Map) null, body, headers, cls, (Object) null, (Map) null, (String) null, false, false);
    }

    public static <T> NetworkCall sendRequestFull(boolean isPost, boolean needCommonParams, String url, Map<String, Object> params, Map<String, String> body, Map<String, Object> headers, Class<T> cls, Object tag, Map<String, String> callbackHeaders, String seqNum, boolean isRetry) {
        // The only helper that sets the eleventh argument to true; the other two pass false there.
        return GumihoManager.getInstance().sendRequest(isPost, needCommonParams, url, params, body, headers, cls, tag, callbackHeaders, seqNum, true, isRetry);
    }
}
