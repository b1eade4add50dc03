package app.core

import android.os.Bundle
import app.util.PackageUtils
import app.util.config.ConfigValue
import co.brimevio.plus.BrimevioManifestException

/**
 * Settings read from the app manifest. All four enabled flags start true.
 */
class ManifestSettings(val applicationInfoHelper: PackageUtils) {
    lateinit var appId: String
    var appName: String? = null
    var appVersion: String? = null
    var isDebug: Boolean = false
    var configValue: ConfigValue? = null
    var logsOverride: Boolean? = null
    var uploadsOverride: Boolean? = null

    var enabled: Boolean = true
    var logsEnabled: Boolean = true
    var uploadsEnabled: Boolean = true
    var statsEnabled: Boolean = true

    /**
     * Switches the four enabled flags together. The log and upload override fields are left as
     * they are.
     */
    fun setAllEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        logsEnabled = isEnabled
        uploadsEnabled = isEnabled
        statsEnabled = isEnabled
    }

    /**
     * Returns null when the key is absent. Any unrecognised value throws BrimevioManifestException.
     */
    fun readBooleanManifestValue(bundle: Bundle, key: String): Boolean? {
        val value: Any? = bundle.get(key)
        val errorException = BrimevioManifestException("Invalid value for key '$key' in manifest, should be either 'true' or 'false'")

        // Strings are lowercased before matching, so "TRUE" and "Yes" both read as true.
        return when (value) {
            // The user has manually entered a Boolean value into the manifest
            is Boolean -> value

            // The user has manually entered a String value into the manifest
            is String -> when (value.toLowerCase()) {
                in setOf("yes", "true", "1") -> true
                in setOf("no", "false", "0") -> false
                else -> throw errorException
            }
            // The user has manually entered an Integer value into the manifest
            is Int -> when (value) {
                // Any other integer, such as 2, throws.
                1 -> true
                0 -> false
                else -> throw errorException
            }

            // The key is missing, or the user has entered another value type into the manifest
            null -> null

            else -> throw errorException
        }
    }
}
