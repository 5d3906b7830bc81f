/*
 * Wraps the private "app_prefs" shared preferences. Language and the notifications switch are each
 * also exposed as a StateFlow: the flow starts from the stored value, and each setter writes the
 * preference and then updates the flow. The flows only see writes made through this instance.
 */
package com.dorvatec.sattamatka.data.prefs

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's settings, kept in shared preferences. */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * Defaults to "en" when the key is missing or holds null.
     */
    private val _lang = MutableStateFlow(prefs.getString("lang", "en") ?: "en")
    val lang: StateFlow<String> = _lang.asStateFlow()

    suspend fun setLang(code: String) {
        // commit writes to disk synchronously on the calling thread before the flow changes, so
        // collectors only see a language that was already saved.
        prefs.edit().putString("lang", code).commit()
        _lang.value = code
    }

    private val _notificationsEnabled = MutableStateFlow(prefs.getBoolean("notifications", true))
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    fun setNotificationsEnabled(on: Boolean) {
        // apply writes in the background, so the flow may change before the value reaches disk.
        prefs.edit().putBoolean("notifications", on).apply()
        _notificationsEnabled.value = on
    }

    /** The id of the newest notification the user has seen. */
    var lastSeenNotification: Long
        get() = prefs.getLong("last_seen_notification", 0)
        set(value) = prefs.edit().putLong("last_seen_notification", value).apply()
}
