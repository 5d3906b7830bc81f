package app.jackpot

import kotlinx.serialization.Serializable

/** A bet on a jackpot market: a two-digit number and the amount taken from the wallet. */
@Serializable
data class JackpotBetRequest(val marketId: Long, val number: String, val amount: Double)

/** One jackpot bet of the user, as placed and as listed in the history. */
@Serializable
data class JackpotBet(
    val id: Long,
    val marketName: String,
    val number: String,
    val amount: Double,
    val status: String,
)

/** One page of the jackpot history; [last] is true on the final page. */
@Serializable
data class JackpotBetPage(val content: List<JackpotBet> = emptyList(), val last: Boolean = true)
