/*
 * Builds a JSON payload from a bridge method's name and params, plus a message for errors, and
 * sends it through ReportEvents as the status event rn_unity_bridge_call with state end or error;
 * reportBegin sends nothing. Each sending method first offers the call to PatchProxy and returns
 * early when that yields a result.
 */
package com.bytedance.ttgame.module.rn.log;

import com.bytedance.gumiho.ReportEvents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN 服务埋点
 */
public class RNServiceLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 方法调用开始埋点
     */
    public static void reportBegin(String methodName, String params) {
        // 不进行开始的打点
    }

    /**
     * 方法调用结束埋点
     */
    public static void reportEnd(String methodName, String params) {
        // A non-null proxy result means the patched code has handled the call, so nothing is
        // reported here.
        if (PatchProxy.proxy(new Object[]{methodName,params},null,changeQuickRedirect,true,"5fd843760eb3c1627f452e89cc8b25cb") != null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Keys are literals, so put does not fail for them; a null methodName, params or msg
        // simply leaves that key out of the payload rather than aborting the report.
        try {
            jsonObject.put("method", methodName);
            jsonObject.put("params", params);
        } catch (JSONException ignore) {
        }
        ReportEvents.sendStatusObject("rn_unity_bridge_call", "end", jsonObject);
    }

    /**
     * 方法调用错误埋点
     */
    public static void reportError(String methodName, String params, String msg) {
        if (PatchProxy.proxy(new Object[]{methodName,params,msg},null,changeQuickRedirect,true,"ace7a5527175138e47111ee9c0a1f2f5") != null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", methodName);
            jsonObject.put("params", params);
            jsonObject.put("msg", msg);
        } catch (JSONException ignore) {
        }
        ReportEvents.sendStatusObject("rn_unity_bridge_call", "error", jsonObject);
    }
}
