/*
 * Predicate deciding, per key and remote service, whether a value persists.
 */
package app.config

fun interface ConfigFilter {
	fun shouldPersist(key: String, service: RemoteConfigService): Boolean
}
