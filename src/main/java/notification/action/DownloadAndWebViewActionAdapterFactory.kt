/*
 * Function object producing a fresh DownloadAndWebViewActionJsonAdapter from the supplied Moshi
 * instance each time it is invoked.
 */
package notification.action

import co.brimevio.plus.notification.actions.DownloadAndWebViewActionJsonAdapter
import com.squareup.moshi.Moshi

object DownloadAndWebViewActionAdapterFactory: (Moshi) -> DownloadAndWebViewActionJsonAdapter {
    override fun invoke(moshi: Moshi): DownloadAndWebViewActionJsonAdapter {
        return DownloadAndWebViewActionJsonAdapter(moshi)
    }
}
