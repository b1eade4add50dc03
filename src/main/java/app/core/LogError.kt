/*
 * Error callback that passes the received throwable to the debug logger.
 */
package app.core

import app.util.log.Logger

class LogError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.debug("Debug", throwable)
    }
}
