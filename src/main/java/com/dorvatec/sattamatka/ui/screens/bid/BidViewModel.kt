/*
 * Holds the bid form as one immutable BidUiState in a StateFlow and rebuilds it through update
 * calls when the bet limits, the wallet balance, the chosen market or any typed amount changes.
 * Each edit to digits or amounts goes through withValidation, which recomputes the validation
 * result and the rows outside the limits from the new snapshot. Submitting checks a snapshot
 * first, then runs submitPlacement in viewModelScope. That call marks the state as submitting,
 * sends one slip to the repository, and then either clears the amounts or shows a mapped error
 * text. selectMarket sets the market id and session that the slip later uses.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bid.BetSlip
import app.bid.BidEntry
import app.data.ApiResult
import config.BetConfigManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.MarketBetRepository
import wallet.WalletManager

@HiltViewModel
class BidViewModel @Inject constructor(
    private val marketBetRepository: MarketBetRepository,
    private val walletManager: WalletManager,
    private val betConfigManager: BetConfigManager
) : ViewModel() {

    /**
     * Written only by this class and its companion; the UI reads the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(BidUiState())
    val uiState: StateFlow<BidUiState> = _uiState.asStateFlow()

    init {
        // Observe dynamic bet config
        viewModelScope.launch {
            // The config is refreshed before collecting, and each emission copies the limits into
            // the state, so later validation compares against the most recently emitted minBet and
            // maxBet.
            betConfigManager.refresh()
            betConfigManager.config.collect { config ->
                _uiState.update { state ->
                    state.copy(
                        minBet = config.minBet,
                        maxBet = config.maxBet
                    )
                }
            }
        }
        // Observe wallet balance
        viewModelScope.launch {
            // Runs in its own coroutine so the config collection above does not hold up balance
            // updates; the balance feeds the Exceeds check in validate.
            walletManager.wallet.collect { wallet ->
                _uiState.update { it.copy(walletBalance = wallet.balance) }
            }
        }
    }

    companion object {
        /**
         * Returns the state with validation and invalidDigits recomputed; badRows holds the digits
         * whose amount parses to a positive number outside minBet..maxBet. Example: with minBet 10
         * and maxBet 500, amounts {"1":"5","2":"50","3":"abc"} give invalidDigits {"1"}, and blank
         * or unparsable amounts are left out.
         */
        fun withValidation(state: BidUiState): BidUiState {
            val v = validate(state)
            val badRows = state.digitBets.filter { (_, amount) ->
                val value = amount.toDoubleOrNull()
                value != null && value > 0 && (value < state.minBet || value > state.maxBet)
            }.keys
            return state.copy(
                validation = v,
                invalidDigits = badRows
            )
        }

        /**
         * Returns the first failure in a fixed order: betting disabled, then a total of zero or
         * less (reported as None), then the first row below minBet or above maxBet in map order,
         * then a total above the wallet balance. Example: a total of 300 with every row inside the
         * limits and a balance of 200 gives Exceeds(300, 200).
         */
        fun validate(state: BidUiState): BidValidation {
            if (!state.bettingEnabled) return BidValidation.Disabled
            val total = state.totalAmount
            if (total <= 0) return BidValidation.None
            state.digitBets.values.forEach { amount ->
                val v = amount.toDoubleOrNull()
                if (v != null && v > 0) {
                    if (v < state.minBet) return BidValidation.BelowMin(state.minBet)
                    if (v > state.maxBet) return BidValidation.AboveMax(state.maxBet)
                }
            }
            return if (total > state.walletBalance) BidValidation.Exceeds(total, state.walletBalance) else BidValidation.None
        }

        /**
         * Maps a server error text to a display string by case-insensitive keyword search, trying
         * branches top to bottom, so a message with both "minimum" and "balance" gets the
         * minimum-bet text. Limit texts read the current config and cut the fraction with toInt,
         * so 10.5 shows as ₹10. A message that matches no keyword is returned unchanged.
         */
        fun toUserMessage(model: BidViewModel, message: String): String {
            val lower = message.lowercase()
            return when {
                lower.contains("minimum") || lower.contains("min bet") || lower.contains("at least") ->
                    "Minimum bet amount is ₹${model.betConfigManager.config.value.minBet.toInt()}"
                lower.contains("maximum") || lower.contains("max bet") || lower.contains("exceeds") ->
                    "Maximum bet amount is ₹${model.betConfigManager.config.value.maxBet.toInt()}"
                lower.contains("insufficient") || lower.contains("balance") || lower.contains("not enough") ->
                    "Insufficient wallet balance"
                lower.contains("closed") || lower.contains("not available") ->
                    "Betting is currently closed for this market"
                lower.contains("disabled") -> "Betting is currently disabled"
                lower.contains("duplicate") || lower.contains("already") -> "This bet was already placed"
                lower.contains("session") -> "This session is not available for betting"
                else -> message
            }
        }

        /** Places the snapshot's bets; a success lowers the wallet and clears the amounts, a refusal shows its text. */
        suspend fun submitPlacement(s: BidUiState, model: BidViewModel) {
            // Clears any earlier error while marking the request as in flight.
            model._uiState.update { it.copy(submitState = SubmitState.Submitting, errorMessage = null) }
            // Amounts that do not parse are sent as 0.0, and every entry takes the snapshot's
            // session.
            val bets = s.digitBets.map { (number, amount) -> BidEntry(number, s.selectedSession, amount.toDoubleOrNull() ?: 0.0) }
            // Uses the snapshot taken in submitBet, so edits made while the request runs are not
            // part of this slip.
            when (val result = model.marketBetRepository.placeBets(BetSlip(s.marketId, s.betType, bets))) {
                is ApiResult.Success -> {
                    // Refreshes the wallet so the collector in init pushes the new balance into
                    // the state.
                    model.walletManager.refresh()
                    // digitBets and totalAmount are cleared together so the total matches the
                    // empty map; the returned data is kept in Success for the UI.
                    model._uiState.update { it.copy(submitState = SubmitState.Success(result.data), digitBets = emptyMap(), totalAmount = 0.0) }
                }
                is ApiResult.Error -> model._uiState.update {
                    // Goes back to Idle so the user can retry, and the entered amounts are kept.
                    it.copy(submitState = SubmitState.Idle, errorMessage = toUserMessage(model, result.message))
                }
            }
        }
    }

    fun setSession(session: String) {
        _uiState.update { it.copy(selectedSession = session) }
    }

    /**
     * Clears the entry fields, submit status and validation, but keeps the market, session,
     * limits, balance and bettingEnabled.
     */
    fun resetState() {
        _uiState.update {
            it.copy(
                selectedDigits = emptySet(),
                digitAmount = "",
                digitBets = emptyMap(),
                totalAmount = 0.0,
                submitState = SubmitState.Idle,
                errorMessage = null,
                validation = BidValidation.None,
                invalidDigits = emptySet()
            )
        }
    }

    /**
     * Stores the session in upper case and clears the per-digit selection input; digitBets and
     * totalAmount are left as they were.
     */
    fun selectMarket(marketName: String, marketId: Long, session: String, betType: String) {
        _uiState.update {
            it.copy(
                marketName = marketName,
                marketId = marketId,
                betType = betType,
                selectedSession = session.uppercase(),
                numberInput = "",
                selectedDigits = emptySet(),
                digitAmount = "",
                validation = BidValidation.None,
                invalidDigits = emptySet()
            )
        }
        // bettingEnabled changes only when the repository call returns, so until then the previous
        // value stays in the state.
        loadBettingEnabled(marketId)
    }

    private fun loadBettingEnabled(marketId: Long) {
        viewModelScope.launch {
            val enabled = marketBetRepository.isBettingEnabled(marketId)
            _uiState.update { it.copy(bettingEnabled = enabled) }
        }
    }

    /**
     * Toggles number in selectedDigits and sets the total to the count of selected digits times
     * the shared digitAmount. Example: three digits with "20" give 60.0, and an unparsable amount
     * gives 0.0.
     */
    fun toggleNumber(number: String) {
        _uiState.update {
            val updated = if (it.selectedDigits.contains(number)) it.selectedDigits - number else it.selectedDigits + number
            withValidation(
                it.copy(
                    selectedDigits = updated,
                    totalAmount = updated.size * (it.digitAmount.toDoubleOrNull() ?: 0.0),
                    errorMessage = null
                )
            )
        }
    }

    /**
     * Keeps the raw text so the field shows what was typed, while the total uses the parsed value
     * or 0.0; two selected digits with "15" give 30.0.
     */
    fun setAmount(amount: String) {
        _uiState.update {
            val digitAmount = amount.toDoubleOrNull() ?: 0.0
            val digitTotal = it.selectedDigits.size * digitAmount
            withValidation(it.copy(digitAmount = amount, totalAmount = digitTotal, errorMessage = null))
        }
    }

    /**
     * Edits one row of digitBets and shifts totalAmount by the difference instead of summing every
     * row again. Example: with a total of 100 and row "5" at "20", changing it to "35" gives 100 -
     * 20 + 35 = 115. A blank amount removes the row.
     */
    fun setDigitBet(digit: String, amount: String) {
        _uiState.update { state ->
            if (state.digitBets[digit] == amount || (state.digitBets[digit] == null && amount.isBlank())) {
                return@update state // No actual change
            }
            val newDigitBets = state.digitBets.toMutableMap()
            if (amount.isBlank()) {
                newDigitBets.remove(digit)
            } else {
                newDigitBets[digit] = amount
            }

            // Read from the old map, because newDigitBets already holds the new value.
            val oldAmount = state.digitBets[digit]?.toDoubleOrNull() ?: 0.0
            val newAmount = amount.toDoubleOrNull() ?: 0.0

            val newTotalAmount = state.totalAmount - oldAmount + newAmount

            withValidation(state.copy(digitBets = newDigitBets, totalAmount = newTotalAmount))
        }
    }

    /**
     * Checks run on a snapshot taken before launching, so a failed check never starts a request.
     */
    fun submitBet() {
        val s = _uiState.value
        if (s.digitBets.isEmpty()) {
            _uiState.update {
                it.copy(
                    errorMessage = "No bets placed",
                    validation = BidValidation.Empty
                )
            }
            return
        }
        // Only None lets submission continue; for any failure, the object's string form becomes
        // the error text.
        val v = validate(s)
        if (v != BidValidation.None) {
            _uiState.update { it.copy(errorMessage = v.toString(), validation = v) }
            return
        }
        viewModelScope.launch {
            submitPlacement(s, this@BidViewModel)
        }
    }

}
