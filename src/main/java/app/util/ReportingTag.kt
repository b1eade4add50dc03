package app.util

/**
 * Runtime retention keeps the annotation visible to reflection at run time.
 */
@h.k.a.t
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportingTag
