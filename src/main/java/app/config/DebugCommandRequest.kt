package app.config

import co.brimevio.plus.messages.downstream.RunDebugCommandMessage

/** A debug command on its way to the part that runs it. */
class DebugCommandRequest(val message: RunDebugCommandMessage)
