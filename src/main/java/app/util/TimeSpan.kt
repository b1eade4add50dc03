package app.util

import java.util.concurrent.TimeUnit

/**
 * A class for storing and converting between time units.
 *
 * Example:
 * val span = TimeSpan(1000, TimeUnit.MILLISECONDS)
 * val milliseconds = span.inMillis
 * val span2 = TimeSpan(20, TimeUnit.MINUTES)
 * val result = span2.toReadableString()
 */
class TimeSpan(@JvmField val amount: Long, @JvmField val unit: TimeUnit) {
    val days get() = unit.toDays(amount)
    val hours get() = unit.toHours(amount)
    val inMillis get() = unit.toMillis(amount)
    val inSeconds get() = unit.toSeconds(amount)

    /**
     * Compares whole milliseconds, so 999 microseconds compares equal to zero.
     */
    operator fun compareTo(other: TimeSpan): Int {
        val left = this.inMillis
        val right = other.inMillis
        return if (left < right) -1 else if (left == right) 0 else 1
    }

    /**
     * Equal spans share a millisecond count, so 60 SECONDS equals 1 MINUTES; hashCode uses the
     * same value.
     */
    override fun equals(other: Any?): Boolean {
        return other is TimeSpan && inMillis == other.inMillis
    }

    override fun hashCode(): Int {
        return inMillis.hashCode()
    }

    override fun toString(): String {
        return inMillis.toString()
    }

    /**
     * The result is always in milliseconds and may be negative.
     */
    operator fun minus(other: TimeSpan): TimeSpan {
        return TimeSpan(this.inMillis - other.inMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Describes the span in days, hours, minutes, seconds and milliseconds, leaving out zero parts.
     */
    fun toReadableString(): String {
        var result = ""

        val timeInMillis = inMillis
        // Returns early because every part below would be skipped, leaving an empty string; a
        // negative span is described as its size after a minus sign.
        if (timeInMillis == 0L) return "0"
        if (timeInMillis < 0L) return "-" + TimeSpan(-timeInMillis, TimeUnit.MILLISECONDS).toReadableString().trim()

        // The L suffix keeps the product a Long. Example: 90_061_001 ms gives 1 each of days,
        // hours, minutes, seconds and milliseconds.
        val millisInADay = 1_000 * 60 * 60 * 24L
        val days = timeInMillis / millisInADay
        if (days > 0) result += "$days days"

        val timeInMillisLeft = timeInMillis % millisInADay
        val millisInAnHour = 1_000 * 60 * 60
        val hours = timeInMillisLeft / millisInAnHour
        if (hours > 0) result += " $hours hours"

        var timeInMillisLeft2 = timeInMillisLeft % millisInAnHour
        val millisInAMinute = 1000 * 60
        val minutes = timeInMillisLeft2 / millisInAMinute
        if (minutes > 0) result += " $minutes minutes"

        timeInMillisLeft2 %= millisInAMinute
        val millisInASecond = 1000
        val seconds = timeInMillisLeft2 / millisInASecond
        if (seconds > 0) result += " $seconds seconds"

        timeInMillisLeft2 %= millisInASecond
        if (timeInMillisLeft2 > 0) result += " $timeInMillisLeft2 milliseconds"

        return result
    }
}
