package com.dorvatec.sattamatka.ui.screens.starline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.starline.StarlineBetFormState
import app.starline.StarlineHistoryUiState
import app.starline.StarlineUiState
import com.dorvatec.sattamatka.data.starline.StarlineRepository
import com.dorvatec.sattamatka.domain.WalletManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class StarlineViewModel @Inject constructor(
    private val starlineRepository: StarlineRepository,
    private val walletManager: WalletManager
) : ViewModel() {

    private val _payoutsState = MutableStateFlow(StarlineUiState())
    val payouts: StateFlow<StarlineUiState> = _payoutsState.asStateFlow()

    private val _betFormState = MutableStateFlow(StarlineBetFormState())
    val betForm: StateFlow<StarlineBetFormState> = _betFormState.asStateFlow()

    private val _resultState = MutableStateFlow(StarlineHistoryUiState())
    val result: StateFlow<StarlineHistoryUiState> = _resultState.asStateFlow()

    init {
        // Payout data loads on the IO dispatcher, while slot observation runs separately on the
        // default viewModelScope dispatcher.
        loadStarlineData()

        viewModelScope.launch { observeSelectedSlot() }
    }

    fun clearMessages() {
        _betFormState.update { it.copy(errorMessage = null, successMessage = null) }
    }

    fun loadHistory(refresh: Boolean) {
        if (refresh) {
            _resultState.update { it.copy(items = emptyList(), hasMore = true) }
        }
        // This is read after the reset, so a refresh always passes an empty list with hasMore set
        // to true.
        val current = _resultState.value
        // Without a refresh there is nothing to load once the last page was reached
        if (!current.hasMore && !refresh) return
        // The fetch gets the snapshot taken above, not the state as it is when the coroutine runs.
        viewModelScope.launch(Dispatchers.IO) { fetchHistory(current, refresh) }
    }

    fun loadStarlineData() {
        viewModelScope.launch(Dispatchers.IO) { fetchStarlineData() }
    }

    fun onAmountChange(amount: String) {
        // Only digits are accepted as an amount
        if (!amount.all { it.isDigit() }) return
        _betFormState.update { it.copy(amount = amount, errorMessage = null) }
    }

    fun updateMultiplier() {
        val betType = _betFormState.value.betType
        val payout = _payoutsState.value.payouts.firstOrNull { it.betType == betType }
        // With no payout for the selected bet type, the multiplier becomes 0.0.
        val multiplier = payout?.actualMultiplier ?: 0.0
        _betFormState.update { it.copy(multiplier = multiplier) }
    }
}
