/*
 * Error callback that forwards the throwable to the debug logger.
 */
package app.core

import app.util.log.Logger

class UnsubscribeTopicError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.debug("Debug", throwable)
    }
}
