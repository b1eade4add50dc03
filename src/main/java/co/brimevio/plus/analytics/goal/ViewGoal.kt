package co.brimevio.plus.analytics.goal

import app.analytics.goal.ViewType
import com.squareup.moshi.Json

/**
 * A view on a goal's screen, found by its id's name: the goal reports its value, and with
 * [targetValues] is reached only while the value is one of them. [currentValue] is the value read
 * when the goal was reached, null while the view was not found.
 */
data class ViewGoal(
        @Json(name = "view_type") val viewType: ViewType,
        @Json(name = "id") val id: String,
        @Json(name = "target_values") val targetValues: List<String> = emptyList(),
        @Transient val currentValue: String? = null
)

/** A fragment's class name in each version of the app (by version code), as the goal names it. */
class GoalMessageFragmentInfo(@Json(name = "names_by_app_id") val namesByAppId: Map<Long, String>)
