// Stand-in for the betting back end (https://backend.example/), which can't be had here: a small
// loopback HTTP server on the JDK's com.sun.net.httpserver with in-memory state seeded from
// seed.json. It never grants money: only credit(), a test's own call, raises a wallet.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** The stand-in's clock for market open and close times (IST); a test may fix it. */
var marketClock: () -> java.time.LocalTime = { java.time.LocalTime.now(java.time.ZoneId.of("Asia/Kolkata")) }

class HttpError(val status: Int, message: String, val code: String? = null) : Exception(message)

class User(val name: String, val mobile: String, var password: String) {
    var balance = 0.0
}

/** A bet the stand-in accepted against a user's wallet, kept for the bid and win histories. */
class PlacedBet(
    val id: Long, val mobile: String, val marketId: Long, val marketName: String, val gameType: String,
    val session: String, val number: String, val amount: Double, val placedAt: String,
) {
    var status = "PENDING"
    var winAmount = 0.0
}

/** One movement of a user's wallet ([amount] < 0 is money out), kept for the passbook. */
class LedgerEntry(val id: Long, val mobile: String, val amount: Double, val balance: Double, val note: String, val createdAt: String)

/** One request: its path parameters, query, JSON body and signed-in user (if the route needs one). */
class Call(val params: Map<String, String>, val query: Map<String, String>, val body: JsonObject, private val signedIn: User?) {
    val user: User get() = signedIn ?: throw HttpError(401, "Please login again", "SESSION_EXPIRED")
    fun str(name: String): String = (body[name] as? JsonPrimitive)?.content?.trim().orEmpty()
    fun num(name: String): Double = str(name).toDoubleOrNull() ?: throw HttpError(400, "Invalid $name")
}

class BackendStub(port: Int = 0, seedFile: File = File("stubs/backend/seed.json")) : AutoCloseable {
    private class Route(val method: String, val parts: List<String>, val handler: Call.() -> Any?)

    val seed: JsonObject = Json.parseToJsonElement(seedFile.readText()).jsonObject
    val users = ConcurrentHashMap<String, User>()
    val placedBets = java.util.concurrent.CopyOnWriteArrayList<PlacedBet>()
    val ledger = java.util.concurrent.CopyOnWriteArrayList<LedgerEntry>()
    private val tokens = ConcurrentHashMap<String, User>()
    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        route("POST", "auth/register") {
            val mobile = str("mobile")
            if (!Regex("\\d{10}").matches(mobile)) throw HttpError(400, "Enter a valid 10 digit mobile number")
            if (str("password").length < 6) throw HttpError(400, "Password must be at least 6 characters")
            val user = User(str("name"), mobile, str("password"))
            if (users.putIfAbsent(mobile, user) != null) throw HttpError(409, "Mobile number already registered")
            session(user)
        }
        route("POST", "auth/login") {
            val user = users[str("mobile")]
            if (user == null || user.password != str("password")) throw HttpError(401, "Invalid mobile number or password")
            session(user)
        }
        route("GET", "wallet") { mapOf("balance" to user.balance) }
        route("GET", "config/bet") { seed["betConfig"] }
        authRoutes()
        fundsRoutes()
        starlineRoutes()
        jackpotRoutes()
        betRoutes()
        miscRoutes()
        marketsRoutes()
        shellRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun route(method: String, path: String, handler: Call.() -> Any?) {
        routes += Route(method, path.split('/'), handler)
    }

    /** Test-only: money in, which the server itself never grants. */
    fun credit(mobile: String, amount: Double) = post(users.getValue(mobile), amount, "Credit")

    /** Lowers [user]'s balance by [amount] and records it in the ledger (the caller checks the balance). */
    fun debit(user: User, amount: Double, note: String) = post(user, -amount, note)

    private fun post(user: User, amount: Double, note: String) = synchronized(ledger) {
        user.balance += amount
        ledger += LedgerEntry(ledger.size + 1L, user.mobile, amount, user.balance, note, java.time.LocalDateTime.now().withNano(0).toString())
    }

    private fun session(user: User): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return mapOf("token" to token, "name" to user.name, "mobile" to user.mobile)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val path = exchange.requestURI.path.trim('/').split('/')
            val params = HashMap<String, String>()
            val route = routes.firstOrNull { r ->
                params.clear()
                r.method == exchange.requestMethod && r.parts.size == path.size && r.parts.indices.all { i ->
                    if (r.parts[i].startsWith("{")) { params[r.parts[i].trim('{', '}')] = path[i]; true } else r.parts[i] == path[i]
                }
            } ?: throw HttpError(404, "Not found")
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
            200 to toJson(route.handler(Call(params, query, body, user)))
        } catch (e: HttpError) {
            e.status to toJson(mapOf("success" to false, "message" to e.message, "code" to e.code))
        } catch (e: Exception) {
            500 to toJson(mapOf("success" to false, "message" to e.toString()))
        }
        val bytes = answer.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJson(it) })
            else -> JsonPrimitive(value.toString())
        }

        /** Starts the stand-in alone: port as the first argument (0 = a free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(args.firstOrNull()?.toInt() ?: 8080)
            println("backend stand-in at ${stub.url}")
        }
    }
}
