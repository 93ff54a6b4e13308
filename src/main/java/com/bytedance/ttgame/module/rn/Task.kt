/*
 * Boot task for the RN module. In a process whose name contains "gumiho", it installs
 * PictureSelectorRegister as the selector's engine register. It then initialises the Gumiho
 * service and hands the app context and SDK config to the RN service. triggerOn picks its boot
 * trigger with the same process-name test.
 */
package com.bytedance.ttgame.module.rn

import android.util.Log
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.rn.api.IGumihoService
import com.bytedance.ttgame.module.rn.api.IRNService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.luck.picture.lib.basic.GumihoDispatchPictureSelectorActivity
import timber.log.Timber

class Task(context: SubModuleContext) : BootTask(context) {

    private val TAG: String = "RNBoostTask"

    override fun init() {
        Log.e("devtest","7")
        val processName: String = ProcessUtils.getProcessName(moduleContext?.appContext)
        if (processName.contains("gumiho")) {
            GumihoDispatchPictureSelectorActivity.pictureSelectorEngineRegister = PictureSelectorRegister()
        }
        val rnService = ModuleManager.getService(IRNService::class.java) as? IRNService
        (ModuleManager.getService(IGumihoService::class.java) as? GumihoService)?.initGumiho()
        // onInit is only reachable on the concrete RNService; any other implementation is just
        // logged.
        if (rnService is RNService) {
            Log.e("devtest","8")
            rnService.onInit(moduleContext?.appContext, moduleContext?.sdkConfig)
        } else {
            Timber.e(TAG, "get rn service error")
        }
    }

    override fun subTasks(): MutableList<BootTask> {
        return super.subTasks()
    }

    override fun triggerOn(): Int {
        val processName: String = ProcessUtils.getProcessName(moduleContext?.appContext)
        // Returns 1 in a gumiho process and 4 in any other process.
        return if (processName.contains("gumiho")) {
            1
        } else {
            4
        }
    }
}
