package app.config

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the SDK's components by type, for the classes that the system creates (services,
 * activities, handlers) and that can't be handed them.
 */
class ServiceLocator {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    /** Null while no component of [type] is registered. */
    operator fun <T> get(type: Class<T>): T? = type.cast(components[type])

    operator fun <T : Any> set(type: Class<T>, component: T) {
        components[type] = component
    }

    companion object {
        val instance = ServiceLocator()

        fun <T> get(type: Class<T>): T? = instance[type]
    }
}
