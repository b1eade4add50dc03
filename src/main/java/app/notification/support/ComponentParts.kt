/*
 * Two Provider factories build a new ImageDownloader and a new WakeLockConfig on every get(). They
 * take the Context, and HttpUtils, from their providers at that moment rather than at
 * construction.
 */
package app.notification.support

import android.content.Context
import co.brimevio.plus.notification.utils.ImageDownloader
import co.brimevio.plus.utils.HttpUtils
import javax.inject.Provider
import notification.support.WakeLockConfig

class ImageDownloaderProvider(private val context: Provider<Context>, private val httpUtils: Provider<HttpUtils>) : Provider<ImageDownloader> {
    override fun get() = ImageDownloader(context.get(), httpUtils.get())
}

class WakeLockConfigProvider(private val context: Provider<Context>) : Provider<WakeLockConfig> {
    override fun get() = WakeLockConfig(context.get())
}
