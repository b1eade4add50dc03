package app.messaging.upstream

import app.util.RandomUtils
import co.brimevio.plus.messaging.UpstreamMessage
import io.reactivex.Completable

/**
 * Each instance gets a random id from randomString(15); done is transient, so it is left out of
 * serialization.
 */
abstract class UpstreamMessageBase(type: Int):
    UpstreamMessage(type, RandomUtils.randomString(15)) {
    @Transient
    var done = false

    abstract fun createJob(): Completable
}
