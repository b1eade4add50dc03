/*
 * Keeps per-message counts of build-step attempts and errors in a persistent map whose entries
 * expire after three days. Both record methods read the stored PendingReport (or a fresh empty
 * one), increment a count and write the whole report back. hasReachedAttemptLimit reads the same
 * step counts and compares them against a configured or built-in per-step limit.
 */
package app.notification

import app.config.JsonMapper
import app.config.BrimevioConfig
import app.time.days
import app.util.ExpiringMap
import app.util.BrimevioStorage
import co.brimevio.plus.notification.messages.downstream.NotificationMessage

class NotificationErrorTracker(
    private val brimevioConfig: BrimevioConfig,
    brimevioStorage: BrimevioStorage,
    moshi: JsonMapper
) {

    val statsStore: ExpiringMap<PendingReport> = brimevioStorage.getExpiringMap(
        name = "notif_error_stats",
        storedClass = PendingReport::class.java,
        adapter = PendingReport.Adapter(moshi.moshi),
        maxKeepDuration = ERROR_STATS_TTL
    )

    fun getStats(message: NotificationMessage): PendingReport {
        // A missing entry yields new empty maps that exist only in memory until a record method
        // stores them.
        return statsStore[message.downstreamId] ?: PendingReport(mutableMapOf(), mutableMapOf())
    }

    fun hasReachedAttemptLimit(messageId: String, step: NotificationStep): Boolean {
        // A configured value below zero means no override is set
        val configLimit = brimevioConfig.get(
            "notif_build_step_max_attempts_${brimevioConfig.jsonMapper.adapter(NotificationStep::class.java).toJsonValue(step)}", -1)
        // Without an override, the limit comes from the step's position, so the fourth and fifth
        // steps get 4 attempts. A configured 0 makes every check true.
        val limit = configLimit.takeIf { it >= 0 } ?: when (step.ordinal + 1) {
            1 -> 6
            2, 3 -> 5
            4, 5, 8 -> 4
            6, 7 -> 3
            else -> 2
        }

        // This looks up by the raw messageId, while the record methods store under
        // message.downstreamId.
        val count = statsStore[messageId]?.stepAttempts.orEmpty()[step] ?: 0

        return count >= limit
    }

    fun recordStepAttempt(message: NotificationMessage, step: NotificationStep) {
        val stats = getStats(message)

        val count = stats.stepAttempts.getOrElse(step) { 0 }
        stats.stepAttempts[step] = count + 1

        // Writing back is what keeps a newly created report, and it resets the entry's expiry
        // window.
        statsStore[message.downstreamId] = stats
    }

    fun recordError(message: NotificationMessage, error: NotificationError) {
        val stats = getStats(message)
        val count = stats.errorCounts.getOrElse(error) { 0 }
        stats.errorCounts[error] = count + 1

        statsStore[message.downstreamId] = stats
    }

    companion object {
        private val ERROR_STATS_TTL = days(3L)
    }
}
