/*
 * Loads the game types for the market id taken from the route and exposes them as GameTypeUiState.
 * load runs once on creation and can be called again to retry.
 */
package com.dorvatec.sattamatka.ui.screens.gametype

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.data.remote.dto.GameTypeDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The game types of the market named by the route's marketId. */
data class GameTypeUiState(val isLoading: Boolean = true, val errorMessage: String? = null, val gameTypes: List<GameTypeDto> = emptyList())

/** Loads the game types that the server offers for one market. */
@HiltViewModel
class GameTypeViewModel @Inject constructor(
    private val api: ApiService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * With no marketId in the route, the server is asked for market 0.
     */
    val marketId: Long = savedStateHandle.get<Long>("marketId") ?: 0L

    private val _state = MutableStateFlow(GameTypeUiState())
    val state: StateFlow<GameTypeUiState> = _state

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Success builds a fresh state, dropping any earlier error. A failure keeps the game
            // types already shown and adds the message.
            _state.value = when (val result = apiCall { api.getGameTypes(marketId) }) {
                is ApiResult.Success -> GameTypeUiState(isLoading = false, gameTypes = result.data)
                is ApiResult.Error -> _state.value.copy(isLoading = false, errorMessage = result.message)
            }
        }
    }
}
