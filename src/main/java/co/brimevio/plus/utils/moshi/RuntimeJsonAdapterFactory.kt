package co.brimevio.plus.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a polymorphic [baseType]: the JSON field [labelKey] names the subtype, and each
 * registered subtype is read and written by the adapter its creator builds.
 */
class RuntimeJsonAdapterFactory<T> private constructor(
        private val baseType: Class<T>,
        private val labelKey: String
) : JsonAdapter.Factory {
    private val subtypes = LinkedHashMap<String, Class<out T>>()
    private val creators = HashMap<Class<*>, (Moshi) -> JsonAdapter<*>>()

    fun <S : T> registerSubtype(label: String, subtype: Class<S>, creator: (Moshi) -> JsonAdapter<S>) {
        subtypes[label] = subtype
        creators[subtype] = creator
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != baseType) return null
        // Built on first use, so a subtype that holds the base type again (an action in an action) is no endless loop.
        @Suppress("UNCHECKED_CAST")
        val adapters by lazy { creators.mapValues { it.value(moshi) as JsonAdapter<Any> } }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue() as? Map<*, *>
                        ?: throw JsonDataException("Expected an object for ${baseType.simpleName}")
                val label = value[labelKey]
                val subtype = subtypes[label]
                        ?: throw JsonDataException("Unknown $labelKey '$label' for ${baseType.simpleName}")
                return adapters.getValue(subtype).fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                val subtype = value!!.javaClass
                val label = subtypes.entries.firstOrNull { it.value == subtype }?.key
                        ?: throw IllegalArgumentException("$subtype is not a registered subtype of ${baseType.simpleName}")
                val fields = adapters.getValue(subtype).toJsonValue(value) as Map<*, *>
                writer.jsonValue(mapOf(labelKey to label) + fields)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
