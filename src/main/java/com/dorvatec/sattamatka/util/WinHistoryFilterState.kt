/*
 * Turns the stored win history and the chosen market into what the screen shows, filtering in
 * memory over the wins loaded so far.
 */
package com.dorvatec.sattamatka.util

import com.dorvatec.sattamatka.domain.model.WinRecord
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryUiState

/** What the win history holds: the wins loaded so far, paging, and the market filter (0 = all). */
data class WinHistoryFilterState(
    val wins: List<WinRecord> = emptyList(),
    val marketId: Long = 0L,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val hasMore: Boolean = true,
    val currentPage: Int = 0,
) {
    /** The wins of the chosen market and their total; the filter offers every market won in. */
    fun toUiState(): WinHistoryUiState {
        // Example: wins of 100 and 25 in market 1 and 50 in market 2, with marketId 1, show two
        // wins and a totalWin of 125.
        val shown = wins.filter { marketId == 0L || it.marketId == marketId }
        // markets is built from all loaded wins, not only the shown ones, so the other markets can
        // still be chosen. When an id repeats, the last name seen is kept.
        return WinHistoryUiState(
            wins = shown,
            markets = wins.associate { it.marketId to it.marketName },
            marketId = marketId,
            totalWin = shown.sumOf { it.winAmount },
            isLoading = isLoading,
            errorMessage = errorMessage,
            hasMore = hasMore,
        )
    }
}
