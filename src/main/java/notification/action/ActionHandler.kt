package notification.action

import j.c.a_2

/**
 * Runs one notification action against the given context. Execute returns nothing.
 */
internal interface ActionHandler {
    fun execute(actionContext: ActionContext)
    fun createCallable(actionContext: ActionContext): a_2
}
