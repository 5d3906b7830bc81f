package com.dorvatec.sattamatka.ui.screens.wins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvatec.sattamatka.domain.MarketBetRepository
import com.dorvatec.sattamatka.util.Poller
import com.dorvatec.sattamatka.util.WinHistoryFilterState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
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
        poller.start()
        viewModelScope.launch { fetchWinHistory(0, isRefresh = false) }
    }
}
