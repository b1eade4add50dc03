/*
 * Converts a GeofenceMessage to and from a JSON object with snake_case keys, using Moshi adapters
 * that are looked up once in the constructor and reused on every call. fromJson reads each known
 * key into a nullable local variable and skips unknown keys. It then builds the message from the
 * six required values and applies the optional ones through copy. Boolean "Set" flags keep an
 * explicit JSON null apart from an absent key, so only keys that are present override the
 * constructor defaults. toJson writes all thirteen keys in one fixed order.
 */
package co.brimevio.plus.dranorio.messages.downstream

import app.util.RuntimeTag
import app.util.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class GeofenceMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeofenceMessage>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches 0 to 12 in fromJson, for example "radius" is index 4.
     */
    private val options = JsonReader.Options.of("message_id", "id", "lat", "long", "radius",
        "expiration_date", "trigger", "trigger_on_init", "dwell_time", "responsiveness", "limit",
        "rate_limit", "message")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "messageId")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "lat")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "radius")
    private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "expirationDate")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "trigger")
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "triggerOnInit")
    /**
     * The qualifier set for this lookup is read reflectively from this field's own annotations,
     * found by the name string "nullableTimeAtMillisAdapter", so the field name, that string and
     * the annotation must stay in step. One TimeSpan adapter serves dwell_time, responsiveness and
     * rate_limit.
     */
    @field:RuntimeTag
    private val nullableTimeAtMillisAdapter =
        moshi.adapter<TimeSpan?>(TimeSpan::class.java,
            Types.getFieldJsonQualifierAnnotations(GeofenceMessageJsonAdapter::class.java, "nullableTimeAtMillisAdapter"),
            "dwellTime")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "limit")
    /**
     * The values are typed as Any, so the nested "message" object is read with whatever types
     * Moshi picks for arbitrary JSON.
     */
    private val mapOfStringAnyAdapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, Any::class.java
        ), emptySet(),
        "message"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GeofenceMessage)"

    override fun fromJson(reader: JsonReader): GeofenceMessage {
        var messageId: String? = null
        var id: String? = null
        var lat: Double? = null
        var long: Double? = null
        var radius: Float? = null
        var expirationDate: Date? = null
        // Each nullable optional property has a flag, because a null local alone cannot show
        // whether the key was absent or was sent as JSON null.
        var expirationDateSet = false
        var trigger: Int? = null
        var triggerOnInit: Boolean? = null
        var triggerOnInitSet = false
        var dwellTime: TimeSpan? = null
        var dwellTimeSet = false
        var responsiveness: TimeSpan? = null
        var responsivenessSet = false
        var limit: Int? = null
        var limitSet = false
        var rateLimit: TimeSpan? = null
        var rateLimitSet = false
        var message: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and its whole value, nested objects included, are both
                    // consumed so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null is rejected at once, with the reader path of
                    // the bad value.
                    messageId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'messageId' was null at ${reader.path}")
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                2 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lat' was null at ${reader.path}")
                }
                3 -> {
                    long = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'long' was null at ${reader.path}")
                }
                4 -> {
                    radius = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'radius' was null at ${reader.path}")
                }
                5 -> {
                    // Null is a legal value here, and setting the flag makes even an explicit null
                    // replace the default.
                    expirationDate = nullableDateAdapter.fromJson(reader)
                    expirationDateSet = true
                }
                6 -> {
                    trigger = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'trigger' was null at ${reader.path}")
                }
                7 -> {
                    triggerOnInit = nullableBooleanAdapter.fromJson(reader)
                    triggerOnInitSet = true
                }
                8 -> {
                    dwellTime = nullableTimeAtMillisAdapter.fromJson(reader)
                    dwellTimeSet = true
                }
                9 -> {
                    responsiveness = nullableTimeAtMillisAdapter.fromJson(reader)
                    responsivenessSet = true
                }
                10 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    limitSet = true
                }
                11 -> {
                    rateLimit = nullableTimeAtMillisAdapter.fromJson(reader)
                    rateLimitSet = true
                }
                12 -> {
                    message = mapOfStringAnyAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported only after the whole object has been
        // read.
        return GeofenceMessage(
            messageId = messageId ?: throw JsonDataException("Required property 'messageId' missing at ${reader.path}"),
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            lat = lat ?: throw JsonDataException("Required property 'lat' missing at ${reader.path}"),
            longitude = long ?: throw JsonDataException("Required property 'long' missing at ${reader.path}"),
            radius = radius ?: throw JsonDataException("Required property 'radius' missing at ${reader.path}"),
            message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}")
        ).let {
            // For example, input with the six required keys plus "limit":null gives limit null,
            // while an absent expiration_date keeps the constructor's default. trigger has no flag
            // because its adapter never yields null, so a null local can only mean the key was
            // absent.
            it.copy(
                expirationDate = if (expirationDateSet) expirationDate else it.expirationDate,
                trigger = trigger ?: it.trigger,
                triggerOnInit = if (triggerOnInitSet) triggerOnInit else it.triggerOnInit,
                dwellTime = if (dwellTimeSet) dwellTime else it.dwellTime,
                responsiveness = if (responsivenessSet) responsiveness else it.responsiveness,
                limit = if (limitSet) limit else it.limit,
                rateLimit = if (rateLimitSet) rateLimit else it.rateLimit
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GeofenceMessage?) {
        // A null value is refused here rather than written as JSON null, so callers that need null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are still passed to their adapters, so whether JSON null appears
        // depends on the writer's null handling.
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("radius")
        floatAdapter.toJson(writer, value.radius)
        writer.name("expiration_date")
        nullableDateAdapter.toJson(writer, value.expirationDate)
        writer.name("trigger")
        intAdapter.toJson(writer, value.trigger)
        writer.name("trigger_on_init")
        nullableBooleanAdapter.toJson(writer, value.triggerOnInit)
        writer.name("dwell_time")
        nullableTimeAtMillisAdapter.toJson(writer, value.dwellTime)
        writer.name("responsiveness")
        nullableTimeAtMillisAdapter.toJson(writer, value.responsiveness)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("rate_limit")
        nullableTimeAtMillisAdapter.toJson(writer, value.rateLimit)
        writer.name("message")
        mapOfStringAnyAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
