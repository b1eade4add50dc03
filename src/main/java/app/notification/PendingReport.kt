package app.notification

import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

/** One notification's build stats until its status is reported: attempts per step, errors per kind. */
class PendingReport(
        val stepAttempts: MutableMap<NotificationStep, Int>,
        val errorCounts: MutableMap<NotificationError, Int>
) {
    class Adapter(moshi: Moshi) : ReflectiveJsonAdapter<PendingReport>(moshi, PendingReport::class.java)
}
