package com.dorvatec.sattamatka.ui.screens.wins

import com.dorvatec.sattamatka.domain.model.WinRecord

/** The win history as shown: the filtered wins, the markets to filter by (id to name), the total. */
data class WinHistoryUiState(
    val wins: List<WinRecord> = emptyList(),
    val markets: Map<Long, String> = emptyMap(),
    val marketId: Long = 0L,
    val totalWin: Double = 0.0,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val hasMore: Boolean = true,
)
