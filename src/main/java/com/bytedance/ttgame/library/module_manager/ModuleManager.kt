/*
 * Services are cached by interface name in a ConcurrentHashMap. Each is created lazily under the
 * object's lock with a double check, so an interface gets at most one instance until clear.
 * getPublicService returns what the map names, and getService unwraps it by reflection.
 * BootManager calls implementationClasses at start and clear at release.
 */
package com.bytedance.ttgame.library.module_manager

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds a module's service by its interface over [__GSDKServiceMap__]. Each service is created
 * once, from the first class its map entry names; where that Proxy__ class is not in the build,
 * the implementation of the same name without the prefix stands in. A service that is not in
 * the build answers null.
 */
object ModuleManager {
    private const val TAG = "ModuleManager"
    private const val PROXY_PREFIX = "Proxy__"

    /**
     * Keyed by the interface's binary name (Class.name), the same key create looks up in the
     * service map.
     */
    private val services = ConcurrentHashMap<String, Any>()

    @Volatile
    private var appContext: Context? = null

    /** Sets the app context at the SDK's start. */
    fun init(context: Context) {
        appContext = context
    }

    fun getAppContext(): Context? = appContext

    /**
     * The service's implementation itself: a Proxy__ wrapper is unwrapped through its getProxy(),
     * so that callers which cast to the implementation reach it.
     */
    fun <T> getService(c: Class<T>): T? {
        val service = getPublicService(c) ?: return null
        // Finds any public no-argument getProxy, inherited ones included; a service without one is
        // returned as it is.
        val unwrap = service.javaClass.methods.firstOrNull { it.name == "getProxy" && it.parameterCount == 0 }
        // c.cast throws ClassCastException if getProxy returns something that is not a T.
        return c.cast(unwrap?.invoke(service) ?: service)
    }

    /** The service as the map names it: the Proxy__ wrapper, which reports each call to the API monitor. */
    fun <T> getPublicService(c: Class<T>): T? {
        // A lock-free read comes first. On a miss, a second check inside synchronized stops two
        // threads from both creating the service. A failed creation stores nothing, so the next
        // call tries again.
        val service = services[c.name] ?: synchronized(this) {
            services[c.name] ?: create(c.name)?.also { services[c.name] = it }
        }
        // An object that does not implement c answers null rather than throwing.
        return if (c.isInstance(service)) c.cast(service) else null
    }

    /** The implementation classes of the services in the build, each once, for the boot. */
    internal fun implementationClasses(): List<Class<*>> =
        __GSDKServiceMap__.serviceMap.values.mapNotNull { load(it[0].replace(PROXY_PREFIX, "")) }.distinct()

    /** Drops the created services, so that the next start creates them anew. */
    internal fun clear() {
        services.clear()
    }

    private fun create(serviceName: String): Any? {
        // Only the first class of the entry is used; an interface with no entry returns null.
        val className = __GSDKServiceMap__.serviceMap[serviceName]?.firstOrNull() ?: return null
        // The Proxy__ class is tried first; stripping the prefix, e.g. "a.Proxy__Foo" to "a.Foo",
        // finds the bare implementation.
        val cls = load(className) ?: load(className.replace(PROXY_PREFIX, "")) ?: return null
        return try {
            // Any failure, such as no no-argument constructor or an exception thrown by it, is
            // logged and yields null.
            cls.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Log.e(TAG, "cannot create $className", e)
            null
        }
    }

    private fun load(className: String): Class<*>? = try {
        // Class.forName also runs the class's static initialiser.
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: LinkageError) {
        null
    }
}
