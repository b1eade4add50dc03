/*
 * Logs any throwable at error level under the Messaging tag, inside a MessageHandlingException
 * that has a fixed message and carries the original throwable.
 */
package app.messaging.upstream

import app.util.log.Logger
import co.brimevio.plus.messaging.MessageHandlingException

object UnhandledErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger.error(
                "Messaging",
                MessageHandlingException("Unhandled error occurred while handling message", it)
        )
    }
}
