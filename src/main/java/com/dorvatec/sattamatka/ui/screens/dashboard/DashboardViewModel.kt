package com.dorvatec.sattamatka.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.auth.TokenManager
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.GameResultRepository
import wallet.WalletManager

/** What the dashboard shows of the markets: sections, today's results by market id, and an error. */
data class DashboardState(
    val sections: List<MarketSection> = emptyList(),
    val results: Map<Long, String> = emptyMap(),
    val noticeCount: Int = 0,
    val error: String? = null,
)

/** The dashboard's markets, results and notices count, the wallet refresh, and sign-out. */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val tokenManager: TokenManager,
    preferences: AppPreferences,
    private val api: ApiService,
    private val walletManager: WalletManager,
    private val gameResultRepository: GameResultRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(DashboardState())
    val state: StateFlow<DashboardState> = _state.asStateFlow()

    /** Reloads everything at once; a failed call keeps what was shown and reports its message. */
    fun refresh() {
        viewModelScope.launch {
            val wallet = async { walletManager.refresh() }
            val sections = async { apiCall { api.getMarketSections() } }
            val results = async { gameResultRepository.todayResults() }
            val errors = listOf(wallet.await(), sections.await(), results.await()).filterIsInstance<ApiResult.Error>()
            _state.update { s ->
                s.copy(
                    sections = (sections.await() as? ApiResult.Success)?.data ?: s.sections,
                    results = (results.await() as? ApiResult.Success)?.data?.associate { it.marketId to it.result } ?: s.results,
                    error = errors.firstOrNull()?.message,
                )
            }
        }
    }

    /** Forgets the session; the caller then returns to splash. */
    fun logout() = tokenManager.clearToken()
}
