package co.brimevio.plus.messages.downstream

/** A debug command for the SDK: its name and its arguments. */
class RunDebugCommandMessage(val command: String, val args: List<String>)
