/*
 * Loads one page of bet history from the view model's repository and writes it into the view
 * model's history state flow. It does this in two updates: first the loading flags, then either
 * the merged page or an error message.
 */
package app.starline

import app.data.ApiResult
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import kotlinx.coroutines.flow.update

class LoadBetHistoryJob(
    private val viewModel: StarlineViewModel,
    private val state: StarlineHistoryUiState,
    private val refresh: Boolean,
) {
    suspend fun load() {
        // The full spinner shows only while no bets are held yet. A refresh over an existing list
        // shows through isRefreshing instead.
        viewModel.historyState.update {
            it.copy(
                isLoading = state.bets.isEmpty(),
                isRefreshing = refresh,
            )
        }
        // Asks for the page number held in the passed-in snapshot, 20 items per page.
        when (val result = viewModel.starlineRepository.fetchBetHistory(state.currentPage, 20)) {
            is ApiResult.Success -> {
                val page = result.data
                // A refresh replaces the list and sets currentPage to 1. Otherwise the page is
                // appended and currentPage goes up by one, for example from 2 to 3. hasMore turns
                // false once the server marks the page as last.
                viewModel.historyState.update { current ->
                    current.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = null,
                        bets = if (refresh) page.content else current.bets + page.content,
                        hasMore = !page.last,
                        currentPage = if (refresh) 1 else current.currentPage + 1,
                    )
                }
            }
            is ApiResult.Error -> {
                // On failure the bets, currentPage and hasMore stay as they were.
                viewModel.historyState.update {
                    it.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = result.message,
                    )
                }
            }
        }
    }
}
