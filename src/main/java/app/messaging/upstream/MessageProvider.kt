package app.messaging.upstream

import io.reactivex.Single

/** Supplies values that a MessageBatch adds to its JSON object. */
interface MessageProvider {
    fun get(): Single<Map<String, Any>>
}
