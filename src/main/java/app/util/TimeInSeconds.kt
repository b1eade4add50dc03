/*
 * Moshi qualifier; TimeUnitAdapterFactory reads and writes annotated TimeSpan values in seconds.
 */
package app.util

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class TimeInSeconds
