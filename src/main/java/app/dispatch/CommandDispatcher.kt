package app.dispatch

import app.config.DebugCommandRequest
import app.util.log.Logger

/**
 * Takes the SDK's debug commands. No part of the SDK here runs one (the device-data collections that
 * "reschedule_collections" names have no producer), so each is logged.
 */
object CommandDispatcher {
    fun dispatch(request: DebugCommandRequest) {
        Logger.warn("Debug", "No part runs this debug command",
                "Command" to request.message.command, "Args" to request.message.args)
    }
}
