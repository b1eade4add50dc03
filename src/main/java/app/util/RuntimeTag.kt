/*
 * Moshi JSON qualifier; runtime retention lets Moshi find it when picking adapters.
 */
package app.util

@com.squareup.moshi.JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class RuntimeTag
