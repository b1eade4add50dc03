/*
 * Turns a fragment-reach goal into an upstream GoalReachedMessage for a given fragment container.
 * onGoalReached defers a FragmentReachCheck until subscription and runs it on the CPU scheduler.
 * The check completes without sending when the view goals are not reached or the funnel keys do
 * not match. It fails with AnalyticsException when GoalFunnels has no funnel for the container id.
 * Otherwise FragmentReachSender builds the message with the activity funnel and the container's
 * funnel and sends it with SOON priority.
 */
package app.analytics.goal

import app.session.SessionIdProvider
import app.config.SchedulerProvider
import app.messaging.upstream.PostOffice
import app.messaging.upstream.SendPriority
import app.util.log.Logger
import co.brimevio.plus.analytics.AnalyticsException
import co.brimevio.plus.analytics.messages.upstream.GoalReachedMessage
import io.reactivex.Completable
import util.goal.areViewGoalsReached
import util.goal.matchesFunnel
import util.goal.notFoundViewGoals
import util.goal.reachedViewGoalValues
import java.util.concurrent.Callable

internal class FragmentReachHandler(
    private val postOffice: PostOffice,
    private val sessionIdProvider: SessionIdProvider
) {
    /** Checks [goal], reached in [fragmentContainerId], once subscribed, on the CPU scheduler, and sends a GoalReachedMessage if it is reached. */
    fun onGoalReached(goal: FragmentReachGoalData, fragmentContainerId: String): Completable =
            Completable.defer(FragmentReachCheck(this, goal, fragmentContainerId)).subscribeOn(SchedulerProvider.cpuThread)

    private class FragmentReachCheck(
        private val handler: FragmentReachHandler,
        private val goal: FragmentReachGoalData,
        private val fragmentContainerId: String
    ) : Callable<Completable> {
        override fun call(): Completable {
            return when {
                !goal.viewGoals.areViewGoalsReached() -> Completable.complete()
                // A missing entry is reported as an error rather than a silent completion, and it
                // is checked before the match below, which looks up the same key.
                GoalFunnels.fragmentReachFunnels[fragmentContainerId] == null ->
                    Completable.error(AnalyticsException("Getting fragmentReachGoal fragment's funnel failed. The value is null", "Key" to fragmentContainerId))
                !goal.funnelKeys.matchesFunnel(GoalFunnels.fragmentReachFunnels[fragmentContainerId]) -> Completable.complete()
                else -> Completable.fromCallable(FragmentReachSender(this))
            }
        }

        private class FragmentReachSender(private val check: FragmentReachCheck) : Callable<Unit> {
            override fun call() {
                val goalsReached = check.goal.viewGoals.reachedViewGoalValues()
                val notFoundIds = check.goal.viewGoals.notFoundViewGoals()
                // The container's funnel is looked up again here with !!, relying on the earlier
                // null check for the same key.
                GoalReachedMessage(
                    check.handler.sessionIdProvider.sessionId,
                    GoalType.FRAGMENT_REACH,
                    check.goal.goalName,
                    goalsReached,
                    notFoundIds,
                    GoalFunnels.activityReachFunnel,
                    GoalFunnels.fragmentReachFunnels[check.fragmentContainerId]!!
                ).let {
                    Logger.info("Analytics", "Goal", "Fragment goal has been reached",
                        "Session Id" to check.handler.sessionIdProvider.sessionId)
                    check.handler.postOffice.send(it, SendPriority.SOON)
                }
            }
        }


    }
}
