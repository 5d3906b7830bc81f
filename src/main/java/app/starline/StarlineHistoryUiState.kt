/*
 * Holds one immutable snapshot of paged bet history. The defaults mean loading, with no page
 * fetched yet.
 */
package app.starline

import com.dorvatec.sattamatka.data.starline.dto.StarlineBet

data class StarlineHistoryUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val bets: List<StarlineBet> = emptyList(),
    val hasMore: Boolean = true,
    val currentPage: Int = 0
)
