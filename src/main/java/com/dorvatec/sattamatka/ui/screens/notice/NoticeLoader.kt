/*
 * Runs one load of notice banners: the current state is first marked as loading or refreshing,
 * then replaced by the repository's outcome, with raw failure messages turned into readable text.
 */
package com.dorvatec.sattamatka.ui.screens.notice

import com.dorvatec.sattamatka.domain.model.NoticeResult
import kotlinx.coroutines.flow.update

/**
 * Fetches the notice banners and publishes the result. While [showRefresh] is set, loaded
 * content stays visible and is only marked as refreshing.
 */
suspend fun NoticeViewModel.loadNotices(showRefresh: Boolean) {
    // Any other state, such as an error, stays shown during a refresh and turns Idle on a first
    // load.
    _uiState.update { current ->
        when {
            current is NoticeUiState.Loaded -> NoticeUiState.Loaded(current.serverTime, current.notices, loading = showRefresh)
            current is NoticeUiState.Loading -> NoticeUiState.Loading(showRefresh)
            else -> if (showRefresh) current else NoticeUiState.Idle
        }
    }
    when (val result = repository.fetchNotices(showRefresh = showRefresh)) {
        is NoticeResult.Success -> {
            _noticeCount.value = result.list.count
            if (result.list.notices.isEmpty()) {
                // An empty list is published as a finished Loading state, not as Loaded; the count
                // is still set above.
                _uiState.value = NoticeUiState.Loading(refreshing = false)
            } else {
                _uiState.value = NoticeUiState.Loaded(
                    serverTime = result.list.serverTime,
                    notices = result.list.notices,
                    loading = false,
                )
            }
        }
        is NoticeResult.Failure -> {
            _uiState.value = NoticeUiState.Error(
                friendlyNoticeError(result.message),
            )
        }
    }
}

/**
 * Checked in order, case-insensitively: "socket timeout" gets the timeout text, a blank message
 * gets the generic one, and anything else is shown as received.
 */
private fun friendlyNoticeError(msg: String): String = when {
    msg.contains("timeout", ignoreCase = true) -> "Connection timed out. Please try again."
    msg.contains("network", ignoreCase = true) -> "Network error. Check your connection."
    msg.contains("socket", ignoreCase = true) -> "Unable to connect to server."
    msg.isBlank() -> "Something went wrong. Please try again."
    else -> msg
}
