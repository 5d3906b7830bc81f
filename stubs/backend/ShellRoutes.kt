package stubs.backend

import java.time.LocalTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in's dashboard endpoints: the markets by section (betting open until a market's close
 * time by marketClock), today's results as far as they are declared, the slider and the user's profile.
 */
fun BackendStub.shellRoutes() {
    val home = seed.getValue("home").jsonObject
    val markets = seed.getValue("markets").jsonArray.map { it.jsonObject }
    fun field(o: JsonObject, name: String) = o.getValue(name).jsonPrimitive.content
    fun isOpen(m: JsonObject) = marketClock() < LocalTime.parse(field(m, "closeTime"))
    fun digit(panna: String) = panna.sumOf { it.digitToInt() } % 10
    fun result(m: JsonObject): String {
        val now = marketClock()
        val today = m.getValue("today").jsonObject
        if (now < LocalTime.parse(field(m, "openTime"))) return "***-**-***"
        val open = field(today, "open")
        if (isOpen(m)) return "$open-${digit(open)}*-***"
        val close = field(today, "close")
        return "$open-${digit(open)}${digit(close)}-$close"
    }

    route("GET", "home/markets") {
        markets.groupBy { isOpen(it) }.let { byOpen ->
            listOf(true to "BETTING OPEN", false to "BETTING CLOSED").map { (open, title) ->
                mapOf("title" to title, "markets" to byOpen[open].orEmpty().map {
                    mapOf("id" to field(it, "id").toLong(), "name" to field(it, "name"), "openTime" to field(it, "openTime"),
                        "closeTime" to field(it, "closeTime"), "isOpen" to open)
                })
            }
        }
    }
    route("GET", "home/results") { markets.map { mapOf("marketId" to field(it, "id").toLong(), "marketName" to field(it, "name"), "result" to result(it)) } }
    route("GET", "home/slider") { home["slider"] }
    route("GET", "user/profile") {
        mapOf("name" to user.name, "mobile" to user.mobile, "gameVerticals" to home["gameVerticals"],
            "howToPlayUrl" to home["howToPlayUrl"], "shareText" to home["shareText"])
    }
}
