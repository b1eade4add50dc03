/*
 * Converts session fragments into message wrappers with the same names and times, and recurses
 * through subFragments so the nested tree keeps its shape. An empty input list gives an empty
 * result.
 */
package app.analytics.session2

import co.brimevio.plus.analytics.messages.upstream.SessionFragmentMessageWrapper
import co.brimevio.plus.analytics.session.SessionFragment

fun toMessageWrappers(fragments: List<SessionFragment>): List<SessionFragmentMessageWrapper> {
    val wrappedFragments = mutableListOf<SessionFragmentMessageWrapper>()
    fragments.forEach { sessionFragment ->
        val wrappedFragment = SessionFragmentMessageWrapper(
            name = sessionFragment.name,
            startTime = sessionFragment.startTime,
            endTime = sessionFragment.endTime,
            subFragments = mutableMapOf()
        )

        // A fragment with no children keeps its empty map. For example, a key with two child
        // fragments maps to a list of two converted wrappers.
        if (sessionFragment.subFragments.isNotEmpty()) {
            sessionFragment.subFragments.forEach { entry ->
                wrappedFragment.subFragments[entry.key] =
                    toMessageWrappers(entry.value)
            }
        }

        wrappedFragments.add(wrappedFragment)
    }

    return wrappedFragments
}
