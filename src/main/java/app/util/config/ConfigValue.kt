package app.util.config

import android.util.Log

/**
 * A log level, as the manifest and the Sentry config give it; [priority] is android.util.Log's.
 */
enum class ConfigValue(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR)
}
