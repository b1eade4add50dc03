/*
 * Passes every pending message entry through, so nothing is filtered out.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

internal object AcceptAllFilter: Predicate<PendingMessageEntry> {
    override fun test(it: PendingMessageEntry): Boolean {
        return true
    }
}
