package app.config

/**
 * Executes an action when run
 */
internal class InvokeRunnable(val action: () -> Unit) : Runnable {
    /**
     * Exceptions thrown by action propagate unchanged to whoever calls run.
     */
    override fun run() {
        action()
    }
}
