package app.analytics.goal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.session.SessionFragmentInfo
import app.messaging.upstream.PostOffice
import app.session.SessionIdProvider
import common.utils.subscribeLogged
import java.lang.ref.WeakReference
import util.goal.readFrom

/**
 * Runs the reach handlers for the goals in [store] as the app is used: its activity and fragment
 * lifecycle callbacks (registered at the SDK's start) add each activity and fragment that shows to
 * the funnels and check the goals it reaches, and a click hook on the views that button goals name
 * (on each screen as it resumes, and on the one that shows when the goals change) checks those when
 * they are clicked.
 */
internal class GoalManager(
        val store: GoalStore,
        postOffice: PostOffice,
        sessionIdProvider: SessionIdProvider
) : Application.ActivityLifecycleCallbacks {
    private val activityReachHandler = ActivityReachHandler(postOffice, sessionIdProvider)
    private val fragmentReachHandler = FragmentReachHandler(postOffice, sessionIdProvider)
    private val buttonClickHandler = ButtonClickHandler(postOffice, sessionIdProvider)
    private var shown: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
    }

    override fun onActivityResumed(activity: Activity) {
        shown = WeakReference(activity)
        val name = activity.javaClass.name
        GoalFunnels.activityReachFunnel.add(name)
        val root = activity.window.decorView
        store.goalData.values.filterIsInstance<ActivityReachGoalData>().filter { it.activityName == name }.forEach {
            activityReachHandler.onGoalReached(it.copy(viewGoals = it.viewGoals.readFrom(root))).subscribeLogged("Goal")
        }
        hookButtons(root)
    }

    private inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            val view = f.view ?: return
            val info = sessionFragmentInfo(f)
            if (info.shouldBeAddedToSession) {
                GoalFunnels.fragmentReachFunnels[info.containerId] = GoalFunnels.fragmentReachFunnels[info.containerId].orEmpty() + info.fragmentName
            }
            store.goalData.values.filterIsInstance<FragmentReachGoalData>().filter { it.fragmentName == info.fragmentName }.forEach {
                fragmentReachHandler.onGoalReached(it.copy(viewGoals = it.viewGoals.readFrom(view)), info.containerId).subscribeLogged("Goal")
            }
            hookButtons(view)
        }
    }

    /** A fragment as a session counts it: its container view's id names it within its activity and parents. */
    private fun sessionFragmentInfo(f: Fragment): SessionFragmentInfo = SessionFragmentInfo(
            f.javaClass.name,
            runCatching { f.resources.getResourceEntryName(f.id) }.getOrNull() ?: f.tag ?: "",
            f.requireActivity().javaClass.name,
            f.parentFragment?.let { sessionFragmentInfo(it) })

    /** Hooks the views that the goals name on the screen that shows, which resumed before they came. */
    fun hookShownScreen() {
        shown?.get()?.let { activity -> activity.runOnUiThread { hookButtons(activity.window.decorView) } }
    }

    private fun hookButtons(root: View) {
        store.goalData.values.filterIsInstance<ButtonClickGoalData>().forEach {
            val button = root.findViewById<View>(root.resources.getIdentifier(it.buttonId, "id", root.context.packageName))
            if (button != null && button.accessibilityDelegate !is ClickHook) {
                button.accessibilityDelegate = ClickHook(button.accessibilityDelegate)
            }
        }
    }

    /** Sees each click of its view (View.performClick reports it to the view's accessibility delegate) and checks the button goals that name the view. */
    private inner class ClickHook(private val previous: View.AccessibilityDelegate?) : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                val id = host.resources.getResourceEntryName(host.id)
                store.goalData.values.filterIsInstance<ButtonClickGoalData>().filter { it.buttonId == id }.forEach {
                    buttonClickHandler.onGoalReached(it.copy(viewGoals = it.viewGoals.readFrom(host.rootView))).subscribeLogged("Goal")
                }
            }
            previous?.sendAccessibilityEvent(host, eventType) ?: super.sendAccessibilityEvent(host, eventType)
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (shown?.get() === activity) shown = null
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
