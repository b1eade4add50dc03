/*
 * Function object producing a fresh DownloadAppActionJsonAdapter from the supplied Moshi instance
 * on each invocation.
 */
package notification.action

import co.brimevio.plus.notification.actions.DownloadAppActionJsonAdapter
import com.squareup.moshi.Moshi

object DownloadAppActionAdapterFactory: (Moshi) -> DownloadAppActionJsonAdapter {
    override fun invoke(moshi: Moshi): DownloadAppActionJsonAdapter {
        return DownloadAppActionJsonAdapter(moshi)
    }
}
