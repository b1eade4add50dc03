/*
 * An Rx action that sets the owning message's done flag when it runs.
 */
package app.messaging.upstream

import io.reactivex.functions.Action

internal class MarkDoneAction(
        private val owner: UpstreamMessageBase
): Action {
    override fun run() {
        owner.done = true
    }
}
