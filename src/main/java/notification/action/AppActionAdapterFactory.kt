/*
 * Function object producing a fresh AppActionJsonAdapter from the supplied Moshi instance on each
 * call.
 */
package notification.action

import co.brimevio.plus.notification.actions.AppActionJsonAdapter
import com.squareup.moshi.Moshi

object AppActionAdapterFactory: (Moshi) -> AppActionJsonAdapter {
    override fun invoke(moshi: Moshi): AppActionJsonAdapter {
        return AppActionJsonAdapter(moshi)
    }
}
