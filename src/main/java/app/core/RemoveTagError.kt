/*
 * Error callback that sends the throwable it receives to the debug logger.
 */
package app.core

import app.util.log.Logger

class RemoveTagError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.debug("Debug", throwable)
    }
}
