/*
 * Lets Moshi read and write TimeSpan as a bare whole number whose unit comes from a qualifier
 * annotation on the property. create accepts only the TimeSpan type. It takes the first annotation
 * that matches a class in timeUnitAnnotations and returns a null-safe TimeUnitAdapter keyed by
 * that class. toJson converts the span into that unit and fromJson tags the read number with it,
 * so both when blocks must map the same classes to the same units.
 */
package app.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object TimeUnitAdapterFactory : JsonAdapter.Factory {
    /**
     * Every class listed here needs a branch in both when blocks of TimeUnitAdapter, or its
     * conversions throw IllegalArgumentException.
     */
    val timeUnitAnnotations = setOf(
            RuntimeTag::class.java, TimeInSeconds::class.java, RuntimeFlag::class.java,
            RuntimeMarker::class.java, ReportingTag::class.java
    )

    /**
     * Handles only TimeSpan. The first recognised qualifier decides the unit, and without one the
     * value is milliseconds. JSON null reads as a null span.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != TimeSpan::class.java) return null
        for (annotation in annotations) {
            for (c in timeUnitAnnotations) {
                if (annotation.annotationClass.java == c) {
                    return TimeUnitAdapter(c).nullSafe()
                }
            }
        }
        return TimeUnitAdapter(RuntimeTag::class.java).nullSafe()
    }

    class TimeUnitAdapter(val timeUnitAnnotation: Class<*>) : JsonAdapter<TimeSpan>() {
        override fun toJson(writer: JsonWriter, value: TimeSpan?) {
            // TimeUnit conversions truncate toward zero, so with TimeInSeconds a TimeSpan(1500,
            // MILLISECONDS) writes 1 and reads back as one second.
            writer.value(when (timeUnitAnnotation) {
                RuntimeTag::class.java -> value?.inMillis
                TimeInSeconds::class.java -> value?.inSeconds
                RuntimeFlag::class.java -> value?.let { it.unit.toMinutes(it.amount) }
                RuntimeMarker::class.java -> value?.hours
                ReportingTag::class.java -> value?.days
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnitAnnotation")
            })
        }

        override fun fromJson(reader: JsonReader): TimeSpan {
            // Throws on a fractional number; only whole numbers are accepted. JSON null never reaches
            // here: create wraps the adapter in nullSafe.
            val amount = reader.nextLong()
            val unit = when (timeUnitAnnotation) {
                RuntimeTag::class.java -> TimeUnit.MILLISECONDS
                TimeInSeconds::class.java -> TimeUnit.SECONDS
                RuntimeFlag::class.java -> TimeUnit.MINUTES
                RuntimeMarker::class.java -> TimeUnit.HOURS
                ReportingTag::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnitAnnotation")
            }
            // The span keeps the unit of the JSON value rather than milliseconds; equals still
            // compares inMillis.
            return TimeSpan(amount, unit)
        }
    }
}
