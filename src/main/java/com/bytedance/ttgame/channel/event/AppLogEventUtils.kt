/*
 * Sends the PUID query's events through the core's log service, turning null ids into empty
 * strings, and extracts readable messages from error bodies.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** App-log events of the PUID account query (start, success, failure with the server's log ids). */
object AppLogEventUtils {
    const val KEY_HEADER_LOG_ID = "x-tt-logid"
    /**
     * These are header names only; the event methods take the log ids as arguments.
     */
    const val KEY_HEADER_XTLOG_ID = "x-xt-logid"

    fun puidSelectOpenIdStart() {
        send("gsdk_puid_select_openid_start", JSONObject())
    }

    fun puidSelectOpenIdSuccess(logId: String?, scene: String) {
        send("gsdk_puid_select_openid_success", JSONObject().put("log_id", logId ?: "").put("scene", scene))
    }

    fun puidSelectOpenIdFail(logId: String?, code: Int, xtLogId: String?, scene: String) {
        send("gsdk_puid_select_openid_fail", JSONObject().put("log_id", logId ?: "").put("code", code)
            .put("xt_log_id", xtLogId ?: "").put("scene", scene))
    }

    /**
     * This form records the throwable's message where the other form records a code.
     */
    fun puidSelectOpenIdFail(t: Throwable?, logId: String?, xtLogId: String?, scene: String) {
        send("gsdk_puid_select_openid_fail", JSONObject().put("log_id", logId ?: "").put("msg", t?.message ?: "")
            .put("xt_log_id", xtLogId ?: "").put("scene", scene))
    }

    /** The message of a server's error body: its "message" field when it is JSON, else the body itself. */
    fun convertBody(body: String?): String? =
        try {
            // {"message":"bad token"} gives "bad token"; {"code":1} or a non-JSON "oops" gives the
            // body itself; null fails to parse "" and gives null.
            JSONObject(body ?: "").optString("message", body)
        } catch (e: Exception) {
            body
        }

    private fun send(event: String, params: JSONObject) {
        // The event is dropped when the core service is absent.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
