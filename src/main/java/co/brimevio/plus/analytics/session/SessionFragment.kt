package co.brimevio.plus.analytics.session

/** A fragment shown in a session, from [startTime] to [endTime] (millis), with the fragments shown inside it by container. */
class SessionFragment(
        val name: String,
        val startTime: Long,
        val endTime: Long?,
        val subFragments: Map<String, List<SessionFragment>>
)
