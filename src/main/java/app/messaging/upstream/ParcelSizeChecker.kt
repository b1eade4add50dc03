/*
 * Returns true only when the tally has buffered content and its total size is at least minSize;
 * for example, 500 against 500 passes.
 */
package app.messaging.upstream

import io.reactivex.functions.Function

class ParcelSizeChecker(
        private val minSize: Int
) : Function<ParcelState, Boolean> {

    override fun apply(state: ParcelState): Boolean {
        return state.hasBuffer && state.totalSize >= minSize
    }
}
