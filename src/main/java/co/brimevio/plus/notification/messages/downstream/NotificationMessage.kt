package co.brimevio.plus.notification.messages.downstream

import app.messaging.upstream.TypedMessageAdapter
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import notification.action.ActionHandler

/**
 * A notification to show (downstream type 1): [icon] names a drawable (IconResolver), [imageUrl] a
 * picture and [soundUrl] a sound to fetch; [action] runs on a tap (the app opens without one), each
 * button's action on its click.
 */
class NotificationMessage(
        @Json(name = "message_id") val messageId: String,
        val title: String,
        val content: String,
        val icon: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "sound_url") val soundUrl: String? = null,
        val action: ActionHandler? = null,
        val buttons: List<Button> = emptyList()
) {
    class Button(val text: String, val action: ActionHandler)

    /** The id its build stats are kept under: the message's own id, which its status reports name. */
    val downstreamId get() = messageId

    class Parser : TypedMessageAdapter<NotificationMessage>(1, { NotificationMessageJsonAdapter(it) })
}

class NotificationMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<NotificationMessage>(moshi, NotificationMessage::class.java)
