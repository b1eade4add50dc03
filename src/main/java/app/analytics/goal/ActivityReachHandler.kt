/*
 * Turns an activity-reach goal into an upstream GoalReachedMessage when its view goals are reached
 * and its funnel keys match the shared activity funnel. onGoalReached wraps an ActivityReachCheck
 * in Completable.defer, so nothing is evaluated until subscription, and it runs on the CPU
 * scheduler. The check returns an already completed Completable when either condition fails.
 * Otherwise it returns one built from ActivityReachSender, which reaches the session id and
 * PostOffice through its back-reference and sends with SOON priority.
 */
package app.analytics.goal

import app.session.SessionIdProvider
import app.config.SchedulerProvider
import app.messaging.upstream.PostOffice
import app.messaging.upstream.SendPriority
import app.util.log.Logger
import co.brimevio.plus.analytics.messages.upstream.GoalReachedMessage
import io.reactivex.Completable
import util.goal.areViewGoalsReached
import util.goal.matchesFunnel
import util.goal.notFoundViewGoals
import util.goal.reachedViewGoalValues
import java.util.concurrent.Callable

internal class ActivityReachHandler(
    private val postOffice: PostOffice,
    private val sessionIdProvider: SessionIdProvider
) {
    /** Checks [goal] once subscribed, on the CPU scheduler, and sends a GoalReachedMessage if it is reached. */
    fun onGoalReached(goal: ActivityReachGoalData): Completable =
            Completable.defer(ActivityReachCheck(this, goal)).subscribeOn(SchedulerProvider.cpuThread)

    private class ActivityReachCheck(
        private val handler: ActivityReachHandler,
        private val goal: ActivityReachGoalData
    ) : Callable<Completable> {
        override fun call(): Completable {
            return when {
                // Conditions are tested in order, so a failed view check skips the funnel
                // comparison.
                !goal.viewGoals.areViewGoalsReached() -> Completable.complete()
                !goal.funnelKeys.matchesFunnel(GoalFunnels.activityReachFunnel) -> Completable.complete()
                else -> Completable.fromCallable(ActivityReachSender(this))
            }
        }

        private class ActivityReachSender(private val check: ActivityReachCheck) : Callable<Unit> {
            override fun call() {
                // Reached values and not-found ids are read from viewGoals when the message is
                // sent, not when the check ran.
                val goalsReached = check.goal.viewGoals.reachedViewGoalValues()
                val notFoundIds = check.goal.viewGoals.notFoundViewGoals()
                GoalReachedMessage(
                    check.handler.sessionIdProvider.sessionId,
                    GoalType.ACTIVITY_REACH,
                    check.goal.goalName,
                    goalsReached,
                    notFoundIds,
                    GoalFunnels.activityReachFunnel,
                    emptyList()
                ).let {
                    Logger.info("Analytics", "Goal", "Activity goal has been reached",
                        "Session Id" to check.handler.sessionIdProvider.sessionId)

                    check.handler.postOffice.send(it, SendPriority.SOON)
                }
            }
        }


    }
}
