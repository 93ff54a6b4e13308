/*
 * A synchronized Kotlin object whose start and release bracket the SDK's run. start returns the
 * cached config when there is one, so only the first call parses and boots. release undoes both,
 * so a following start runs in full again. The boot tasks come by reflection from ModuleManager's
 * implementation classes and are kept in tasks until release.
 */
package com.bytedance.ttgame.library.boot_manager

import android.content.Context
import com.bytedance.ttgame.core.init.ConfigParserCommon
import com.bytedance.ttgame.library.module_manager.ModuleManager

/**
 * The SDK's start, called once by the game: parses assets/config.json (with the game's overrides),
 * sets the app context, then creates and inits, once each, the boot task that each service in the
 * build names with [BootTaskType].
 */
object BootManager {
    /**
     * Filled by start in run order and emptied by release; bootTasks hands out a copy.
     */
    private val tasks = mutableListOf<BootTask>()

    /** The parsed config of the running SDK; null before [start] and after [release]. */
    @JvmStatic
    var config: ConfigParserCommon.Config? = null
        /**
         * The setter is private, so only start and release change the config.
         */
        private set

    /** The boot tasks that ran, in their order. */
    @JvmStatic
    fun bootTasks(): List<BootTask> = tasks.toList()

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(context: Context, sdkConfigOverrides: Map<String, Any>? = null): ConfigParserCommon.Config {
        // A repeat call returns the first config unchanged, even when it passes different
        // overrides.
        config?.let { return it }
        // Falls back to the given context when it has no application context.
        val appContext = context.applicationContext ?: context
        ModuleManager.init(appContext)
        val configParser = ConfigParserCommon()
        val parsed = configParser.parseConfig(appContext)
        // The overrides are applied to the parsed config before it is stored or handed to any
        // task.
        configParser.updateSDKConfig(parsed, sdkConfigOverrides)
        config = parsed

        val moduleContext = SubModuleContext(appContext, parsed.sdkConfig)
        // Each implementation class's @BootTaskType names a task class. distinct() keeps one entry
        // when several services name the same task, so that task is built once through its
        // (SubModuleContext) constructor. sortedBy is stable, so tasks with equal triggerOn keep
        // the service map's order.
        val created = ModuleManager.implementationClasses()
            .mapNotNull { it.getAnnotation(BootTaskType::class.java)?.value?.java }
            .distinct()
            .map { it.getConstructor(SubModuleContext::class.java).newInstance(moduleContext) }
            .sortedBy { it.triggerOn() }
        tasks.addAll(created)
        // A task's sub tasks init right after it and before the next task; tasks A(0) with sub
        // task A1 and B(1) run A, A1, B.
        for (task in created) {
            task.init()
            task.subTasks().forEach { it.init() }
        }
        return parsed
    }

    /** Releases the SDK: each boot task's release(), then the services are dropped. */
    @JvmStatic
    @Synchronized
    fun release() {
        // Tasks are released in the order they were started.
        tasks.forEach { it.release() }
        tasks.clear()
        ModuleManager.clear()
        // Nulling config lets the next start run in full instead of returning early.
        config = null
    }
}
