/*
 * Handlers implement execute; createCallable defers it, running once per subscription to the
 * Completable.
 */
package notification.action

import io.reactivex.Completable

interface ActionHandler {
    fun execute(actionContext: ActionContext)
    fun createCallable(actionContext: ActionContext): Completable = Completable.fromCallable(ActionCallable<Unit>(this, actionContext))
}
