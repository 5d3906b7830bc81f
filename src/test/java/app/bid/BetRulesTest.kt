/*
 * Checks the pure bet rules without any UI. These are BidViewModel.validate and withValidation,
 * and the cycle pana helpers expandCyclePana and computeTotal. Every case starts from one base
 * state: minimum bet 10, maximum 1000 and a wallet of 100.
 */
package app.bid

import com.dorvatec.sattamatka.ui.screens.bid.BidUiState
import com.dorvatec.sattamatka.ui.screens.bid.BidValidation
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel
import com.dorvatec.sattamatka.ui.screens.bid.CyclePanaSelection
import com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel.Companion.computeTotal
import com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel.Companion.expandCyclePana
import org.junit.Assert.assertEquals
import org.junit.Test

class BetRulesTest {
    private val base = BidUiState(minBet = 10.0, maxBet = 1000.0, walletBalance = 100.0)

    private fun check(bets: Map<String, String>, total: Double, enabled: Boolean = true) =
        BidViewModel.validate(base.copy(digitBets = bets, totalAmount = total, bettingEnabled = enabled))

    @Test
    fun validationChecksEnabledThenTotalThenEachRowsLimitsThenTheBalance() {
        assertEquals(BidValidation.Disabled, check(mapOf("1" to "5"), 5.0, enabled = false))
        assertEquals(BidValidation.None, check(emptyMap(), 0.0))
        // The rows are checked in map order and the first failing row decides the result: "1" at 5
        // is below 10, so BelowMin wins even though "2" is above the maximum.
        assertEquals(BidValidation.BelowMin(10.0), check(mapOf("1" to "5", "2" to "2000"), 2005.0))
        // With the rows in the other order, "2" at 2000 fails first, so the result is AboveMax.
        assertEquals(BidValidation.AboveMax(1000.0), check(mapOf("2" to "2000", "1" to "5"), 2005.0))
        // Both rows are within the limits, but their total of 150 exceeds the balance of 100.
        assertEquals(BidValidation.Exceeds(150.0, 100.0), check(mapOf("1" to "100", "2" to "50"), 150.0))
        // A non-numeric amount is skipped, not refused.
        assertEquals(BidValidation.None, check(mapOf("1" to "50", "2" to "abc"), 50.0))
        val flagged = BidViewModel.withValidation(base.copy(digitBets = mapOf("3" to "5", "7" to "abc", "8" to "0"), totalAmount = 5.0))
        // Only "3" is flagged, for its 5 being below 10; "abc" and "0" count as empty rows.
        assertEquals(setOf("3"), flagged.invalidDigits)
        // An AboveMax of 1000.9 is shown as ₹1000.
        assertEquals("Maximum bet amount is ₹1000", flagged.copy(validation = BidValidation.AboveMax(1000.9)).validation.toString())
    }

    @Test
    fun cyclePanaExpandsToSortedDistinctPanasAndTotalsTenPerCycle() {
        // "12" expands to ten sorted panas: 012, 112, 122 and 123 to 129.
        assertEquals(listOf("012", "112", "122") + (3..9).map { "12$it" }, expandCyclePana("12"))
        assertEquals(listOf("000"), expandCyclePana("00"))
        assertEquals(listOf("000"), expandCyclePana("000"))
        // A three-digit cycle with three different digits yields no panas.
        assertEquals(emptyList<String>(), expandCyclePana("123"))
        // The total is points times the number of panas: 5 × 10 for "12" plus 5 × 1 for "00" gives
        // 55.
        assertEquals(55.0, computeTotal("5", listOf(CyclePanaSelection("12", "OPEN"), CyclePanaSelection("00", "CLOSE"))), 0.0)
        // Non-numeric points give a total of zero.
        assertEquals(0.0, computeTotal("abc", listOf(CyclePanaSelection("12", "OPEN"))), 0.0)
    }
}
