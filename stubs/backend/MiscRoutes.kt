// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in's notices (with each user's unread count), notifications, passbook (the wallet
 * ledger, newest first, paged), referral code and referred users, game rules and contacts.
 */
fun BackendStub.miscRoutes() {
    // Serves seed-backed notices, notifications, rules and contacts, and pages the caller's ledger
    // entries newest first as the passbook. The notice count is the rise since the caller's last
    // fetch, kept in memory. A referral code is built from the mobile's last six digits and can be
    // applied once per user.
    val data = seed.getValue("misc").jsonObject
    val notices = data.getValue("notices").jsonArray
    val referral = data.getValue("referral").jsonObject
    val seen = ConcurrentHashMap<String, Int>()
    val referredBy = ConcurrentHashMap<String, String>()
    fun code(user: User) = "REF" + user.mobile.takeLast(6)

    route("GET", "notices") {
        val before = seen.put(user.mobile, notices.size) ?: 0
        mapOf("serverTime" to LocalDateTime.now().withNano(0), "notices" to notices, "count" to notices.size - before)
    }
    route("GET", "notifications") { data.getValue("notifications") }
    route("GET", "wallet/passbook") {
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 20
        val mine = ledger.filter { it.mobile == user.mobile }.reversed()
        val content = mine.drop(page * size).take(size).map {
            mapOf("transactionId" to "TXN${it.id}", "amount" to it.amount, "balance" to it.balance, "note" to it.note, "createdAt" to it.createdAt)
        }
        mapOf("content" to content, "last" to ((page + 1) * size >= mine.size))
    }
    route("GET", "referral") {
        val me = user
        val joined = users.values.filter { referredBy[it.mobile] == code(me) }.map { mapOf("name" to it.name, "mobile" to it.mobile.take(2) + "******" + it.mobile.takeLast(2)) }
        mapOf("code" to code(me), "bonusPercent" to referral.getValue("bonusPercent"),
            "shareText" to referral.getValue("shareText").jsonPrimitive.content.format(code(me)), "users" to joined)
    }
    route("POST", "referral/apply") {
        val me = user
        val owner = users.values.firstOrNull { code(it) == str("code").uppercase() } ?: throw HttpError(404, "Invalid referral code")
        if (owner === me) throw HttpError(400, "You cannot use your own code")
        if (referredBy.putIfAbsent(me.mobile, code(owner)) != null) throw HttpError(409, "A referral code was already applied")
        mapOf("success" to true, "message" to "Referral code applied")
    }
    route("GET", "support") { mapOf("rules" to data.getValue("rules"), "contacts" to data.getValue("contacts")) }
}
