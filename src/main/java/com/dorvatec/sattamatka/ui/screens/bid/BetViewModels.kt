/*
 * Holds the state and submit logic behind the list-style bet forms. BetFormViewModel sends one
 * slip at a time and turns the answer into a message. On success it refreshes the wallet, when one
 * is given, and calls placed to clear the form. BetListViewModel keeps a BetListState in Compose
 * state and changes it through edit, which applies a copy function to the current value. Each
 * concrete model adds its own way of turning input into bets and a slip method to send them.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.bid.BetItem
import app.bid.BetRow
import app.bid.BetSlip
import app.bid.BidEntry
import app.bid.PannaBid
import app.data.ApiResult
import app.data.apiCall
import app.starline.pannas
import config.BetConfigManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.MarketBetRepository
import wallet.WalletManager

/** What the list-style bet screens share: placing a slip and the server's answer to it. */
abstract class BetFormViewModel(
    private val send: suspend (BetSlip) -> ApiResult<List<BidEntry>>,
    private val wallet: WalletManager?,
) : ViewModel() {
    var message by mutableStateOf<String?>(null)
        protected set
    var submitting by mutableStateOf(false)
        private set

    /** Clears the form once its bets were placed. */
    protected abstract fun placed()

    fun submit(slip: BetSlip) {
        // A second tap while a slip is in flight is ignored.
        if (submitting) return
        submitting = true
        message = null
        viewModelScope.launch {
            val result = send(slip)
            if (result is ApiResult.Success) {
                // The wallet is refreshed before the form is cleared; sangam forms pass no wallet
                // and skip this step.
                wallet?.refresh()
                placed()
            }
            // For example, three accepted bets of 10.0 give "3 bets placed, ₹30.0"; an error shows
            // the server's message.
            message = when (result) {
                is ApiResult.Success -> "${result.data.size} bets placed, ₹${result.data.sumOf { it.amount }}"
                is ApiResult.Error -> result.message
            }
            // Reset on both outcomes so the form can submit again.
            submitting = false
        }
    }
}

/** A bet form whose state is a [BetListState] of bets of type [T]. */
abstract class BetListViewModel<T>(send: suspend (BetSlip) -> ApiResult<List<BidEntry>>, wallet: WalletManager?) :
    BetFormViewModel(send, wallet) {
    private val state = mutableStateOf(BetListState<T>())
    fun currentState(): BetListState<T> = state.value
    fun updateState(s: BetListState<T>) {
        state.value = s
    }
    fun edit(change: (BetListState<T>) -> BetListState<T>) = updateState(change(currentState()))
    /**
     * Clearing after a placement keeps only the chosen session.
     */
    override fun placed() = updateState(BetListState(session = currentState().session))
}

/** SP or DP motor: every single (or double) panna made only of the typed digits, at one amount each. */
open class MotorViewModel(repo: MarketBetRepository, wallet: WalletManager, private val double: Boolean) :
    BetListViewModel<PannaBid>({ repo.placeBets(it) }, wallet) {
    fun generate() = edit { s ->
        val digits = s.input.toSet()
        // Keeps each panna from pannas(double) whose every digit was typed; the digit set ignores
        // order and repeats.
        val made = pannas(double).filter { p -> p.all { it in digits } }
        // The total is the amount times the count, e.g. amount "10" and 4 pannas give 40.0; an
        // amount that is not a number counts as 0.
        s.copy(selectedPannas = made.toSet(), bets = made.map { PannaBid(it, s.session) }, totalAmount = (s.amount.toDoubleOrNull() ?: 0.0) * made.size)
    }

    // Recomputed against the bets already made, so changing the amount after generate updates the
    // total.
    fun setAmount(amount: String) = edit { it.copy(amount = amount, totalAmount = (amount.toDoubleOrNull() ?: 0.0) * it.bets.size) }

    fun slip(marketId: Long) = currentState().let { s ->
        BetSlip(marketId, if (double) "DOUBLE_PANNA" else "SINGLE_PANNA", s.bets.map { BidEntry(it.panna, it.session, s.amount.toDoubleOrNull() ?: 0.0) })
    }
}

/** SP motor: single pannas (three different digits). */
@HiltViewModel
class SpMotorViewModel @Inject constructor(repo: MarketBetRepository, wallet: WalletManager) : MotorViewModel(repo, wallet, false)

/** DP motor: double pannas (one digit twice). */
@HiltViewModel
class DpMotorViewModel @Inject constructor(repo: MarketBetRepository, wallet: WalletManager) : MotorViewModel(repo, wallet, true)

/** Odd-even: the five odd or five even digits as single digit bets of one amount. */
@HiltViewModel
class OddEvenViewModel @Inject constructor(private val repo: MarketBetRepository, wallet: WalletManager) :
    BetListViewModel<BetRow>({ repo.placeBets(it) }, wallet) {
    var status by mutableStateOf(BettingStatus.Loading)
        private set
    private var marketId = 0L

    companion object {
        fun calculateTotal(bets: List<BetRow>): Double = bets.sumOf { it.amount }
    }

    fun loadStatus(marketId: Long) {
        this.marketId = marketId
        viewModelScope.launch { status = if (repo.isBettingEnabled(marketId)) BettingStatus.Open else BettingStatus.Closed }
    }

    /** Adds (or re-prices) the chosen parity's digits in the chosen session. */
    fun add() = edit { s ->
        val amount = s.amount.toDoubleOrNull()
        // Does nothing until the amount is a number and a parity is chosen.
        if (amount == null || s.input.isBlank()) return@edit s
        // ODD gives 1, 3, 5, 7, 9; any other choice gives 0, 2, 4, 6, 8.
        val digits = if (s.input == "ODD") 1..9 step 2 else 0..8 step 2
        val rows = digits.map { BetRow("$it", s.session, amount) }
        // Rows for the same digit and session are replaced, so choosing ODD at 20 after ODD at 10
        // leaves five rows totalling 100.0.
        val kept = s.bets.filterNot { old -> rows.any { it.number == old.number && it.session == old.session } }
        (kept + rows).let { s.copy(bets = it, totalAmount = calculateTotal(it)) }
    }

    fun slip() = BetSlip(marketId, "SINGLE_DIGIT", currentState().bets)
}

/** Jodi bulk: many jodis typed at once, each at the one amount, within the bet limits. */
@HiltViewModel
class JodiBulkViewModel @Inject constructor(
    repo: MarketBetRepository,
    wallet: WalletManager,
    private val betConfigManager: BetConfigManager,
) : BetListViewModel<BidEntry>({ repo.placeBets(it) }, wallet) {
    init {
        // The limits are refreshed once, when the model is created.
        viewModelScope.launch { betConfigManager.refresh() }
    }

    fun add() {
        val s = currentState()
        val amount = s.amount.toDoubleOrNull() ?: 0.0
        val limits = betConfigManager.config.value
        // An amount that is not a number counts as 0.0 and is checked like any other amount.
        if (amount < limits.minBet || amount > limits.maxBet) {
            message = "Amount must be between ₹${limits.minBet.toInt()} and ₹${limits.maxBet.toInt()}"
            return
        }
        // Digits are paired in order and a trailing single digit is dropped, e.g. "12 34 5" gives
        // 12 and 34.
        val jodis = s.input.filter(Char::isDigit).chunked(2).filter { it.length == 2 }
        // Existing bets on the new jodis are replaced at the new amount, and jodis repeated in the
        // input count once. Every bet is in session OPEN.
        val bets = s.bets.filterNot { it.number in jodis } + jodis.distinct().map { BidEntry(it, "OPEN", amount) }
        message = null
        updateState(s.copy(input = "", bets = bets, totalAmount = bets.sumOf { it.amount }))
    }

    fun remove(number: String) = edit { s -> s.bets.filterNot { it.number == number }.let { s.copy(bets = it, totalAmount = it.sumOf { b -> b.amount }) } }

    fun slip(marketId: Long) = BetSlip(marketId, "JODI", currentState().bets)
}

/** Half or full sangam: an open and a close part (digit or panna) and an amount per bet. */
open class SangamViewModel(api: ApiService, val gameType: String) :
    BetListViewModel<BetItem>({ apiCall { api.placeBets(it) } }, null) {
    fun add() = edit { s ->
        val amount = s.amount.toDoubleOrNull()
        // Does nothing unless the amount is a number and both parts are filled.
        if (amount == null || s.input.isBlank() || s.second.isBlank()) return@edit s
        (s.bets + BetItem(s.input, s.second, amount)).let { s.copy(input = "", second = "", bets = it, totalAmount = it.sumOf { b -> b.amount }) }
    }

    fun remove(item: BetItem) = edit { s -> (s.bets - item).let { s.copy(bets = it, totalAmount = it.sumOf { b -> b.amount }) } }

    // Every sangam bet goes in session OPEN with its number and amount.
    fun slip(marketId: Long) = BetSlip(marketId, gameType, currentState().bets.map { BidEntry(it.number, "OPEN", it.amount) })
}

/** Half sangam: the open digit and the close panna. */
@HiltViewModel
class HalfSangamViewModel @Inject constructor(api: ApiService) : SangamViewModel(api, "HALF_SANGAM")

/** Full sangam: the open panna and the close panna. */
@HiltViewModel
class FullSangamViewModel @Inject constructor(api: ApiService) : SangamViewModel(api, "FULL_SANGAM")
