/*
 * Function object producing a fresh FallbackActionJsonAdapter from the supplied Moshi instance on
 * each call.
 */
package notification.action

import co.brimevio.plus.notification.actions.FallbackActionJsonAdapter
import com.squareup.moshi.Moshi

object FallbackActionAdapterFactory: (Moshi) -> FallbackActionJsonAdapter {
    override fun invoke(moshi: Moshi): FallbackActionJsonAdapter {
        return FallbackActionJsonAdapter(moshi)
    }
}
