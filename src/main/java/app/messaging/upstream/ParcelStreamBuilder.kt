/*
 * For each trigger, reads the stored messages, keeps those that pass PendingStateFilter, adds them
 * into a new ParcelState and turns that total into a ready-or-not Boolean.
 */
package app.messaging.upstream

import io.reactivex.Single
import io.reactivex.functions.Function

class ParcelStreamBuilder(
        private val upstream: PostOffice
) : Function<PostOffice.SendTrigger, Single<Boolean>> {

    override fun apply(trigger: PostOffice.SendTrigger): Single<Boolean> = with(upstream) {
        // The limit is read once per trigger and is then passed to ParcelSizeChecker as the
        // minimum total size.
        val maxParcelSize = parcelSizeLimit
        store
                .readMessages()
                .filter(PendingStateFilter)
                .collect(
                        StateSupplier,
                        ParcelAccumulator(upstream)
                )
                .map(ParcelSizeChecker(maxParcelSize))
    }
}
