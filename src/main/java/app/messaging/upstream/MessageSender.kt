/*
 * Named sender contract: sending an envelope yields a Completable.
 */
package app.messaging.upstream

import io.reactivex.Completable

interface MessageSender {
    fun send(envelope: MessageEnvelope): Completable
    fun getName(): String
}
