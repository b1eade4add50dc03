/*
 * Describes a fragment's place in a session: its activity and its chain of parent fragments. The
 * constructor derives a container id and a nesting depth from that chain. A lazily computed flag,
 * based on remote config, decides whether the fragment is recorded. Equality uses the container
 * id, so the same fragment under different parents counts as distinct.
 */
package app.analytics.session

import app.config.ServiceLocator
import app.core2.AppComponent

class SessionFragmentInfo (
    val fragmentName: String,
    val fragmentId: String,
    val activityName: String,
    val parentFragment: SessionFragmentInfo?
) {
    /**
     * For example, activity "Main", fragment "f3", parent "f2" and grandparent "f1" give
     * "Main_f3_f2_f1_". A root fragment gives "Main_f3_".
     */
    val containerId: String = "$activityName${"_"}$fragmentId${"_"}${getParentsIds()}"

    /**
     * A root is 0, because a null parent makes run yield 0. Each level of nesting adds 1.
     */
    val parentsCount: Int = parentFragment?.parentsCount.run { this?.plus(1) ?: 0 }

    fun getParentsIds(): String {
        var parentsIds = ""

        var parent = this.parentFragment

        while (parent != null){
            parentsIds += "${parent.fragmentId}${"_"}"

            parent = parent.parentFragment
        }

        return parentsIds
    }

    /**
     * Computed once and cached; without an AppComponent (and its config) every fragment is added.
     */
    val shouldBeAddedToSession: Boolean by lazy {
        val appComponent: AppComponent? = ServiceLocator.get(AppComponent::class.java)

        // When the flag is on, fragments with depth below the limit (default 2, so only roots and
        // their children) are included, unless they are in the exception list. When the flag is
        // off, only listed containers are included.
        appComponent?.apiConfig?.let {
            (it.get("session_fragment_flow_enabled", true)     // The flag is enabled
                    && parentsCount < it.get("session_fragment_flow_depth_limit", 2)
                    && !it.get("session_fragment_flow_exception_list", emptyList<String>()).contains(containerId)) // not in exception list
                    ||
                    (!it.get("session_fragment_flow_enabled", true)    // The flag is disabled
                            && it.get("session_fragment_flow_exception_list", emptyList<String>()).contains(containerId)) // but is in exception list
        } ?: true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionFragmentInfo

        if (fragmentName != other.fragmentName) return false
        if (fragmentId != other.fragmentId) return false
        if (activityName != other.activityName) return false
        // This compares ancestor ids indirectly, because parentFragment itself is not compared.
        if (containerId != other.containerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fragmentName.hashCode()
        result = 31 * result + fragmentId.hashCode()
        result = 31 * result + activityName.hashCode()
        result = 31 * result + containerId.hashCode()
        return result
    }
}
