// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The stand-in's clock for starline slots (IST); a test may fix it. */
var starlineClock: () -> LocalTime = { LocalTime.now(ZoneId.of("Asia/Kolkata")) }

/**
 * Holds one starline bet, kept in memory per mobile in a map that is locked by synchronizing on
 * it. A slot is open until starlineClock reaches its slotTime, and after that its seed result is
 * shown. A bet is WON when its number equals either dash-separated part of that result. Placing a
 * bet checks the slot, the bet type against the payouts, the number and the amount. It then checks
 * the balance and debits it inside the lock.
 */
private class StarlineBet(val id: Long, val slotId: Long, val betType: String, val number: String, val amount: Double)

/** The stand-in's starline endpoints: today's slots (closed once their time has passed), results, rates, bets. */
fun BackendStub.starlineRoutes() {
    val data = seed.getValue("starline").jsonObject
    val slots = data.getValue("slots").jsonArray.map { it.jsonObject }
    val rates = data.getValue("payouts").jsonArray.map { it.jsonObject }
        .associate { it.getValue("betType").jsonPrimitive.content to it.getValue("multiplier").jsonPrimitive.content.toDouble() }
    val bets = HashMap<String, MutableList<StarlineBet>>()
    val nextId = AtomicLong(1)
    fun field(slot: JsonObject, name: String) = slot[name]?.jsonPrimitive?.content
    fun time(slot: JsonObject) = field(slot, "slotTime")!!
    fun isOpen(slot: JsonObject) = starlineClock() < LocalTime.parse(time(slot))
    fun result(slot: JsonObject) = if (isOpen(slot)) null else field(slot, "result")

    route("GET", "starline/slots") { slots.map { mapOf("id" to field(it, "id")!!.toLong(), "slotTime" to time(it), "isOpen" to isOpen(it)) } }
    route("GET", "starline/results") { slots.mapNotNull { s -> result(s)?.let { mapOf("slotTime" to time(s), "result" to it) } } }
    route("GET", "starline/payouts") { rates.map { (type, multiplier) -> mapOf("betType" to type, "multiplier" to multiplier) } }
    route("GET", "starline/stats") {
        val mine = synchronized(bets) { bets[user.mobile].orEmpty().toList() }
        mapOf("totalBets" to mine.size, "totalAmount" to mine.sumOf { it.amount })
    }
    fun view(bet: StarlineBet): Map<String, Any?> {
        val slot = slots.first { field(it, "id")!!.toLong() == bet.slotId }
        // A bet wins when its number is the declared panna or digit ("128-1")
        val status = when (val declared = result(slot)) {
            null -> "PENDING"
            else -> if (bet.number in declared.split('-')) "WON" else "LOST"
        }
        return mapOf("id" to bet.id, "slotTime" to time(slot), "betType" to bet.betType, "number" to bet.number, "amount" to bet.amount, "status" to status)
    }
    route("POST", "starline/bet") {
        val player = user
        val slot = slots.firstOrNull { field(it, "id") == str("slotId") } ?: throw HttpError(404, "Slot not found")
        if (!isOpen(slot)) throw HttpError(400, "Betting is closed for this slot")
        val betType = str("betType")
        if (betType !in rates) throw HttpError(400, "Unknown game type")
        if (str("number").isEmpty()) throw HttpError(400, "Please select a number")
        val amount = str("amount").toDoubleOrNull() ?: 0.0
        if (amount <= 0) throw HttpError(400, "Please enter an amount")
        synchronized(bets) {
            if (amount > player.balance) throw HttpError(400, "Insufficient balance")
            debit(player, amount, "Starline bet")
            val bet = StarlineBet(nextId.getAndIncrement(), field(slot, "id")!!.toLong(), betType, str("number"), amount)
            bets.getOrPut(player.mobile) { mutableListOf() } += bet
            view(bet)
        }
    }
    route("GET", "starline/bets") {
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 20
        val mine = synchronized(bets) { bets[user.mobile].orEmpty().reversed() }
        mapOf("content" to mine.drop(page * size).take(size).map(::view), "last" to ((page + 1) * size >= mine.size))
    }
}
