package co.brimevio.plus.messages.common

/** What the SDK reports of one installed app (PackageUtils.getApplicationDetail). */
data class ApplicationDetail(
        val packageName: String,
        val appVersion: String?,
        val installer: String,
        val firstInstallTime: Long,
        val lastUpdateTime: Long,
        val appName: String,
        val signatures: List<String>,
        val isSystemApp: Boolean
)
