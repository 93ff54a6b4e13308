/*
 * Sends one monitor event for each account-flow result: code, type and stage in the first object,
 * an empty second object, and msg in the third.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** Monitors the results of the account flows: code, flow type, stage and message. */
class AccountResultMonitor {
    companion object {
        fun report(code: Int, type: Int, stage: Int, msg: String) {
            // Skipped when the main internal service is not registered.
            ModuleManager.getService(IMainInternalService::class.java)?.monitorEvent(
                "gsdk_account_result",
                JSONObject().put("code", code).put("type", type).put("stage", stage),
                JSONObject(),
                JSONObject().put("msg", msg)
            )
        }
    }
}
