/*
 * Releases the rating service when this boot task is torn down; init does no work, and release
 * runs the base release before calling onRelease.
 */
package com.bytedance.ttgame.module.rating

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingService

class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
    }

    override fun release() {
        super.release()
        val api = ModuleManager.getService(IRatingService::class.java) as RatingService
        api.onRelease()
    }
}
