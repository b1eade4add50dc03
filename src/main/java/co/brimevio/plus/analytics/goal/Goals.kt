package co.brimevio.plus.analytics.goal

import app.analytics.goal.GoalType
import app.analytics.goal.ViewGoalData
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

// The goals the server registers (NewGoalMessage): [eventName] is the goal's name, [funnelKey] what
// reaches it, and [funnelKeys] the steps that must lead to it, the goal's own last.

/** Reached when the activity named [funnelKey] (its class name) shows. */
class ActivityReachGoal(
        @Json(name = "name") override val eventName: String,
        @Json(name = "key") override val funnelKey: String,
        @Json(name = "funnel") val funnelKeys: List<String> = emptyList(),
        @Json(name = "view_goals") override val viewGoals: Set<ViewGoal> = emptySet()
) : ViewGoalData() {
    override val goalType get() = GoalType.ACTIVITY_REACH
}

/** Reached when the fragment that [fragmentInfo] names for this version of the app shows; [funnelKey] names it for the server. */
class FragmentReachGoal(
        @Json(name = "name") override val eventName: String,
        @Json(name = "key") override val funnelKey: String,
        @Json(name = "fragment_info") val fragmentInfo: GoalMessageFragmentInfo,
        @Json(name = "funnel") val funnelKeys: List<String> = emptyList(),
        @Json(name = "view_goals") override val viewGoals: Set<ViewGoal> = emptySet()
) : ViewGoalData() {
    override val goalType get() = GoalType.FRAGMENT_REACH
}

/** Reached when the view whose id is named [funnelKey] is clicked. */
class ButtonClickGoal(
        @Json(name = "name") override val eventName: String,
        @Json(name = "key") override val funnelKey: String,
        @Json(name = "view_goals") override val viewGoals: Set<ViewGoal> = emptySet()
) : ViewGoalData() {
    override val goalType get() = GoalType.BUTTON_CLICK
}

class ActivityReachGoalJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ActivityReachGoal>(moshi, ActivityReachGoal::class.java)

class FragmentReachGoalJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<FragmentReachGoal>(moshi, FragmentReachGoal::class.java)

class ButtonClickGoalJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ButtonClickGoal>(moshi, ButtonClickGoal::class.java)
