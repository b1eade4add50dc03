package app.messaging.upstream

/** Holds the extra values gathered for a message (ExtrasConsumer adds to them). */
interface ExtrasHolder {
    val extras: MutableMap<String, Any?>?
}
