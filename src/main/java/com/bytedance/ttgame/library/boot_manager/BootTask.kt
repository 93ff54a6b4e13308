/*
 * Subclasses must implement init. release, subTasks and triggerOn default to nothing, an empty
 * list and 0, so a plain task has no sub tasks and runs at stage 0.
 */
package com.bytedance.ttgame.library.boot_manager

/**
 * One module's start-up work. BootManager creates it with the module's context, runs [init] (then
 * that of each of its [subTasks]) in the order of [triggerOn], and [release] when the SDK is
 * released.
 */
abstract class BootTask(context: SubModuleContext) {

    val moduleContext: SubModuleContext? = context

    abstract fun init()

    open fun release() {
    }

    open fun subTasks(): MutableList<BootTask> = mutableListOf()

    /** The start stage this task belongs to; lower stages run first. */
    open fun triggerOn(): Int = 0
}
