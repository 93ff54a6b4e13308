/*
 * Builds one JSONObject of parameters for each account-page event and hands it to the main
 * internal service's sendLog under a fixed event name. The fail events start from withError, so
 * they share the error_code and error_msg keys before their own fields are added.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** The account pages' events: page shows and clicks, code sends and bound-phone changes with their durations. */
object AccountEventReporter {
    /**
     * Page show and click events carry level, page and user_type, and clicks also carry the
     * button.
     */
    fun reportPageShow(level: Int, page: String, userType: Int) =
        send("gsdk_account_page_show", JSONObject().put("level", level).put("page", page).put("user_type", userType))

    fun reportPageClick(level: Int, page: String, button: String, userType: Int) =
        send("gsdk_account_page_click", JSONObject().put("level", level).put("page", page)
            .put("button", button).put("user_type", userType))

    fun reportSendCodeClick(scene: String) = send("gsdk_account_send_code_click", JSONObject().put("scene", scene))

    fun reportSendCodeSuccess(duration: Long, scene: String) =
        send("gsdk_account_send_code_success", JSONObject().put("duration", duration).put("scene", scene))

    /**
     * The error fields come first and the scene and duration are added after them on the same
     * object.
     */
    fun reportSendCodeFail(error: GSDKError?, scene: String, duration: Long) =
        send("gsdk_account_send_code_fail", withError(error).put("scene", scene).put("duration", duration))

    /**
     * The platform may be null, and org.json's put with a null value removes the key, so the event
     * then has no platform field.
     */
    fun reportChangeBindSubmit(duration: Long, platform: String?) =
        send("gsdk_account_change_bind_submit", JSONObject().put("duration", duration).put("platform", platform))

    fun reportChangeBindSuccess(duration: Long, platform: String?) =
        send("gsdk_account_change_bind_success", JSONObject().put("duration", duration).put("platform", platform))

    fun reportChangeBindFail(error: GSDKError?, duration: Long, platform: String?, source: String) =
        send("gsdk_account_change_bind_fail", withError(error).put("duration", duration)
            .put("platform", platform).put("source", source))

    fun reportInputFinished(type: Int, scene: String, duration: Long) =
        send("gsdk_account_input_finished", JSONObject().put("type", type).put("scene", scene).put("duration", duration))

    /**
     * A null error gives error_code 0 and error_msg "", so fail events always carry both keys.
     */
    private fun withError(error: GSDKError?) =
        JSONObject().put("error_code", error?.code ?: 0).put("error_msg", error?.message ?: "")

    /**
     * When the main internal service is not registered the event is dropped, with no queue or
     * retry.
     */
    private fun send(event: String, params: JSONObject) {
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
