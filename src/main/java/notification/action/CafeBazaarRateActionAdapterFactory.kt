/*
 * Function object producing a fresh CafeBazaarRateActionJsonAdapter from the supplied Moshi
 * instance on each invocation.
 */
package notification.action

import co.brimevio.plus.notification.actions.CafeBazaarRateActionJsonAdapter
import com.squareup.moshi.Moshi

object CafeBazaarRateActionAdapterFactory: (Moshi) -> CafeBazaarRateActionJsonAdapter {
    override fun invoke(moshi: Moshi): CafeBazaarRateActionJsonAdapter {
        return CafeBazaarRateActionJsonAdapter(moshi)
    }
}
