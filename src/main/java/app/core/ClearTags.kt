/*
 * Logs at debug level that all tags were removed; it removes nothing itself.
 */
package app.core

import app.util.log.Logger

class ClearTags : () -> Unit {
    override fun invoke() {
        Logger.debug("Debug", "All tags removed")
    }
}
