package app.config

import android.content.SharedPreferences

/**
 * The SDK's settings as strings in [prefs]. Changes are collected in [changes] on the SDK's thread
 * (ChangeCollector) and written together by ChangeApplier.
 */
class ConfigStore(val prefs: SharedPreferences) {
    val changes = mutableListOf<ConfigChange>()
    val pendingKeys = mutableSetOf<String>()

    /** Kind 0 puts [value] under [key], kind 1 removes [key]. */
    class ConfigChange(val kind: Int, val key: String, val value: String?)
}
