/*
 * Sends a GoalReachedMessage for a button-click goal once its view goals are reached, with no
 * funnel check and empty funnel lists. The reach check is deferred until subscription and runs on
 * the CPU scheduler. The debug line is written as soon as onGoalReached is called, even if the
 * result is never subscribed.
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
import util.goal.notFoundViewGoals
import util.goal.reachedViewGoalValues

internal class ButtonClickHandler(
    private val postOffice: PostOffice,
    private val sessionIdProvider: SessionIdProvider
) {
    fun onGoalReached(goal: ButtonClickGoalData): Completable {
        Logger.debug("Analytics", "Goal", "Checking whether button goal has been reached")
        // Because of the defer, each subscription re-reads goal.viewGoals, so subscribing twice
        // repeats the check and can send the message twice.
        return Completable.defer {
            when {
                !goal.viewGoals.areViewGoalsReached() -> Completable.complete()
                else -> {
                    Completable.fromCallable {
                        val goalsReached = goal.viewGoals.reachedViewGoalValues()
                        val notFoundIds = goal.viewGoals.notFoundViewGoals()
                        // Both funnel list arguments are empty for button goals, unlike the
                        // activity and fragment handlers.
                        GoalReachedMessage(
                            sessionIdProvider.sessionId,
                            GoalType.BUTTON_CLICK,
                            goal.goalName,
                            goalsReached,
                            notFoundIds,
                            emptyList(),
                            emptyList()
                        ).let {
                            Logger.info("Analytics", "Goal", "Button goal has been reached",
                                "Session Id" to sessionIdProvider.sessionId)
                            postOffice.send(it, SendPriority.SOON)
                        }
                    }
                }
            }
            }.subscribeOn(SchedulerProvider.cpuThread)
    }
}
