/*
 * A single-field message, read from its "goal_names" key.
 */
package co.brimevio.plus.analytics.messages.downstream

import app.messaging.upstream.TypedMessageAdapter
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Json

/** The names of the goals the server removes. */
class RemoveGoalMessage(@Json(name = "goal_names") val goalNames: List<String>) {
    /**
     * Handles downstream messages of type 62.
     */
    class Parser : TypedMessageAdapter<RemoveGoalMessage>(62, { ReflectiveJsonAdapter(it, RemoveGoalMessage::class.java) })
}
