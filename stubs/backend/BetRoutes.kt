// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in's bet desk: whether a market takes bets, and placing bets against the wallet. A
 * session takes bets until its time (open: openTime, close: closeTime); jodi and sangam bets take
 * the open session only. Each accepted bet is kept in placedBets for the histories.
 */
fun BackendStub.betRoutes() {
    val markets = seed.getValue("markets").jsonArray.map { it.jsonObject }
    val patterns = seed.getValue("bets").jsonObject.getValue("numberPatterns").jsonObject
        .mapValues { Regex(it.value.jsonPrimitive.content) }
    val openOnly = setOf("JODI", "HALF_SANGAM", "FULL_SANGAM")
    val limits = seed.getValue("betConfig").jsonObject
    fun limit(name: String) = limits.getValue(name).jsonPrimitive.content.toDouble()
    fun field(m: JsonObject, name: String) = m.getValue(name).jsonPrimitive.content
    fun market(id: String?) = markets.firstOrNull { field(it, "id") == id } ?: throw HttpError(404, "Market not found")
    fun takes(m: JsonObject, session: String) =
        marketClock() < LocalTime.parse(field(m, if (session == "CLOSE") "closeTime" else "openTime"))

    route("GET", "bets/status/{marketId}") { mapOf("enabled" to takes(market(params["marketId"]), "CLOSE")) }
    route("POST", "bets") {
        val player = user
        val m = market(str("marketId"))
        val type = str("gameType")
        val pattern = patterns[type] ?: throw HttpError(400, "Unknown game type")
        val lines = (body["bets"] as? JsonArray).orEmpty().map { it.jsonObject }
        if (lines.isEmpty()) throw HttpError(400, "No bets placed")
        val bets = lines.map { line ->
            val number = line["number"]?.jsonPrimitive?.content.orEmpty()
            val session = line["session"]?.jsonPrimitive?.content.orEmpty()
            val amount = line["amount"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: 0.0
            if (!pattern.matches(number)) throw HttpError(400, "Invalid number $number")
            if (session !in setOf("OPEN", "CLOSE") || (type in openOnly && session != "OPEN")) throw HttpError(400, "Session $session is not available for this game")
            if (!takes(m, session)) throw HttpError(400, "Betting is closed for the $session session")
            if (amount < limit("minBet")) throw HttpError(400, "Minimum bet amount is ${limit("minBet")}")
            if (amount > limit("maxBet")) throw HttpError(400, "Maximum bet amount is ${limit("maxBet")}")
            Triple(number, session, amount)
        }
        val placedAt = LocalDate.now(ZoneId.of("Asia/Kolkata")).atTime(marketClock()).withNano(0).toString()
        synchronized(placedBets) {
            if (bets.sumOf { it.third } > player.balance) throw HttpError(400, "Insufficient balance")
            debit(player, bets.sumOf { it.third }, "Bet ${field(m, "name")} $type")
            bets.map { (number, session, amount) ->
                val bet = PlacedBet((placedBets.maxOfOrNull { it.id } ?: 0) + 1, player.mobile, field(m, "id").toLong(), field(m, "name"), type, session, number, amount, placedAt)
                placedBets += bet
                mapOf("id" to bet.id, "number" to number, "session" to session, "amount" to amount)
            }
        }
    }
}
