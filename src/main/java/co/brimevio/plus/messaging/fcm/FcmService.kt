/*
 * Forwards Firebase Cloud Messaging callbacks to the serializer registry of the AppComponent held
 * by ServiceLocator, and drops a callback when no component or registry is available. Received
 * messages go straight to handleMessage, while send errors, new tokens and sent confirmations are
 * wrapped in SerializerRegistry task objects and passed to CryptUtils.runTask.
 */
package co.brimevio.plus.messaging.fcm

import app.config.ServiceLocator
import app.core2.AppComponent
import app.messaging.serialization.SerializerRegistry
import common.utils.CryptUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {

    /**
     * Looked up on every callback, not cached, so each callback sees whatever the locator holds at
     * that moment.
     */
    private fun getCore() = ServiceLocator.instance.get(AppComponent::class.java)

    override fun onMessageReceived(message: RemoteMessage) {
        // This runs on the callback's own thread. The other callbacks hand their work to
        // CryptUtils.runTask.
        getCore()?.serializerRegistry?.handleMessage(message)
    }

    override fun onSendError(messageId: String, cause: Exception) {
        getCore()?.serializerRegistry?.let { CryptUtils.runTask(SerializerRegistry.SendError(it, messageId, cause)) }
    }

    override fun onDeletedMessages() {
        getCore()?.serializerRegistry?.let {

        }
    }

    override fun onNewToken(token: String) {
        getCore()?.serializerRegistry?.let {
            CryptUtils.runTask(
                SerializerRegistry.NewToken(
                    it,
                    token
                )
            )
        }
    }

    override fun onMessageSent(messageId: String) {
        getCore()?.serializerRegistry?.let {
            CryptUtils.runTask(
                SerializerRegistry.MessageSent(
                    it,
                    messageId
                )
            )
        }
    }
}
