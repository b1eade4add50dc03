package co.brimevio.plus.analytics.messages.upstream

import app.analytics.goal.GoalType
import app.messaging.upstream.UpstreamMessageBase
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable

/** A goal reached in the session [sessionId], with its views' values and the funnels as they were then. */
class GoalReachedMessage(
        val sessionId: String,
        val goalType: GoalType,
        val goalName: String,
        val viewGoalsReached: Map<String, String?>,
        val notFoundViewGoals: List<String>,
        activityFunnel: List<String>,
        fragmentFunnel: List<String>
) : UpstreamMessageBase(TYPE) {
    // Copies: the funnels go on growing while the message waits in the queue.
    val activityFunnel = activityFunnel.toList()
    val fragmentFunnel = fragmentFunnel.toList()

    override fun writeJson(moshi: Moshi, writer: JsonWriter) = moshi.adapter(Any::class.java).toJson(writer, mapOf(
            "session_id" to sessionId,
            "goal_type" to goalType.toString(),
            "goal_name" to goalName,
            "view_goals" to viewGoalsReached,
            "view_goals_not_found" to notFoundViewGoals,
            "activity_funnel" to activityFunnel,
            "fragment_funnel" to fragmentFunnel))

    override fun createJob(): Completable = Completable.complete()

    companion object {
        const val TYPE = 25
    }
}
