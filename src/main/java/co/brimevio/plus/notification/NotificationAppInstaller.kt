/*
 * Writes the downloaded APK into a cache folder, exposes it through the app's FileProvider and
 * starts an ACTION_VIEW on it. Download and start failures become an ActionException.
 */
package co.brimevio.plus.notification

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.config.network.RequestFactory
import app.notification.AppInstallerDependencies
import app.util.BrimevioStorage
import app.util.PackageUtils
import co.brimevio.plus.notification.actions.ActionException
import co.brimevio.plus.utils.HttpUtils
import java.io.File
import java.io.IOException

/** Downloads an app that a notification offers and hands it to the system's installer. */
class NotificationAppInstaller(
        private val context: Context,
        dependencies: AppInstallerDependencies,
        requestFactory: RequestFactory,
        packageUtils: PackageUtils,
        storage: BrimevioStorage
) {
    /** An ActionException when the download is refused or no installer takes the file. */
    fun install(url: String, packageName: String) {
        // The file is named after the package, so a later download of the same package overwrites
        // the earlier file.
        val file = File(File(context.cacheDir, "brimevio").apply { mkdirs() }, "$packageName.apk")
        try {
            file.writeBytes(HttpUtils().get(url))
        } catch (e: IOException) {
            throw ActionException("Downloading $packageName failed", e)
        }
        // The authority must match a provider that the app's manifest declares as
        // "<package>.fileprovider".
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        try {
            // NEW_TASK lets a non-activity context start the activity, and the read grant lets the
            // installer open the content URI.
            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: RuntimeException) {
            throw ActionException("Installing $packageName failed", e)
        }
    }
}
