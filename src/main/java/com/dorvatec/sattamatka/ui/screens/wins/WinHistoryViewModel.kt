package com.dorvatec.sattamatka.ui.screens.wins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import repository.MarketBetRepository
import com.dorvatec.sattamatka.util.Poller
import com.dorvatec.sattamatka.util.WinHistoryFilterState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WinHistoryViewModel @Inject constructor(
    val repository: MarketBetRepository
) : ViewModel() {

    private val filterState = MutableStateFlow(WinHistoryFilterState())

    /**
     * Poll ticks always pass force = false.
     */
    private val poller = Poller { poll(force = false) }

    /**
     * Only filterState drives this flow. WhileSubscribed(5000L) keeps it active for 5 seconds
     * after the last collector leaves, so a brief unsubscribe does not restart it.
     */
    val state: StateFlow<WinHistoryUiState> = filterState
        .map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), WinHistoryUiState())

    init {
        addCloseable(poller)
        poller.start()
        viewModelScope.launch { fetchWinHistory(0, isRefresh = false) }
    }

    /** Shows the wins of one market, or of all for 0. */
    fun setFilter(marketId: Long) = filterState.update { it.copy(marketId = marketId) }

    /** Loads the next page, unless one is loading or the last was reached. */
    fun loadMore() {
        val current = filterState.value
        if (current.isLoading || !current.hasMore) return
        viewModelScope.launch { fetchWinHistory(current.currentPage, isRefresh = false) }
    }

    /**
     * Reloads page 0. A tick is skipped while a fetch runs or once further pages are loaded, so
     * it never drops what the user scrolled to; a forced poll (refresh) always runs.
     */
    fun poll(force: Boolean) {
        val current = filterState.value
        if (!force && (current.isLoading || current.currentPage > 1)) return
        viewModelScope.launch { fetchWinHistory(0, isRefresh = true) }
    }

    private suspend fun fetchWinHistory(page: Int, isRefresh: Boolean) {
        filterState.update { it.copy(isLoading = true, errorMessage = null) }
        when (val result = repository.fetchWinHistory(page, 20)) {
            is ApiResult.Success -> filterState.update {
                it.copy(
                    isLoading = false,
                    wins = if (isRefresh || page == 0) result.data.content else it.wins + result.data.content,
                    hasMore = !result.data.last,
                    currentPage = page + 1,
                )
            }
            is ApiResult.Error -> filterState.update { it.copy(isLoading = false, errorMessage = result.message) }
        }
    }
}
