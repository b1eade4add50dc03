/*
 * Function object producing a fresh WebViewActionJsonAdapter from the supplied Moshi instance on
 * each call.
 */
package notification.action

import co.brimevio.plus.notification.actions.WebViewActionJsonAdapter
import com.squareup.moshi.Moshi

object WebViewActionAdapterFactory: (Moshi) -> WebViewActionJsonAdapter {
    override fun invoke(moshi: Moshi): WebViewActionJsonAdapter {
        return WebViewActionJsonAdapter(moshi)
    }
}
