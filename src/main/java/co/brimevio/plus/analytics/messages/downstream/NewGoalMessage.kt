/*
 * Carries the three kinds of goal to register; each list is empty when its key is missing from the
 * JSON.
 */
package co.brimevio.plus.analytics.messages.downstream

import app.messaging.upstream.TypedMessageAdapter
import co.brimevio.plus.analytics.goal.ActivityReachGoal
import co.brimevio.plus.analytics.goal.ButtonClickGoal
import co.brimevio.plus.analytics.goal.FragmentReachGoal
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Json

/** Goals the server registers; a goal with the name of one already registered takes its place. */
class NewGoalMessage(
        @Json(name = "activity_reach_goals") val activityReachGoals: List<ActivityReachGoal> = emptyList(),
        @Json(name = "fragment_reach_goals") val fragmentReachGoals: List<FragmentReachGoal> = emptyList(),
        @Json(name = "button_click_goals") val buttonClickGoals: List<ButtonClickGoal> = emptyList()
) {
    /**
     * Handles downstream messages of type 61, building the reflective adapter from the Moshi
     * passed to the lambda.
     */
    class Parser : TypedMessageAdapter<NewGoalMessage>(61, { ReflectiveJsonAdapter(it, NewGoalMessage::class.java) })
}
