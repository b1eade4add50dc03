package app.util

import app.util.log.Logger

/**
 * Runs [block] in a callback that the system makes: an exception from it is logged, not thrown.
 */
inline fun runGuarded(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Logger.error("Unhandled error in callback", e)
    }
}
