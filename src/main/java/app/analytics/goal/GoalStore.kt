package app.analytics.goal

import app.util.BrimevioStorage
import app.util.log.Logger
import co.brimevio.plus.analytics.goal.ActivityReachGoal
import co.brimevio.plus.analytics.goal.ButtonClickGoal
import co.brimevio.plus.analytics.goal.FragmentReachGoal
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * The goals the server registered, by name, kept in the SDK's storage across restarts, and the
 * data that the reach handlers check for each of them ([goalData]).
 */
internal class GoalStore(private val storage: BrimevioStorage, private val nameResolver: GoalNameResolver) {
    private val adapter = storage.jsonMapper.adapter<List<GoalRegistration>>(
            Types.newParameterizedType(List::class.java, GoalRegistration::class.java))
    val goals = ConcurrentHashMap<String, GoalRegistration>()
    val goalData = ConcurrentHashMap<String, Any>()

    init {
        storage.preferences.getString("analytics_goals", null)?.let { adapter.fromJson(it) }?.forEach { goals[it.eventName] = it }
        goals.values.forEach(::putData)
    }

    /** Keeps the goals as they are now. */
    fun syncGoals(goals: List<GoalRegistration>) = Completable.fromAction {
        storage.preferences.edit().putString("analytics_goals", adapter.toJson(this.goals.values.toList())).apply()
        Logger.debug("Analytics", "Goal", "Goals stored", "Count" to this.goals.size)
    }

    /** Builds the data that the handlers check for [goals]. */
    fun syncGoalData(goals: List<GoalRegistration>) = Completable.fromAction { goals.forEach(::putData) }

    private fun putData(goal: GoalRegistration) {
        goalData.remove(goal.eventName)
        when (goal) {
            is ActivityReachGoal -> ActivityReachGoalData(goal.eventName, goal.viewGoals, goal.funnelKeys, goal.funnelKey)
            // A fragment with no name for this version of the app can't be reached here.
            is FragmentReachGoal -> nameResolver.getGoalName(goal.fragmentInfo)?.let {
                FragmentReachGoalData(goal.eventName, goal.viewGoals, goal.funnelKeys, it)
            }
            is ButtonClickGoal -> ButtonClickGoalData(goal.eventName, goal.viewGoals, goal.funnelKey)
            else -> null
        }?.let { goalData[goal.eventName] = it }
    }

    class NewGoalAction(private val store: GoalStore) : Consumer<GoalRegistration> {
        override fun accept(goal: GoalRegistration) {
            store.goals[goal.eventName] = goal
        }
    }

    class GoalsUpdatedAction(private val store: GoalStore) : Action {
        override fun run() {
            Logger.info("Analytics", "Goal", "Goals updated", "Goals" to store.goals.keys.sorted())
        }
    }

    class RemoveGoalsCallable(private val store: GoalStore, private val goalNames: List<String>) : Callable<Unit> {
        override fun call() {
            goalNames.forEach {
                store.goals.remove(it)
                store.goalData.remove(it)
            }
            store.syncGoals(emptyList()).blockingAwait()
        }
    }
}
