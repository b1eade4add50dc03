/*
 * Fetches namespaced string or long values as RxJava Singles with defaults, and refreshes keys.
 */
package app.config

import io.reactivex.Single

interface RemoteConfigService {
	fun fetchString(namespace: String, key: String, default: String): Single<String>
	fun fetchLong(namespace: String, key: String, default: Long?): Single<Long>
	fun refresh(vararg keys: String)
}
