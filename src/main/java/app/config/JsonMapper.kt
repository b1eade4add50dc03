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
    private var moshi: Moshi

    init {
        // Registration order matters to Moshi: for a type handled by several entries, the one
        // added first is used.
        moshi = Moshi.Builder()
                .add(ErrorStats())
                .add(TimeUnitAdapterFactory.instance)
                .add(DateAdapter())
                .build()
    }

    /**
     * Configure the [Moshi] with custom adapters and [JsonAdapter.Factory]s by using
     * the given function [enhancer].
     */
    fun configure(enhancer: (Moshi.Builder) -> Unit) {
        // Only the custom factories are carried over; the built-in ones are appended again on build
        val baseAdapters = moshi.factories.subList(
                0,
                moshi.factories.size - Moshi.BUILT_IN_FACTORIES.size
        )

        val builder: Moshi.Builder = Moshi.Builder().apply {
            // Existing custom factories go in before the enhancer's additions, so they take
            // precedence for any type both handle.
            this.factories.addAll(baseAdapters)
        }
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
