package app.notification.view

import app.messaging.upstream.PostOffice
import app.notification.NotificationScheduler
import app.notification.NotificationStatusReporter

/** Wired by NotificationComponent; the notification's build and actions call none of its members. */
class NotificationViewFactory(postOffice: PostOffice, scheduler: NotificationScheduler, statusReporter: NotificationStatusReporter)
