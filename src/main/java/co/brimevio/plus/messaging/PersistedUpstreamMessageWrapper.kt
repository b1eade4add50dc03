package co.brimevio.plus.messaging

import app.messaging.upstream.SendPriority
import app.util.TimeSpan

/** A queued message as MessageStore keeps it in its preferences, its body as [data]. */
class PersistedUpstreamMessageWrapper(
        val type: Int,
        val id: String,
        val sendPriority: SendPriority,
        val data: Any,
        val retryLimit: Int,
        val courierName: String?,
        val storeInfo: TimeSpan?,
        val state: UpstreamMessageState,
        val courierAttempts: Map<String, Int>,
        val expireAfter: TimeSpan
)
