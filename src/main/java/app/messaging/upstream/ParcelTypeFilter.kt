/*
 * Keeps only raw downstream messages whose type equals the type given at construction.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

internal class ParcelTypeFilter(
        private val type: Int
): Predicate<RawDownstreamMessage> {
    override fun test(it: RawDownstreamMessage): Boolean {
        return it.type == this.type
    }
}
