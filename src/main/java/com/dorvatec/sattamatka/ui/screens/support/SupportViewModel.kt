/*
 * Fetches the support info once, when the view model is created, and exposes either it or the
 * error as a state flow; nothing here reloads it.
 */
package com.dorvatec.sattamatka.ui.screens.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.domain.model.SupportInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import repository.FundsRepository

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val fundsRepository: FundsRepository
) : ViewModel() {

    /**
     * Starts as loading with default info until the single fetch returns.
     */
    private val _state = MutableStateFlow(SupportUiState())
    val state: StateFlow<SupportUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Either outcome replaces the whole state, so a failure pairs the default
            // SupportInfo() with the message and clears the loading flag.
            _state.value = when (val result = fundsRepository.supportInfo()) {
                is ApiResult.Success -> SupportUiState(result.data, isLoading = false)
                is ApiResult.Error -> SupportUiState(isLoading = false, error = result.message)
            }
        }
    }
}

/** The game rules and support contacts, or the error of their load. */
data class SupportUiState(val info: SupportInfo = SupportInfo(), val isLoading: Boolean = true, val error: String? = null)
