/*
 * Base type for view-based goals: goal type, event name, funnel key and view goals.
 */
package app.analytics.goal

import co.brimevio.plus.analytics.goal.ViewGoal

abstract class ViewGoalData {
    abstract val goalType: GoalType
    abstract val eventName: String
    abstract val funnelKey: String
    abstract val viewGoals: Set<ViewGoal>
}
