// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in's markets: today's status and results by marketClock, game types, charts, game
 * rates, and the bid and win histories of placedBets, each bet settled against its day's result.
 */
fun BackendStub.marketsRoutes() {
    // Reads markets, game types and rates from the seed once, then registers read-only market
    // routes and the caller's bid and win histories. A market's open and close panna count as
    // declared only after marketClock passes that market's times; the listing masks undeclared
    // parts with stars, and the chart adds today's row once both are declared. Histories take the
    // caller's placedBets newest first and settle each one against its date's result, either
    // today's declared one or a past seed row. They then page them by the query page and size,
    // which default to 0 and 20.
    val markets = seed.getValue("markets").jsonArray.map { it.jsonObject }
    val games = seed.getValue("games").jsonObject
    val gameTypes = games.getValue("types").jsonArray.map { it.jsonObject }
    val rates = games.getValue("rates").jsonArray.map { it.jsonObject }
    fun field(o: JsonObject, name: String) = o.getValue(name).jsonPrimitive.content
    fun id(o: JsonObject) = field(o, "id").toLong()
    fun market(id: Long) = markets.firstOrNull { id(it) == id } ?: throw HttpError(404, "Market not found")
    fun digit(panna: String) = (panna.sumOf { it.digitToInt() } % 10).toString()
    fun today() = LocalDate.now(ZoneId.of("Asia/Kolkata")).toString()
    // Today's open and close panna, each only once the clock has passed its time
    fun declared(m: JsonObject): Pair<String?, String?> {
        val today = m.getValue("today").jsonObject
        val now = marketClock()
        return field(today, "open").takeIf { now >= LocalTime.parse(field(m, "openTime")) } to
            field(today, "close").takeIf { now >= LocalTime.parse(field(m, "closeTime")) }
    }
    fun past(m: JsonObject) = m.getValue("results").jsonArray.map { it.jsonObject }
        .associate { field(it, "date") to (field(it, "open") to field(it, "close")) }

    route("GET", "markets") {
        markets.map { m ->
            val (open, close) = declared(m)
            mapOf(
                "id" to id(m), "name" to field(m, "name"), "openTime" to field(m, "openTime"), "closeTime" to field(m, "closeTime"),
                "isOpen" to (marketClock() < LocalTime.parse(field(m, "closeTime"))),
                "result" to "${open ?: "***"}-${open?.let(::digit) ?: "*"}${close?.let(::digit) ?: "*"}-${close ?: "***"}",
                "type" to (m["type"]?.jsonPrimitive?.content ?: "MAIN"),
            )
        }
    }
    route("GET", "markets/{marketId}/game-types") { market(params.getValue("marketId").toLong()); gameTypes }
    route("GET", "markets/{marketId}/chart") {
        val m = market(params.getValue("marketId").toLong())
        val (open, close) = declared(m)
        val days = past(m) + if (open != null && close != null) mapOf(today() to (open to close)) else emptyMap()
        days.map { (date, r) -> mapOf("date" to date, "open" to r.first, "close" to r.second, "jodi" to digit(r.first) + digit(r.second)) }
    }
    route("GET", "game-rates") { rates }

    // A bet wins when its number is what its game type plays in its session's declared result
    fun settle(bet: PlacedBet): PlacedBet {
        val date = bet.placedAt.take(10)
        val (open, close) = markets.firstOrNull { id(it) == bet.marketId }
            ?.let { if (date == today()) declared(it) else past(it)[date] } ?: (null to null)
        val panna = if (bet.session.equals("CLOSE", ignoreCase = true)) close else open
        val both = open != null && close != null
        val winning = when (val code = bet.gameType.lowercase()) {
            "half_sangam" -> if (both) setOf("$open-${digit(close!!)}", "${digit(open!!)}-$close") else null
            "full_sangam" -> if (both) setOf("$open-$close") else null
            else -> if (code.startsWith("jodi")) (if (both) setOf(digit(open!!) + digit(close!!)) else null)
            else panna?.let { setOf(it, digit(it), if (digit(it).toInt() % 2 == 0) "EVEN" else "ODD") }
        }
        val rate = gameTypes.firstOrNull { field(it, "code") == bet.gameType }
            ?.let { type -> rates.firstOrNull { field(it, "id") == field(type, "rateId") } }
        bet.status = if (winning == null) "PENDING" else if (bet.number in winning) "WON" else "LOST"
        bet.winAmount = if (bet.status == "WON" && rate != null) bet.amount * field(rate, "win").toDouble() / field(rate, "bet").toDouble() else 0.0
        return bet
    }
    fun Call.mine() = placedBets.filter { it.mobile == user.mobile }.reversed().map(::settle)
    fun Call.page(items: List<Map<String, Any?>>): Map<String, Any?> {
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 20
        return mapOf("content" to items.drop(page * size).take(size), "last" to ((page + 1) * size >= items.size))
    }
    fun view(bet: PlacedBet) = mapOf(
        "id" to bet.id, "betId" to bet.id, "marketId" to bet.marketId, "marketName" to bet.marketName, "gameType" to bet.gameType,
        "session" to bet.session, "number" to bet.number, "amount" to bet.amount, "status" to bet.status,
        "winAmount" to bet.winAmount, "placedAt" to bet.placedAt,
    )
    route("GET", "bids/history") {
        val marketId = query["marketId"]?.toLongOrNull() ?: 0L
        page(mine().filter { marketId == 0L || it.marketId == marketId }.map(::view))
    }
    route("GET", "wins/history") { page(mine().filter { it.status == "WON" }.map(::view)) }
}
