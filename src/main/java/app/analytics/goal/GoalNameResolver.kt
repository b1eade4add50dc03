package app.analytics.goal

import app.util.PackageUtils
import co.brimevio.plus.analytics.goal.GoalMessageFragmentInfo

internal class GoalNameResolver(
    applicationInfoHelper: PackageUtils
) {
    /**
     * Read only once, when the resolver is built.
     */
    val appId: Long? = applicationInfoHelper.getVersionCode()

    /**
     * Returns null if appId is null or namesByAppId has no entry for it.
     */
    fun getGoalName(goalMessageFragmentInfo: GoalMessageFragmentInfo): String? {
        return appId?.let {
            goalMessageFragmentInfo.namesByAppId[it]
        }
    }
}
