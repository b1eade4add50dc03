package co.brimevio.plus.analytics.messages.upstream

import com.squareup.moshi.Json

/** A SessionFragment as a message to the server writes it (toMessageWrappers). */
class SessionFragmentMessageWrapper(
        @Json(name = "name") val name: String,
        @Json(name = "start_time") val startTime: Long,
        @Json(name = "end_time") val endTime: Long?,
        @Json(name = "fragment_flows") val subFragments: MutableMap<String, List<SessionFragmentMessageWrapper>>
)
