/*
 * Keeps the activity hub's market list and one market's bid history together in a single
 * BidHistoryUiState. The market list is read once, when the view model is created. loadBids then
 * fetches pages of 20. It restarts at page 0 on a refresh or a change of market, and appends
 * otherwise. The marketId stored before each request lets a late answer for another market be
 * dropped.
 */
package com.dorvatec.sattamatka.ui.screens.bids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.data.remote.dto.BidHistoryItem
import com.dorvatec.sattamatka.domain.model.MarketState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.MarketBetRepository

/** The activity hub's markets and the bids of one market (all for marketId 0), paged. */
data class BidHistoryUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val markets: List<MarketState> = emptyList(),
    val marketId: Long = 0L,
    val bids: List<BidHistoryItem> = emptyList(),
    val hasMore: Boolean = true,
    val currentPage: Int = 0,
)

/** Loads the markets for the activity hub and the user's bid history, 20 bids a page. */
@HiltViewModel
class BidHistoryViewModel @Inject constructor(val repository: MarketBetRepository) : ViewModel() {
    /**
     * The state starts with marketId 0 and currentPage 0. A first loadBids(0, false) is therefore
     * not a restart, yet it still asks for page 0.
     */
    private val _state = MutableStateFlow(BidHistoryUiState())
    val state: StateFlow<BidHistoryUiState> = _state

    init {
        viewModelScope.launch {
            when (val result = repository.fetchMarkets()) {
                is ApiResult.Success -> _state.update { it.copy(markets = result.data) }
                is ApiResult.Error -> _state.update { it.copy(errorMessage = result.message) }
            }
        }
    }

    /**
     * A refresh or another market starts again from page 0; otherwise the next page loads, unless
     * one is loading or the last was reached.
     */
    fun loadBids(marketId: Long, refresh: Boolean) {
        val current = _state.value
        val restart = refresh || marketId != current.marketId
        // Only paging is guarded: a restart goes ahead even while a page is loading or after the
        // last page.
        if (!restart && (current.isLoading || !current.hasMore)) return
        val page = if (restart) 0 else current.currentPage
        // marketId is stored before the request so the check below can recognise a stale answer.
        // On a restart the old bids are emptied at once.
        _state.update { it.copy(isLoading = true, errorMessage = null, marketId = marketId, bids = if (restart) emptyList() else it.bids) }
        viewModelScope.launch {
            val result = repository.fetchBidHistory(marketId, page, 20)
            // A success on page 0 replaces the list and a later page is appended; currentPage
            // becomes page + 1. For example, after pages 0 and 1 it is 2, the page the next call
            // asks for. An error keeps the list and currentPage, so a retry asks for the same
            // page.
            _state.update {
                // An answer for a market no longer shown is dropped
                if (it.marketId != marketId) it
                else when (result) {
                    is ApiResult.Success -> it.copy(
                        isLoading = false,
                        bids = if (page == 0) result.data.content else it.bids + result.data.content,
                        hasMore = !result.data.last,
                        currentPage = page + 1,
                    )
                    is ApiResult.Error -> it.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
    }
}
