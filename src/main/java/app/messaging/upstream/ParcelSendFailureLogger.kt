/*
 * Sums up failed parcel sends in an aggregated log entry and attaches the first record's throwable
 * when there is one.
 */
package app.messaging.upstream

import app.util.log.Logger

internal class ParcelSendFailureLogger(
        private val failureDetail: String
): (Logger.LogEntryBuilder) -> Unit {
    override fun invoke(builder: Logger.LogEntryBuilder) {
        builder.apply {
            add("Parcel sending failed for ${records.size} parcels with $failureDetail")
            records[0].throwable?.let { throwable = it }
            add("Parcel Ids", records.map { it.data["Id"] })
            // A missing or non-Int Message Count adds 0, so counts of 3, absent and 2 total 5.
            add("Total Messages", records.sumBy { it.data["Message Count"] as? Int ?: 0 })
        }
    }
}
