/*
 * Function object producing a fresh IntentActionJsonAdapter from the supplied Moshi instance on
 * each call.
 */
package notification.action

import co.brimevio.plus.notification.actions.IntentActionJsonAdapter
import com.squareup.moshi.Moshi

object IntentActionAdapterFactory: (Moshi) -> IntentActionJsonAdapter {
    override fun invoke(moshi: Moshi): IntentActionJsonAdapter {
        return IntentActionJsonAdapter(moshi)
    }
}
