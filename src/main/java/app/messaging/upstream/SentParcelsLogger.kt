package app.messaging.upstream

import app.util.log.Logger2

object SentParcelsLogger : Function1<Logger2.LogEntryBuilder, Unit> {

    override fun invoke(builder: Logger2.LogEntryBuilder) {
        builder.apply {
            message("${records.size} Parcels successfully sent")
            // An id is null for any record without an "Id" field.
            add("Parcel Ids", records.map {
                it.fields["Id"]
            })

            add("Total Messages", records.sumBy {
                // A missing or non-Int "Message Count" counts as zero, so those records add
                // nothing.
                it.fields["Message Count"] as? Int ?: 0
            })

            add("Total Messages", records.sumBy {
                it.fields["Message Count"] as? Int ?: 0
            })
        }
    }
}
