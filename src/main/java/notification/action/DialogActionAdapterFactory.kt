/*
 * Function object producing a fresh DialogActionJsonAdapter from the supplied Moshi instance on
 * each call.
 */
package notification.action

import co.brimevio.plus.notification.actions.DialogActionJsonAdapter
import com.squareup.moshi.Moshi

object DialogActionAdapterFactory: (Moshi) -> DialogActionJsonAdapter {
    override fun invoke(moshi: Moshi): DialogActionJsonAdapter {
        return DialogActionJsonAdapter(moshi)
    }
}
