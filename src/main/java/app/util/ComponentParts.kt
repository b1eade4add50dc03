package app.util

// Types that AppComponent declares and nothing uses yet: empty until a caller needs their members.

class DeviceIdProvider

class LocationTracker
