// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in's jackpot endpoints: today's markets (open between their times by [marketClock],
 * their two-digit result declared at close), bets against the wallet, the paged history.
 */
fun BackendStub.jackpotRoutes() {
    val markets = seed.getValue("jackpot").jsonObject.getValue("markets").jsonArray.map { it.jsonObject }
    val bets = java.util.concurrent.CopyOnWriteArrayList<PlacedBet>()
    val nextId = AtomicLong(1)
    fun text(market: JsonObject, name: String) = market.getValue(name).jsonPrimitive.content
    fun id(market: JsonObject) = text(market, "id").toLong()
    fun closed(market: JsonObject) = marketClock() >= LocalTime.parse(text(market, "closeTime"))
    fun isOpen(market: JsonObject) = marketClock() >= LocalTime.parse(text(market, "openTime")) && !closed(market)
    fun result(market: JsonObject) = if (closed(market)) text(market, "result") else null

    route("GET", "jackpot/markets") {
        markets.map {
            mapOf(
                "id" to id(it), "name" to text(it, "name"), "openTime" to text(it, "openTime"),
                "closeTime" to text(it, "closeTime"), "isOpen" to isOpen(it), "result" to result(it),
            )
        }
    }
    fun view(bet: PlacedBet): Map<String, Any?> {
        val status = when (result(markets.first { id(it) == bet.marketId })) {
            null -> "PENDING"
            bet.number -> "WON"
            else -> "LOST"
        }
        return mapOf("id" to bet.id, "marketName" to bet.marketName, "number" to bet.number, "amount" to bet.amount, "status" to status)
    }
    route("POST", "jackpot/bet") {
        val player = user
        val market = markets.firstOrNull { text(it, "id") == str("marketId") } ?: throw HttpError(404, "Market not found")
        if (!isOpen(market)) throw HttpError(400, "Betting is closed for this market")
        if (!Regex("\\d{2}").matches(str("number"))) throw HttpError(400, "Please enter a two digit number")
        val amount = str("amount").toDoubleOrNull() ?: 0.0
        if (amount <= 0) throw HttpError(400, "Please enter an amount")
        synchronized(bets) {
            if (amount > player.balance) throw HttpError(400, "Insufficient balance")
            debit(player, amount, "Jackpot bet ${text(market, "name")}")
            val bet = PlacedBet(
                nextId.getAndIncrement(), player.mobile, id(market), text(market, "name"), "JACKPOT", "",
                str("number"), amount, LocalDateTime.now().toString(),
            )
            bets += bet
            view(bet)
        }
    }
    route("GET", "jackpot/bets") {
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 20
        val mine = bets.filter { it.mobile == user.mobile }.reversed()
        mapOf("content" to mine.drop(page * size).take(size).map(::view), "last" to ((page + 1) * size >= mine.size))
    }
}
