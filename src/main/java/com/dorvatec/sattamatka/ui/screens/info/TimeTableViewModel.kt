/*
 * Fetches the market list once, when the view model is created. It exposes the raw ApiResult so
 * the screen can show each market's times or the error.
 */
package com.dorvatec.sattamatka.ui.screens.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.domain.model.MarketState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Loads every market with its open and close times. */
@HiltViewModel
class TimeTableViewModel @Inject constructor(private val api: ApiService) : ViewModel() {
    private val _state = MutableStateFlow<ApiResult<List<MarketState>>?>(null)

    /** null while loading. */
    val state: StateFlow<ApiResult<List<MarketState>>?> = _state

    init {
        // Nothing reloads it: the answer stays as loaded, a failure included, for the view model's
        // lifetime.
        viewModelScope.launch { _state.value = apiCall { api.getMarkets() } }
    }
}
