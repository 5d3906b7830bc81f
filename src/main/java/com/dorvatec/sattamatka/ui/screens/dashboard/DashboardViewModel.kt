/*
 * Backs the dashboard's notices badge and sign-out. refresh runs the wallet refresh and the
 * notices call side by side, waits for both, and writes one DashboardState from their results.
 */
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

/** The dashboard's notices count and the last refresh's error; today's results come with HomeViewModel's markets. */
data class DashboardState(val noticeCount: Int = 0, val error: String? = null)

/** The dashboard's notices badge, the wallet refresh, and sign-out. */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val tokenManager: TokenManager,
    preferences: AppPreferences,
    private val api: ApiService,
    private val walletManager: WalletManager,
    @Suppress("unused") gameResultRepository: GameResultRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(DashboardState())
    val state: StateFlow<DashboardState> = _state.asStateFlow()

    /** Reloads all at once; a failed call keeps what was shown and reports its message. */
    fun refresh() {
        viewModelScope.launch {
            // Both calls start before either is awaited, so they run at the same time.
            val wallet = async { walletManager.refresh() }
            val notices = async { apiCall { api.getNotices() } }
            // Whatever the wallet refresh returns counts as a failure only if it is an
            // ApiResult.Error. Only the first failure's message is kept, and a refresh where both
            // succeed clears the error.
            val calls = listOf(wallet.await(), notices.await())
            // Example: notices succeed with 3 items and the wallet fails with "Timeout". The count
            // becomes 3 and the error "Timeout". If the notices call fails, the old count stays.
            _state.update { current ->
                current.copy(
                    noticeCount = (notices.await() as? ApiResult.Success)?.data?.notices?.size ?: current.noticeCount,
                    error = calls.filterIsInstance<ApiResult.Error>().firstOrNull()?.message,
                )
            }
        }
    }

    /** Forgets the session; the caller then returns to splash. */
    fun logout() = tokenManager.clearToken()
}
