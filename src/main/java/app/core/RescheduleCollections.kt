/*
 * Builds a debug command message named reschedule_collections with an empty argument list and
 * hands it, wrapped in a DebugCommandRequest, to the command dispatcher.
 */
package app.core

import app.config.DebugCommandRequest
import app.dispatch.CommandDispatcher
import co.brimevio.plus.messages.downstream.RunDebugCommandMessage

class RescheduleCollections : () -> Unit {
    override fun invoke() {
        RunDebugCommandMessage("reschedule_collections", emptyList()).also { message ->
            CommandDispatcher.dispatch(DebugCommandRequest(message))
        }
    }
}
