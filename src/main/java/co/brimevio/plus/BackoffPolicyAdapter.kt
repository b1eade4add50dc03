package co.brimevio.plus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** How the wait before a task's next try grows. */
enum class BackoffPolicy { EXPONENTIAL, LINEAR }

/** A BackoffPolicy in JSON is its lower-case name. */
class BackoffPolicyAdapter {
    @ToJson
    fun toJson(policy: BackoffPolicy) = policy.name.lowercase()

    @FromJson
    fun fromJson(name: String) = BackoffPolicy.valueOf(name.uppercase())
}
