/*
 * Holds the UI state types of the bid screens: the single digit and jodi form, the cycle pana form
 * and the shared list-style form. It also holds the validation, submit and betting status values
 * these forms move through. All of them hold only vals, so screens change them by replacing them
 * with copies.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import app.bid.BidEntry

/** The single digit and jodi form: market, session, amounts per number, limits, balance and the submit. */
data class BidUiState(
    val marketId: Long = 0,
    val marketName: String = "",
    val betType: String = "SINGLE_DIGIT",
    val selectedSession: String = "OPEN",
    val numberInput: String = "",
    val selectedDigits: Set<String> = emptySet(),
    val digitAmount: String = "",
    val digitBets: Map<String, String> = emptyMap(),
    val totalAmount: Double = 0.0,
    val minBet: Double = 10.0,
    val maxBet: Double = 10000.0,
    val walletBalance: Double = 0.0,
    val bettingEnabled: Boolean = true,
    val validation: BidValidation = BidValidation.None,
    val invalidDigits: Set<String> = emptySet(),
    val submitState: SubmitState = SubmitState.Idle,
    val errorMessage: String? = null,
)

/** The outcome of checking the form; its text is what the user is shown. */
sealed class BidValidation(private val text: String) {
    /**
     * Final, so each case prints its user text, e.g. BelowMin(10.0) prints "Minimum bet amount is
     * ₹10".
     */
    final override fun toString() = text
    object None : BidValidation("")
    object Empty : BidValidation("No bets placed")
    object Disabled : BidValidation("Betting is currently disabled")
    /**
     * toInt drops the fraction, so a minimum of 10.5 shows as ₹10.
     */
    data class BelowMin(val min: Double) : BidValidation("Minimum bet amount is ₹${min.toInt()}")
    data class AboveMax(val max: Double) : BidValidation("Maximum bet amount is ₹${max.toInt()}")
    /**
     * Both amounts print as Doubles, e.g. "Total ₹150.0 exceeds your balance ₹100.0".
     */
    data class Exceeds(val total: Double, val balance: Double) : BidValidation("Total ₹$total exceeds your balance ₹$balance")
}

/** Where the placement stands; a success holds the bets the server accepted. */
sealed class SubmitState {
    object Idle : SubmitState()
    object Submitting : SubmitState()
    /**
     * Holds the bets the server returned, which the success screen counts and sums.
     */
    data class Success(val bets: List<BidEntry>) : SubmitState()
}

/** A chosen cycle (two digits, or "00") and its session. */
data class CyclePanaSelection(val pana: String, val session: String) {
    /**
     * number is the cycle itself, so a selection can be used wherever a bid number is expected.
     */
    val number: String get() = pana
}

/** The cycle pana form: the cycle being typed, the session, the chosen cycles, points per panna and the total. */
data class CyclePanaState(
    val input: String = "",
    val session: String = "OPEN",
    val selected: List<CyclePanaSelection> = emptyList(),
    val points: String = "",
    val total: Double = 0.0,
)

/** A list-style bet form (motor, odd-even, jodi bulk, sangam): what is typed, the bets so far and their total. */
data class BetListState<T>(
    val session: String = "OPEN",
    val input: String = "",
    val second: String = "",
    val amount: String = "",
    val bets: List<T> = emptyList(),
    val selectedPannas: Set<String> = emptySet(),
    val totalAmount: Double = 0.0,
)

/** Whether a market takes bets, once read. */
enum class BettingStatus { Loading, Open, Closed }

/** The betting status the odd-even screen draws its closed-market overlay from. */
class BetDialogState(val state: BettingStatus)
