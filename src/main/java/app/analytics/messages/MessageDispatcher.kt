/*
 * Turns goal messages into goal store work on the cpu scheduler. MessageDispatcher only holds the
 * post office and the goal manager, and each nested handler reaches the store through it. A
 * new-goal message adds each goal, syncs goals and then goal data, hooks the shown screen and
 * signals an update. A remove message removes goals by name.
 */
package app.analytics.messages

import app.analytics.goal.GoalManager
import app.analytics.goal.GoalRegistration
import app.analytics.goal.GoalStore
import app.config.SchedulerProvider
import app.messaging.upstream.PostOffice
import co.brimevio.plus.analytics.messages.downstream.NewGoalMessage
import co.brimevio.plus.analytics.messages.downstream.RemoveGoalMessage
import io.reactivex.Completable
import io.reactivex.Observable
import common.utils.subscribeLogged

internal class MessageDispatcher(
    val postOffice: PostOffice,
    val goalManager: GoalManager
) {
    internal class NewGoalMessageHandler(private  val dispatcher: MessageDispatcher) : (NewGoalMessage) -> Unit {
        override fun invoke(message: NewGoalMessage) {
            val goalManager = dispatcher.goalManager
            // Activity, fragment and button goals go into one list, so the adds, both syncs and
            // the update run once for all of them.
            val goals = mutableListOf<GoalRegistration>()
            goals.addAll(message.activityReachGoals)
            goals.addAll(message.fragmentReachGoals)
            goals.addAll(message.buttonClickGoals)

            // All goal store work for the new goals runs on the cpu scheduler
            val store = goalManager.store
            Observable.fromIterable(goals)
                .observeOn(SchedulerProvider.cpuThread)
                .subscribeOn(SchedulerProvider.cpuThread)
                .doOnNext(GoalStore.NewGoalAction(store))
                .ignoreElements()
                .andThen(store.syncGoals(goals))
                .andThen(store.syncGoalData(goals))
                .doOnComplete(goalManager::hookShownScreen)
                .doOnComplete(GoalStore.GoalsUpdatedAction(store))
                .subscribeLogged("Goal")
        }
    }

    internal class RemoveGoalMessageHandler(private val dispatcher: MessageDispatcher) : (RemoveGoalMessage) -> Unit {
        override fun invoke(message: RemoveGoalMessage) {
            Completable.fromCallable(GoalStore.RemoveGoalsCallable(dispatcher.goalManager.store, message.goalNames))
                .subscribeOn(SchedulerProvider.cpuThread)
                .observeOn(SchedulerProvider.cpuThread)
                .subscribeLogged("Goal")
        }
    }
}
