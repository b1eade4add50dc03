package app.advertising

/** Declared by AppComponent; nothing uses it yet. */
class AdvertisingIdProvider
