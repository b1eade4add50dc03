/*
 * Reads details about installed packages through the PackageManager of the given context.
 * getApplicationDetail combines version data, installer source, app label, signature digests and
 * the launcher-visibility check into one ApplicationDetail. The other methods can also be called
 * on their own. Where a package argument is optional, it defaults to the context's own package.
 * For the exceptions each method catches, it returns null, false, an empty list or "direct"
 * instead of throwing.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import app.util.log.Logger
import co.brimevio.plus.messages.common.ApplicationDetail
import common.utils.CryptUtils
import java.security.MessageDigest

class PackageUtils(val context: Context) {
    /**
     * Returns null when the package is not installed; exceptions thrown while building the detail
     * are not caught here.
     */
    fun getApplicationDetail(packageName: String = context.packageName): ApplicationDetail? {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0).toApplicationDetail()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * A null argument means this app's own package; an unknown package gives null.
     */
    fun getVersionName(packageName: String? = null): String? {
        val packageManager = context.packageManager
        return try {
            packageManager?.getPackageInfo(packageName
                    ?: context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * The NewApi suppression covers longVersionCode, which is only read under the API 26 check
     * below.
     */
    @SuppressLint("NewApi")
    fun getVersionCode(packageName: String? = null): Long? {
        val packageManager = context.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Prioritize long version code function in api>=26
                try {
                    packageManager?.getPackageInfo(packageName
                            ?: context.packageName, 0)?.longVersionCode
                } catch (e: NoSuchMethodError) {
                    // Fallback to old version code
                    packageManager?.getPackageInfo(packageName
                            ?: context.packageName, 0)?.versionCode?.toLong()
                }
            } else {
                packageManager?.getPackageInfo(packageName
                        ?: context.packageName, 0)?.versionCode?.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Returns true when the launcher query finds no activity, or when a matching activity is
     * disabled by its component setting. Returns false when the query throws a
     * NullPointerException or nothing marks the app hidden.
     */
    fun isHiddenFromLauncher(packageName: String = context.packageName): Boolean {
        val pm = context.packageManager

        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setPackage(packageName)
        }

        // Disabled components are included in the query, so a disabled launcher activity is still
        // found and judged by its enabled state below rather than treated as missing.
        val resInfoList: List<ResolveInfo> = try {
            pm.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.MATCH_ALL
            )
        } catch (e: NullPointerException) {
            return false
        }
        // If packageName is installed and enabled, there should be non-empty resInfoList (0 otherwise)
        // unless it is hidden
        if (resInfoList.isEmpty()) {
            return true
        }
        for (info in resInfoList) {
            // Only activities belonging to this app's own package are examined, whatever
            // packageName was passed in.
            if (info.activityInfo.packageName == context.packageName) {
                val enabledSetting = context.packageManager.getComponentEnabledSetting(ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                // DEFAULT defers to the manifest's enabled flag, and DISABLED or
                // DISABLED_UNTIL_USED count as hidden. ENABLED and any other state fall through to
                // the next activity.
                when {
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT == enabledSetting ->
                        return !info.activityInfo.isEnabled
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED == enabledSetting ->
                        return true
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED == enabledSetting ->
                        return true
                }
            }
        }
        // Reached when no examined activity was found hidden.
        return false
    }

    /**
     * Returns a SHA digest of each signing certificate, Base64 encoded by CryptUtils.base64 and
     * upper-cased. Any exception, including one from a null signatures or signingInfo, is logged
     * and yields an empty list.
     */
    fun getAppSignatures(packageName: String): List<String> {
        try {
            val signatures: List<String>
            // Before API 28 the legacy signatures field is read. From API 28 on, signingInfo
            // supplies all current signers when there are several, or the signing certificate
            // history when there is a single signer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                signatures = packageInfo.signatures!!.map {
                    // A new MessageDigest is created per certificate, so each digest starts from a
                    // fresh state.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(it.toByteArray())
                    CryptUtils.base64(md.digest()).toUpperCase()
                }
            } else {
                val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = packageInfo.signingInfo!!
                signatures = if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map {
                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        CryptUtils.base64(md.digest()).toUpperCase()
                    }
                } else {
                    signingInfo.signingCertificateHistory.map {
                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        CryptUtils.base64(md.digest()).toUpperCase()
                    }
                }
            }
            return signatures
        } catch (e: Exception) {
            Logger.error("Failed to get App signature of $packageName. ", e)
        }
        return emptyList()
    }

    /**
     * Written as an extension so PackageInfo fields read unqualified while this class's context
     * stays reachable. applicationInfo must be non-null or the call throws. isSystemApp is filled
     * from the launcher-visibility check.
     */
    fun PackageInfo.toApplicationDetail(): ApplicationDetail {
        return ApplicationDetail(
                packageName = packageName,
                appVersion = versionName,
                installer = getInstallerSource(packageName),
                firstInstallTime = firstInstallTime,
                lastUpdateTime = lastUpdateTime,
                appName = context.packageManager.getApplicationLabel(applicationInfo!!).toString(),
                signatures = getAppSignatures(this.packageName),
                isSystemApp = isHiddenFromLauncher(this.packageName)
        )
    }

    /**
     * Falls back to "direct" when the platform reports no installer, or throws
     * IllegalArgumentException for an unknown package.
     */
    fun getInstallerSource(packageName: String): String {
        var installer = "direct"
        try {
            val source = context.packageManager.getInstallerPackageName(packageName)
            if (source != null) {
                installer = source
            }
        } catch (e: IllegalArgumentException) {
            Logger.warn("Utils", "Error getting installer source. Setting installer to direct")
        }
        return installer
    }
}
