package app.core

// Types that AppComponent declares and nothing uses yet: empty until a caller needs their members.

class ConfigManager

class PreferenceManager

class SessionManager
