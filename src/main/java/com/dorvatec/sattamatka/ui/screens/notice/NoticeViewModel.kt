/*
 * Holds the notices screen's state in two StateFlows and starts loads in viewModelScope. One load
 * starts at creation without the refresh flag, and one more starts for each refresh() with it. The
 * mutable flows are internal, so code outside this class in the same module can set them.
 */
package com.dorvatec.sattamatka.ui.screens.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvatec.sattamatka.domain.NoticeRepository
import com.dorvatec.sattamatka.domain.model.Notice
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** What the notice screen shows: Idle while the first load runs, Loading(false) when there are none. */
sealed class NoticeUiState {
    data object Idle : NoticeUiState()
    data class Loading(val refreshing: Boolean) : NoticeUiState()
    /**
     * loading marks a reload over notices already on screen; the screen fades them instead of
     * clearing them.
     */
    data class Loaded(val serverTime: String, val notices: List<Notice>, val loading: Boolean) : NoticeUiState()
    data class Error(val message: String) : NoticeUiState()
}

/** The notice banners and the count of unseen ones; loading is in NoticeLoader. */
@HiltViewModel
class NoticeViewModel @Inject constructor(
    val repository: NoticeRepository,
) : ViewModel() {
    /**
     * Starts at Idle, which the screen shows as loading, so the first frame never reads as an
     * empty list.
     */
    internal val _uiState = MutableStateFlow<NoticeUiState>(NoticeUiState.Idle)
    val uiState: StateFlow<NoticeUiState> = _uiState.asStateFlow()
    internal val _noticeCount = MutableStateFlow(0)
    val noticeCount: StateFlow<Int> = _noticeCount.asStateFlow()

    init {
        viewModelScope.launch { loadNotices(showRefresh = false) }
    }

    /**
     * Each call launches its own coroutine and does not cancel a load that is already running.
     */
    fun refresh() {
        viewModelScope.launch { loadNotices(showRefresh = true) }
    }
}
