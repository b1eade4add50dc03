package app.core

/** The SDK's scheduled tasks (AppComponent.taskScheduler). */
class TaskScheduler
