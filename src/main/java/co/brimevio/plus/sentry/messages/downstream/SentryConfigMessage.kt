package co.brimevio.plus.sentry.messages.downstream

import app.util.config.ConfigValue
import com.squareup.moshi.Json

/** The Sentry settings a config message holds; a field it lacks is null. [reportInterval] is in hours. */
class SentryConfigMessage(
        @Json(name = "sentry_enabled") val enabled: Boolean? = null,
        @Json(name = "sentry_dsn") val dsn: String? = null,
        @Json(name = "sentry_level") val level: ConfigValue? = null,
        @Json(name = "sentry_report_interval") val reportInterval: Int? = null
)
