package app.util

/**
 * Moshi JSON qualifier, kept at runtime so Moshi can match it reflectively.
 */
@com.squareup.moshi.JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportingTag
