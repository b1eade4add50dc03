package app.core

import co.brimevio.plus.BackoffPolicyAdapter
import co.brimevio.plus.messaging.ResponseMessage
import co.brimevio.plus.messaging.UpstreamMessageState
import co.brimevio.plus.utils.NetworkType
import com.squareup.moshi.Moshi

object MoshiAdaptersInitializer : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // Moshi tries added factories in the order they are added, so this factory's types are
        // resolved before the adapters below.
        builder.add(MessageAdapterFactory)
        builder.add(ResponseMessage.Status.Adapter())
        builder.add(UpstreamMessageState.Adapter())
        builder.add(NetworkType.Adapter())
        builder.add(BackoffPolicyAdapter())
    }
}
