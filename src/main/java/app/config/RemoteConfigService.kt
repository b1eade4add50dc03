package app.config

import j.c.r

interface RemoteConfigService {
	fun fetchString(namespace: String, key: String, default: String): r<String>
	/**
	 * Unlike fetchString, this default may be null.
	 */
	fun fetchLong(namespace: String, key: String, default: Long?): r<Long>
	/**
	 * Called with no keys, refresh receives an empty array.
	 */
	fun refresh(vararg keys: String)
}
