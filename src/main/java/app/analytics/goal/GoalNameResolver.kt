package app.analytics.goal

import app.util.PackageUtils
import co.brimevio.plus.analytics.goal.GoalMessageFragmentInfo

internal class GoalNameResolver(
    applicationInfoHelper: PackageUtils
) {
    /**
     * Read only once, when the resolver is built.
     */
    val versionCode: Long? = applicationInfoHelper.getVersionCode()

    /**
     * Returns null if versionCode is null or namesByAppId has no entry for it.
     */
    fun getGoalName(goalMessageFragmentInfo: GoalMessageFragmentInfo): String? {
        return versionCode?.let {
            goalMessageFragmentInfo.namesByAppId[it]
        }
    }
}
