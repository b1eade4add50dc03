/*
 * Adapts a handler to a Callable: it runs execute and returns Unit, and any exception propagates.
 */
package notification.action

import java.util.concurrent.Callable

internal class ActionCallable<V>(
        private val handler: ActionHandler,
        private val actionContext: ActionContext) : Callable<Any> {
    override fun call(): Any {
        handler.execute(actionContext)
        return Unit
    }
}
