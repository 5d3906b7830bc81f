/*
 * Backs the jackpot screens with two flows: JackpotUiState for the markets and the bet form, and
 * JackpotHistoryUiState for the paged history. All network work runs on Dispatchers.IO and writes
 * back through atomic updates. A placed bet refreshes the shared WalletManager, whose wallet flow
 * is passed through unchanged.
 */
package com.dorvatec.sattamatka.ui.screens.jackpot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import app.jackpot.JackpotHistoryUiState
import app.jackpot.JackpotUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.JackpotRepository
import repository.WalletRepository
import wallet.Wallet
import wallet.WalletManager

/** Jackpot markets, a bet on one of them against the wallet, and the user's paged jackpot history. */
@HiltViewModel
class JackpotViewModel @Inject constructor(
    private val jackpotRepository: JackpotRepository,
    @Suppress("unused") private val walletRepository: WalletRepository,
    private val walletManager: WalletManager,
) : ViewModel() {

    private val _state = MutableStateFlow(JackpotUiState())
    val state: StateFlow<JackpotUiState> = _state.asStateFlow()

    private val _history = MutableStateFlow(JackpotHistoryUiState())
    val history: StateFlow<JackpotHistoryUiState> = _history.asStateFlow()

    /** The shared wallet; a placed bet refreshes it. */
    val wallet: StateFlow<Wallet> = walletManager.wallet

    init {
        loadMarkets()
    }

    /** Reads the balance and today's jackpot markets with their open or closed state. */
    fun loadMarkets() {
        // The old error goes now, so that a bet's refusal arriving before the markets is not wiped by them.
        _state.update { it.copy(isLoading = true, errorMessage = null) }
        // The balance is refreshed first, and only then are the markets fetched.
        viewModelScope.launch(Dispatchers.IO) {
            walletManager.refresh()
            when (val result = jackpotRepository.markets()) {
                is ApiResult.Success -> _state.update { it.copy(isLoading = false, markets = result.data) }
                is ApiResult.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /** A jackpot number is two digits (00 to 99). */
    fun onNumberChange(number: String) {
        // Rejected input leaves the field as it was. "7" and "07" are taken; "123" and "1a" are
        // not. An empty string passes, so the field can be cleared.
        if (number.length > 2 || !number.all { it.isDigit() }) return
        _state.update { it.copy(number = number, errorMessage = null, successMessage = null) }
    }

    fun onAmountChange(amount: String) {
        // Only digits are accepted, of any length; an empty amount is accepted too.
        if (!amount.all { it.isDigit() }) return
        _state.update { it.copy(amountText = amount, errorMessage = null, successMessage = null) }
    }

    /** Sends the bet; the server refuses a closed market, a missing number or amount, or a short balance. */
    fun placeBet(marketId: Long) {
        // The form is read before the flags change, so the bet uses what was typed when it was
        // pressed.
        val form = _state.value
        _state.update { it.copy(isPlacing = true, errorMessage = null, successMessage = null) }
        viewModelScope.launch(Dispatchers.IO) {
            // An empty amount is sent as 0.0, and the number is sent as typed, so the server
            // decides on both.
            when (val result = jackpotRepository.placeBet(marketId, form.number, form.amountText.toDoubleOrNull() ?: 0.0)) {
                is ApiResult.Success -> {
                    // The wallet is read again only after a successful bet. The message names the
                    // number from the server's answer.
                    walletManager.refresh()
                    _state.update { it.copy(isPlacing = false, number = "", amountText = "", successMessage = "Bet placed on ${result.data.number}") }
                }
                is ApiResult.Error -> _state.update { it.copy(isPlacing = false, errorMessage = result.message) }
            }
        }
    }

    /** Loads the next page of 20 bets, newest first; a refresh starts again from the first page. */
    fun loadHistory(refresh: Boolean) {
        val current = _history.value
        // A refresh always goes ahead; paging is skipped while a page loads or after the last
        // page.
        if (!refresh && (current.isLoading || !current.hasMore)) return
        // Example: after pages 0 and 1 succeed, page is 2 and the next call asks for it. A refresh
        // asks for page 0 and replaces the list.
        val page = if (refresh) 0 else current.page
        // The old errorMessage stays while loading and is cleared only by a success.
        _history.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = jackpotRepository.history(page, 20)) {
                is ApiResult.Success -> _history.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        bets = if (page == 0) result.data.content else it.bets + result.data.content,
                        hasMore = !result.data.last,
                        page = page + 1,
                    )
                }
                // The list and page stay, so a retry asks for the same page.
                is ApiResult.Error -> _history.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }
}
