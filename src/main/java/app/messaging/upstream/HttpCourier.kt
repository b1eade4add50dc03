package app.messaging.upstream

import app.config.JsonMapper
import app.config.network.RequestFactory
import co.brimevio.plus.utils.HttpUtils
import io.reactivex.Completable

/** Sends a parcel as JSON in one HTTP request to the SDK's server; completes when the server takes it. */
class HttpCourier(
        private val httpUtils: HttpUtils,
        private val requestFactory: RequestFactory,
        private val jsonMapper: JsonMapper
) : MessageSender {
    override fun send(envelope: MessageEnvelope): Completable = Completable.defer {
        httpUtils.send(requestFactory.upstream(jsonMapper.adapter(MessageEnvelope::class.java).toJson(envelope)))
    }

    override fun getName() = "http"
}
