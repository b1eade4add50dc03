package app.config

import app.util.TimeUnitAdapterFactory

import co.brimevio.plus.internal.DateAdapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

/**
 * A utility to handle basic JSON serialization and deserialization operations
 */
class JsonMapper {
    var moshi: Moshi
        private set

    init {
        // Registration order matters to Moshi: for a type handled by several entries, the one
        // added first is used.
        moshi = Moshi.Builder()
                .add(ErrorStats())
                .add(TimeUnitAdapterFactory)
                .add(DateAdapter())
                .build()
    }

    /**
     * Configure the [Moshi] with custom adapters and [JsonAdapter.Factory]s by using
     * the given function [enhancer].
     */
    fun configure(enhancer: (Moshi.Builder) -> Unit) {
        // Only the custom factories are carried over; the built-in ones are appended again on build.
        // Existing custom factories go in before the enhancer's additions, so they take
        // precedence for any type both handle.
        val builder: Moshi.Builder = moshi.newBuilder()
        enhancer(builder)

        // Adapters already returned keep using the previous Moshi; only later adapter calls see
        // the new configuration.
        moshi = builder.build()
    }

    /**
     * Retrieves a [JsonAdapter] for the given type `T`
     */
    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    /**
     * Retrieves a [JsonAdapter] for the given [Type]
     */
    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }
}
