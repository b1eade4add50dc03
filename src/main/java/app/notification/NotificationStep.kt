package app.notification

/**
 * The steps of building a notification, in order; each is attempted at most its limit of times
 * (NotificationErrorTracker.hasReachedAttemptLimit).
 */
enum class NotificationStep { IMAGE, BUILD, PUBLISH }

/** What made a step fail. */
enum class NotificationError { DOWNLOAD_FAILED, OTHER }
