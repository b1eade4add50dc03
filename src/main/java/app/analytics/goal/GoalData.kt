package app.analytics.goal

import co.brimevio.plus.analytics.goal.ViewGoal

// What the reach handlers check for each registered goal (GoalStore.syncGoalData).

/** One goal as the server registers it: the three kinds of ViewGoalData. */
typealias GoalRegistration = ViewGoalData

data class ActivityReachGoalData(val goalName: String, val viewGoals: Set<ViewGoal>, val funnelKeys: List<String>, val activityName: String)

data class FragmentReachGoalData(val goalName: String, val viewGoals: Set<ViewGoal>, val funnelKeys: List<String>, val fragmentName: String)

data class ButtonClickGoalData(val goalName: String, val viewGoals: Set<ViewGoal>, val buttonId: String)
