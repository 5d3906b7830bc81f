/*
 * Drives the starline betting screen through three state flows: the dashboard of slots, results,
 * payouts, stats and balance; the bet form; and the bet history. Creation loads the dashboard and
 * starts a collector that recomputes the form's multiplier whenever payouts, the slot or the game
 * type change. A placed bet reads the form, calls the repository and, on success, refreshes the
 * wallet and copies its balance into the dashboard. History pages are loaded by a separate job
 * given this view model and the history state to continue from.
 */
package com.dorvatec.sattamatka.ui.screens.starline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import app.starline.StarlineBetFormState
import app.starline.StarlineHistoryUiState
import app.starline.LoadBetHistoryJob
import app.starline.SlotTimeComparator
import app.starline.StarlineUiState
import com.dorvatec.sattamatka.data.starline.StarlineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import wallet.WalletManager

@HiltViewModel
class StarlineViewModel @Inject constructor(
    val starlineRepository: StarlineRepository,
    private val walletManager: WalletManager
) : ViewModel() {

    private val _dashboardState = MutableStateFlow(StarlineUiState())
    val dashboard: StateFlow<StarlineUiState> = _dashboardState.asStateFlow()
    /**
     * The mutable flow is also exposed as a field, so code outside this class can write the
     * dashboard, not only read it.
     */
    @JvmField val dashboardState = _dashboardState

    private val _betFormState = MutableStateFlow(StarlineBetFormState())
    val betForm: StateFlow<StarlineBetFormState> = _betFormState.asStateFlow()
    @JvmField val betFormState = _betFormState

    private val _historyState = MutableStateFlow(StarlineHistoryUiState())
    val history: StateFlow<StarlineHistoryUiState> = _historyState.asStateFlow()
    @JvmField val historyState = _historyState

    init {
        loadStarlineData()

        // Launched separately because the collector suspends until the view model's scope is
        // cancelled.
        viewModelScope.launch { observeSelectedSlot() }
    }

    fun clearMessages() {
        _betFormState.update { it.copy(errorMessage = null, successMessage = null) }
    }

    fun loadHistory(refresh: Boolean) {
        if (refresh) {
            _historyState.update { it.copy(bets = emptyList(), hasMore = true, currentPage = 0) }
        }
        // This is read after the reset, so a refresh always passes an empty list with hasMore set
        // to true and page 0 to fetch.
        val current = _historyState.value
        // Without a refresh there is nothing to load once the last page was reached
        if (!current.hasMore && !refresh) return
        // The job continues from the snapshot read above and runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) { fetchHistory(current, refresh) }
    }

    fun loadStarlineData() {
        viewModelScope.launch(Dispatchers.IO) { fetchStarlineData() }
    }

    fun onAmountChange(amount: String) {
        // Only digits are accepted as an amount
        if (!amount.all { it.isDigit() }) return
        // An empty string passes the digit check, so clearing the field is accepted, while "12.5"
        // or "-5" is rejected.
        _betFormState.update { it.copy(amountText = amount, errorMessage = null) }
    }

    fun updateMultiplier() {
        val betType = _betFormState.value.betType
        // The first payout with a matching bet type is used; with none, or before payouts load,
        // the multiplier is 0.0.
        val payout = _dashboardState.value.payouts.firstOrNull { it.betType == betType }
        val multiplier = payout?.actualMultiplier ?: 0.0
        _betFormState.update { it.copy(multiplier = multiplier) }
    }

    fun onBetTypeChange(betType: String) {
        // The chosen number is cleared; the multiplier is recomputed by the collector started in
        // init, not here.
        _betFormState.update { it.copy(betType = betType, selectedGame = null, errorMessage = null) }
    }

    fun onNumberSelected(number: String) {
        _betFormState.update { it.copy(selectedGame = number, errorMessage = null) }
    }

    /** Sends the bet; the server refuses a closed slot, a missing number or amount, or a short balance. */
    fun placeBet() {
        // Read once, so edits made while the request runs do not change what is sent; without a
        // slot the call does nothing.
        val form = _betFormState.value
        val slot = form.selectedSlot ?: return
        _betFormState.update { it.copy(isPlacing = true, errorMessage = null) }
        viewModelScope.launch(Dispatchers.IO) {
            // An empty or unparsable amount is sent as 0.0, and a missing number as an empty
            // string.
            val amount = form.amountText.toDoubleOrNull() ?: 0.0
            when (val result = starlineRepository.placeBet(slot.actualId, form.betType, form.selectedGame.orEmpty(), amount)) {
                is ApiResult.Success -> {
                    walletManager.refresh()
                    _dashboardState.update { it.copy(walletBalance = walletManager.wallet.value.balance) }
                    _betFormState.update { it.copy(isPlacing = false, successMessage = "Bet placed on ${result.data.number}") }
                }
                is ApiResult.Error -> _betFormState.update { it.copy(isPlacing = false, errorMessage = result.message) }
            }
        }
    }

    /** Clears the entry and messages after a bet; the slot, game type and multiplier stay. */
    fun resetBetForm() {
        _betFormState.update { StarlineBetFormState(selectedSlot = it.selectedSlot, betType = it.betType, multiplier = it.multiplier) }
    }

    private suspend fun fetchHistory(state: StarlineHistoryUiState, refresh: Boolean) =
        LoadBetHistoryJob(this, state, refresh).load()

    private suspend fun fetchStarlineData() {
        // The loading flag is set only while no slots are held, so a reload keeps the shown slots
        // without a spinner.
        _dashboardState.update { it.copy(isLoading = it.allSlots.isEmpty(), errorMessage = null) }
        walletManager.refresh()
        // The fetches run one after another; a failed result, payout or stats fetch is not
        // reported and keeps its previous value.
        val results = starlineRepository.fetchResults()
        val payouts = starlineRepository.fetchPayouts()
        val stats = starlineRepository.fetchUserStats()
        // Only a slots failure sets an error, and it leaves the rest of the dashboard untouched.
        when (val slots = starlineRepository.fetchSlots()) {
            is ApiResult.Error -> _dashboardState.update { it.copy(isLoading = false, errorMessage = slots.message) }
            is ApiResult.Success -> {
                // Sorted once, so the open and closed lists keep the order of allSlots.
                val sorted = slots.data.sortedWith(SlotTimeComparator())
                _dashboardState.update {
                    it.copy(
                        isLoading = false,
                        allSlots = sorted,
                        openSlots = sorted.filter { slot -> slot.isOpen },
                        closedSlots = sorted.filterNot { slot -> slot.isOpen },
                        todayResults = (results as? ApiResult.Success)?.data ?: it.todayResults,
                        payouts = (payouts as? ApiResult.Success)?.data ?: it.payouts,
                        userStats = (stats as? ApiResult.Success)?.data ?: it.userStats,
                        walletBalance = walletManager.wallet.value.balance,
                    )
                }
            }
        }
    }

    /** Keeps the multiplier in step with the chosen slot and game type and the loaded payouts. */
    private suspend fun observeSelectedSlot() {
        // Payouts pass through without distinctUntilChanged, so any dashboard change triggers a
        // recompute; the combined values are dropped because updateMultiplier reads both flows
        // itself.
        combine(_dashboardState.map { it.payouts }, _betFormState.map { it.selectedSlot to it.betType }.distinctUntilChanged()) { _, _ -> }
            .collect { updateMultiplier() }
    }
}
