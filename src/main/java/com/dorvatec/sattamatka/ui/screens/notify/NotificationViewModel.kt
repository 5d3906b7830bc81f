/*
 * Loads notifications from NotificationRepository into one NotificationUiState flow and tracks
 * which ones are new through a stored last-seen id. Each load marks items as new against the id
 * stored before it, then advances the stored id to the newest. A second load therefore marks none
 * of the same items as new. The enabled switch is read and written through appConfig, separately
 * from the list.
 */
package com.dorvatec.sattamatka.ui.screens.notify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import com.dorvatec.sattamatka.domain.NotificationRepository
import com.dorvatec.sattamatka.domain.model.AppNotification
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The notification list; [lastSeenId] is the newest one seen before this load (newer ones are new). */
data class NotificationUiState(
    val items: List<AppNotification> = emptyList(),
    val lastSeenId: Long = 0,
    val isLoading: Boolean = true,
    val error: String? = null,
)

/** The notifications and their settings: on or off (appConfig) and the last one seen (preferences). */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val appConfig: AppPreferences,
    private val preferences: AppPreferences,
    private val repository: NotificationRepository,
) : ViewModel() {
    /**
     * Starts with isLoading true, so the screen shows its placeholder before init's load has
     * begun.
     */
    private val _state = MutableStateFlow(NotificationUiState())
    val state: StateFlow<NotificationUiState> = _state.asStateFlow()
    val enabled: StateFlow<Boolean> = appConfig.notificationsEnabled

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Clears a previous error but keeps the items, so a retry shows the loading body
            // rather than the old error.
            _state.update { it.copy(isLoading = true, error = null) }
            when (val result = repository.notifications()) {
                is ApiResult.Success -> {
                    // Sorting by id descending puts the highest id first, which the update of the
                    // stored id below reads.
                    val items = result.data.sortedByDescending { it.id }
                    // The state takes the stored id before it is advanced on the next line;
                    // reading it afterwards would mark nothing as new.
                    _state.value = NotificationUiState(items, preferences.lastSeenNotification, isLoading = false)
                    // maxOf keeps the stored id from going backwards when the server returns only
                    // older items, and an empty list leaves it unchanged. Example: stored 5 and
                    // newest 7 gives 7; stored 9 and newest 7 keeps 9.
                    items.firstOrNull()?.let { preferences.lastSeenNotification = maxOf(it.id, preferences.lastSeenNotification) }
                }
                is ApiResult.Error -> _state.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }

    fun setEnabled(on: Boolean) = appConfig.setNotificationsEnabled(on)
}
