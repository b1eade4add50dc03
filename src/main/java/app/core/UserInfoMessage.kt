package app.core

import app.messaging.upstream.UpstreamMessageBase
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable

/** The user's values or tags as the app set them (DeviceInfo, TagUpdateAction), for the SDK's server. */
class UserInfoMessage(private val data: Map<String, Any?>) : UpstreamMessageBase(TYPE) {
    override fun writeJson(moshi: Moshi, writer: JsonWriter) = moshi.adapter(Any::class.java).toJson(writer, data)

    override fun createJob(): Completable = Completable.complete()

    companion object {
        const val TYPE = 12
    }
}
