package app.notification

/**
 * Outcomes of handling a notification, each paired with a fixed integer statusCode.
 */
enum class NotificationStatus(val statusCode: Int) {
    PUBLISHED(1), FAILED(2),

    APP_DISABLED(3),
    SYSTEM_DISABLED(4),
    BRIMEVIO_DISABLED(5),

    PARSE_FAILED(6),
    NOT_PUBLISHED_OTK(7),
    NOT_PUBLISHED_UPDATE(8),

    EXPIRED(9)
}
