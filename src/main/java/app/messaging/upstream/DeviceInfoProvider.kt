package app.messaging.upstream

/** Declared by AppComponent; nothing uses it yet. */
class DeviceInfoProvider
