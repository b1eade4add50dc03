/*
 * Registers polymorphic JSON handling for ViewGoalData on a Moshi builder. One
 * RuntimeJsonAdapterFactory is set up with the "goal_type" label, and the three goal subtypes are
 * registered on it. The object is itself a function over Moshi.Builder, so a caller applies it to
 * a builder before building.
 */
package app.analytics.session

import app.analytics.goal.ActivityReachAdapterFactory
import app.analytics.goal.ButtonClickGoalAdapterCreator
import app.analytics.goal.FragmentReachGoalAdapterCreator
import app.analytics.goal.GoalType
import app.analytics.goal.ViewGoalData
import co.brimevio.plus.analytics.goal.ActivityReachGoal
import co.brimevio.plus.analytics.goal.ButtonClickGoal
import co.brimevio.plus.analytics.goal.FragmentReachGoal
import co.brimevio.plus.utils.moshi.RuntimeJsonAdapterFactory
import com.squareup.moshi.Moshi

internal object GoalTypeRegistrar: (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        // Each subtype below is keyed by the toString() of its GoalType constant and paired with
        // its own adapter creator.
        val factory = RuntimeJsonAdapterFactory.of(ViewGoalData::class.java, "goal_type")
        factory.registerSubtype<ActivityReachGoal>(GoalType.ACTIVITY_REACH.toString(), ActivityReachGoal::class.java, ActivityReachAdapterFactory)
        factory.registerSubtype<FragmentReachGoal>(GoalType.FRAGMENT_REACH.toString(), FragmentReachGoal::class.java, FragmentReachGoalAdapterCreator)
        factory.registerSubtype<ButtonClickGoal>(GoalType.BUTTON_CLICK.toString(), ButtonClickGoal::class.java, ButtonClickGoalAdapterCreator)

        // The factory goes on the builder only after all three subtypes are registered on it.
        builder.add(factory)
    }
}
