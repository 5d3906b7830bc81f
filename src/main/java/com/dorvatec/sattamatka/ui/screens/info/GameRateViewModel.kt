/*
 * Fetches every game rate once, when the view model is created. It exposes the raw ApiResult so
 * the screen can show the rates or the error.
 */
package com.dorvatec.sattamatka.ui.screens.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rates.Rate

/** Loads the rate of every game type. */
@HiltViewModel
class GameRateViewModel @Inject constructor(private val api: ApiService) : ViewModel() {
    private val _state = MutableStateFlow<ApiResult<List<Rate>>?>(null)

    /** null while loading. */
    val state: StateFlow<ApiResult<List<Rate>>?> = _state

    init {
        // There is no reload; after a failure the state stays Error until the view model is
        // created again.
        viewModelScope.launch { _state.value = apiCall { api.getGameRates() } }
    }
}
