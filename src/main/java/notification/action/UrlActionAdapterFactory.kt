/*
 * Function object producing a fresh UrlActionJsonAdapter from the supplied Moshi instance per
 * call.
 */
package notification.action

import co.brimevio.plus.notification.actions.UrlActionJsonAdapter
import com.squareup.moshi.Moshi

object UrlActionAdapterFactory: (Moshi) -> UrlActionJsonAdapter {
    override fun invoke(moshi: Moshi): UrlActionJsonAdapter {
        return UrlActionJsonAdapter(moshi)
    }
}
