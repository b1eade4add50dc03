package app.messaging.serialization

/** Handles the messages that reach the SDK (AppComponent.serializerRegistry). */
class SerializerRegistry
