/*
 * Pairs a message type code with a factory for its Moshi adapter.
 */
package app.messaging.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

abstract class TypedMessageAdapter<T>(
    val type: Int,
    val adapterProvider: (Moshi) -> JsonAdapter<T>
)
