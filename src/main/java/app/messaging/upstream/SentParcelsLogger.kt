/*
 * Fills a log entry that sums up its records: how many parcels there are, each record's Id value
 * and the total of their Message Count values.
 */
package app.messaging.upstream

import app.util.log.Logger

object SentParcelsLogger : Function1<Logger.LogEntryBuilder, Unit> {

    override fun invoke(builder: Logger.LogEntryBuilder) {
        builder.apply {
            add("${records.size} Parcels successfully sent")
            add("Parcel Ids", records.map {
                it.data["Id"]
            })

            add("Total Messages", records.sumBy {
                // A count that is missing or is not an Int adds 0; for example, 3, null and 5 give
                // 8.
                it.data["Message Count"] as? Int ?: 0
            })

            add("Total Messages", records.sumBy {
                it.data["Message Count"] as? Int ?: 0
            })
        }
    }
}
