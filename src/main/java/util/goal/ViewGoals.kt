package util.goal

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.analytics.goal.ViewType
import co.brimevio.plus.analytics.goal.ViewGoal

/** The view goals with the values their views show under [root] now. */
fun Set<ViewGoal>.readFrom(root: View): Set<ViewGoal> = mapTo(LinkedHashSet()) { goal ->
    val view = root.findViewById<View>(root.resources.getIdentifier(goal.id, "id", root.context.packageName))
            ?.takeIf { goal.viewType.type.isInstance(it) }
    goal.copy(currentValue = when (goal.viewType) {
        ViewType.TEXT_VIEW -> (view as TextView?)?.text?.toString()
        ViewType.SWITCH -> (view as CompoundButton?)?.isChecked?.toString()
    })
}

/** Whether each view that was found shows one of its target values (any value, without targets). */
fun Set<ViewGoal>.areViewGoalsReached() =
        all { it.currentValue == null || it.targetValues.isEmpty() || it.currentValue in it.targetValues }

/** The found views' values by id. */
fun Set<ViewGoal>.reachedViewGoalValues() = filter { it.currentValue != null }.associate { it.id to it.currentValue }

/** The ids of the views that were not found. */
fun Set<ViewGoal>.notFoundViewGoals() = filter { it.currentValue == null }.map { it.id }

/** Whether the funnel's last steps are these keys, in this order; no keys match any funnel there is. */
fun List<String>.matchesFunnel(funnel: List<String>?) = funnel != null && funnel.takeLast(size) == this
