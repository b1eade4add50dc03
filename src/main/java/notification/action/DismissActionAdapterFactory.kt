/*
 * Function object producing a fresh DismissActionJsonAdapter from the supplied Moshi instance on
 * each call.
 */
package notification.action

import co.brimevio.plus.notification.actions.DismissActionJsonAdapter
import com.squareup.moshi.Moshi

object DismissActionAdapterFactory: (Moshi) -> DismissActionJsonAdapter {
    override fun invoke(moshi: Moshi): DismissActionJsonAdapter {
        return DismissActionJsonAdapter(moshi)
    }
}
