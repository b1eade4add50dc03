package app.core

import android.content.SharedPreferences

/** The SDK's scheduled tasks (AppComponent.taskScheduler), with the user's [tags] that TagUpdateAction keeps in [preferences]. */
class TaskScheduler(private val preferences: SharedPreferences) {
    val tags: MutableMap<String, String> = preferences.getStringSet("user_tags", emptySet())!!
            .associateTo(mutableMapOf()) { it.substringBefore(":") to it.substringAfter(":") }

    fun saveTags() = preferences.edit().putStringSet("user_tags", tags.map { "${it.key}:${it.value}" }.toSet()).apply()
}
