/*
 * Loads the markets and keeps the one named by the route's marketId, or all of them when it is 0.
 * It then fetches each kept market's chart in turn and publishes everything as one ChartUiState,
 * which the screens only read.
 */
package com.dorvatec.sattamatka.ui.screens.chart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.data.remote.dto.ChartEntry
import com.dorvatec.sattamatka.domain.model.MarketState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The market of the route (or every market for marketId 0) with each one's declared days. */
data class ChartUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val markets: List<MarketState> = emptyList(),
    val charts: Map<Long, List<ChartEntry>> = emptyMap(),
)

/** Loads one market, or all of them for marketId 0, and their charts. */
@HiltViewModel
class ChartViewModel @Inject constructor(
    private val api: ApiService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * When the route has no marketId this falls back to 0, which means every market.
     */
    val marketId: Long = savedStateHandle.get<Long>("marketId") ?: 0L

    private val _state = MutableStateFlow(ChartUiState())
    val state: StateFlow<ChartUiState> = _state

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            val markets = apiCall { api.getMarkets() }
            if (markets is ApiResult.Error) {
                // A failed market list ends the load; no chart is fetched.
                _state.value = _state.value.copy(isLoading = false, errorMessage = markets.message)
                return@launch
            }
            val shown = (markets as ApiResult.Success).data.filter { marketId == 0L || it.id == marketId }
            // One chart call per kept market, run one after another and keyed by market id.
            val charts = shown.associate { it.id to apiCall { api.getMarketChart(it.id) } }
            // The first failed chart's message wins. With no chart error but no market kept, as
            // for an unknown id, the message is "Market not found".
            val error = charts.values.filterIsInstance<ApiResult.Error>().firstOrNull()?.message
                ?: if (shown.isEmpty()) "Market not found" else null
            // A failed chart becomes an empty list, so its market still shows its header. The
            // whole state is replaced, so an earlier error disappears.
            _state.value = ChartUiState(
                isLoading = false,
                errorMessage = error,
                markets = shown,
                charts = charts.mapValues { (it.value as? ApiResult.Success)?.data.orEmpty() },
            )
        }
    }
}
