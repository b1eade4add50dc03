package app.messaging.serialization

// Types that AppComponent declares and nothing uses yet: empty until a caller needs their members.

class BackoffFactory

class JsonAdapterCache
