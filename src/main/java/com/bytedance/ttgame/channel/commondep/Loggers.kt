/*
 * Turns the channel's log calls into core events: a monitor logger writes to logcat and sends a
 * monitor event, a data logger writes to logcat and sends a log event, and the helpers let callers
 * pass a possibly null logger with an optional code and message.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** Sink of the channel's monitor events: an action with its status (-1 start, 0 done, else failed), code and message. */
interface IMonitorLogger {
    fun log(action: String, status: Int, code: Int?, msg: String?)
}

/** Sink of the channel's data events (e.g. mgame_login_channel_adapter_success) with a code and message. */
interface IDataLogger {
    fun log(event: String, code: Int?, msg: String?)
}

/** Creates the channel's monitor loggers; the type names the plug-in kind (1: the phone maker's channel). */
object MonitorLoggerFactory {
    /**
     * Each call makes a new logger, and type is stamped as channel_type on every event that logger
     * sends.
     */
    fun newMonitorLogger(type: Int): IMonitorLogger = object : IMonitorLogger {
        override fun log(action: String, status: Int, code: Int?, msg: String?) {
            Log.d(TAG, "monitor $type $action status=$status code=$code msg=$msg")
            val category = JSONObject().put("action", action).put("status", status).put("channel_type", type)
            // Missing values are filled in, so a null code is sent as 0 and cannot be told apart
            // from an explicit 0.
            val extra = JSONObject().put("code", code ?: 0).put("msg", msg ?: "")
            // Without the core service the event is dropped, though the logcat line above is still
            // written.
            ModuleManager.getService(IMainInternalService::class.java)
                ?.monitorEvent("gsdk_channel_adapter", category, JSONObject(), extra)
        }
    }
}

/** Creates the channel's data loggers, which send their events through the core's event log. */
object DataLoggerFactory {
    fun newDataLogger(type: Int): IDataLogger = object : IDataLogger {
        override fun log(event: String, code: Int?, msg: String?) {
            Log.d(TAG, "data $type $event code=$code msg=$msg")
            val params = JSONObject().put("channel_type", type).put("code", code ?: 0).put("msg", msg ?: "")
            ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
        }
    }
}

/** The forms in which the channel code logs a monitor event. */
object MonitorLoggerHelper {
    /**
     * For Java, the overloads are (logger, action, status), then the same with code, then with
     * code and msg.
     */
    @JvmStatic
    @JvmOverloads
    fun monitorLog(logger: IMonitorLogger?, action: String, status: Int, code: Int? = null, msg: String? = null) {
        // A null logger makes the call a no-op.
        logger?.log(action, status, code, msg)
    }
}

/** The forms in which the channel code logs a data event. */
object DataLoggerHelper {
    @JvmStatic
    @JvmOverloads
    fun dataLog(logger: IDataLogger?, event: String, code: Int? = null, msg: String? = null) {
        logger?.log(event, code, msg)
    }
}

private const val TAG = "gsdk_channel"
