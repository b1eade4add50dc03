package co.brimevio.plus.messaging

import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

/** Reads and writes the wrapper's fields by their names, with [moshi]'s adapters for their types. */
class PersistedUpstreamMessageWrapperJsonAdapter(moshi: Moshi) :
        ReflectiveJsonAdapter<PersistedUpstreamMessageWrapper>(moshi, PersistedUpstreamMessageWrapper::class.java)
