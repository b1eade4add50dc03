/*
 * Callback that logs at debug level whether the last location is available.
 */
package app.core

import app.util.log.Logger

class LogLocationAvailability : (Boolean) -> Unit {
    override fun invoke(isAvailable: Boolean) {
        Logger.debug("Debug", "Is last location available? '$isAvailable'")
    }
}
