/*
 * Holds the bet shapes the bid screens send and show. BidEntry is the wire line, reused as BetRow,
 * and BetSlip groups lines for one placement. A client-built line keeps id 0 until the server
 * returns it with its id. PannaBid, BetItem and BetOption are not serializable, so they only live
 * on screen.
 */
package app.bid

import kotlinx.serialization.Serializable

/** One bet line: a number, its session and amount; the server sends each accepted one back with its id. */
@Serializable
data class BidEntry(val number: String, val session: String, val amount: Double, val id: Long = 0)

/** A row of the odd-even list; the same line as [BidEntry]. */
typealias BetRow = BidEntry

/** The bets sent in one placement: a market, a game type and its lines. */
@Serializable
data class BetSlip(val marketId: Long, val gameType: String, val bets: List<BidEntry>)

/** A panna of the SP or DP motor list. */
data class PannaBid(val panna: String, val session: String)

/** A sangam bet: its open and close parts and the amount. */
data class BetItem(val open: String, val close: String, val amount: Double) {
    /**
     * Joins the two parts with a hyphen, so open "123" and close "456" give "123-456".
     */
    val number: String get() = "$open-$close"
}

/** A choice of a picker (session, odd or even): its label and the value it hands on. */
data class BetOption(val label: String, val value: String?)

/** Whether a market still takes bets. */
@Serializable
data class BettingStatusDto(val enabled: Boolean)
