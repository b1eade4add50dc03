/*
 * Fills an aggregated log entry with the number of split parcels and each record's Original Parcel
 * Id, which is null where the key is absent.
 */
package app.messaging.upstream

import app.util.log.Logger

@Suppress("ObjectPropertyName")
internal object LargeParcelSplitLogger: (Logger.LogEntryBuilder) -> Unit {
    override fun invoke(builder: Logger.LogEntryBuilder) {
        builder.apply {
            add("Splitting ${records.size} large parcels in to smaller parcels")
            add("Original Parcel Ids", records.map { it.data["Original Parcel Id"] })
        }
    }
}
