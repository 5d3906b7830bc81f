// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The funds desk of one stand-in: limits, the withdraw window, requests and bank details. */
class FundsDesk(val seed: JsonObject) {
    private fun limit(name: String) = seed.getValue("limits").jsonObject.getValue(name).jsonPrimitive.double
    val minDeposit = limit("minDeposit")
    val maxDeposit = limit("maxDeposit")
    val minWithdraw = limit("minWithdraw")
    val maxWithdraw = limit("maxWithdraw")
    val dailyWithdraw = limit("withdrawDailyLimit")

    /** The withdraw window (a test may move it); open past midnight when [withdrawOpen] > [withdrawClose]. */
    var withdrawOpen: LocalTime = LocalTime.parse(seed.getValue("withdrawOpen").jsonPrimitive.content)
    var withdrawClose: LocalTime = LocalTime.parse(seed.getValue("withdrawClose").jsonPrimitive.content)
    val requests = Collections.synchronizedList(mutableListOf<Map<String, Any?>>())
    val bankDetails = HashMap<String, Map<String, String>>()
    val ids = AtomicLong(1000)

    fun isOpen(now: LocalTime = LocalTime.now()) =
        if (withdrawOpen <= withdrawClose) now in withdrawOpen..withdrawClose else now >= withdrawOpen || now <= withdrawClose

    fun coupon(code: String, amount: Double): Map<String, Any?> {
        val c = (seed.getValue("coupons") as JsonArray).map { it.jsonObject }
            .firstOrNull { it.getValue("code").jsonPrimitive.content.equals(code, ignoreCase = true) }
            ?: throw HttpError(400, "Invalid coupon code")
        val min = c.getValue("minAmount").jsonPrimitive.double
        if (amount < min) throw HttpError(400, "Coupon ${c.getValue("code").jsonPrimitive.content} needs a deposit of at least ₹${min.toLong()}")
        val bonus = minOf(amount * c.getValue("bonusPercent").jsonPrimitive.double / 100, c.getValue("maxBonus").jsonPrimitive.double)
        return c + mapOf("bonusAmount" to bonus, "message" to "Coupon applied: ₹${bonus.toLong()} bonus")
    }
}

private val desks = Collections.synchronizedMap(WeakHashMap<BackendStub, FundsDesk>())

/** The funds desk behind this stand-in's funds endpoints. */
val BackendStub.funds: FundsDesk get() = desks.getValue(this)

/** The stand-in's funds endpoints. */
fun BackendStub.fundsRoutes() {
    val desk = FundsDesk(seed.getValue("funds").jsonObject)
    desks[this] = desk
    val methods = (desk.seed.getValue("depositMethods") as JsonArray).map { it.jsonObject }
    fun request(user: User, type: String, amount: Double, method: String, reference: String = "", bonus: Double = 0.0) =
        mapOf(
            "id" to desk.ids.incrementAndGet(), "mobile" to user.mobile, "type" to type, "amount" to amount, "method" to method,
            "status" to "PENDING", "reference" to reference, "bonus" to bonus, "createdAt" to LocalDate.now().toString(),
        ).also { desk.requests += it }
    fun order(prefix: String, call: Call): Pair<String, Double> {
        call.user
        val amount = call.num("amount")
        if (amount < desk.minDeposit || amount > desk.maxDeposit) throw HttpError(400, "Deposit must be between ₹${desk.minDeposit.toLong()} and ₹${desk.maxDeposit.toLong()}")
        return "${prefix}_${desk.ids.incrementAndGet()}" to amount
    }

    route("GET", "funds/config") {
        user
        mapOf(
            "minDeposit" to desk.minDeposit, "maxDeposit" to desk.maxDeposit, "minWithdraw" to desk.minWithdraw,
            "maxWithdraw" to desk.maxWithdraw, "withdrawDailyLimit" to desk.dailyWithdraw,
        ) + desk.seed.filterKeys { it in setOf("depositMode", "autoUpiVerify", "withdrawMethods", "adminUpiId", "adminUpiName") }
    }
    route("GET", "funds/deposit-methods") {
        user
        mapOf("methods" to methods, "coupons" to desk.seed["coupons"])
    }
    route("POST", "funds/coupon/check") { user; desk.coupon(str("code"), num("amount")) }
    route("POST", "funds/deposit") {
        val amount = num("amount")
        if (amount < desk.minDeposit || amount > desk.maxDeposit) throw HttpError(400, "Deposit must be between ₹${desk.minDeposit.toLong()} and ₹${desk.maxDeposit.toLong()}")
        val method = methods.firstOrNull { it.getValue("id").jsonPrimitive.content == str("methodId") }
            ?: throw HttpError(400, "Choose a payment method")
        if (str("reference").isEmpty()) throw HttpError(400, "Enter the UTR / reference number of your payment")
        val bonus = str("couponCode").takeIf { it.isNotEmpty() }?.let { desk.coupon(it, amount)["bonusAmount"] as Double } ?: 0.0
        // Money in waits for an admin: the request stays pending and the wallet is not touched.
        request(user, "DEPOSIT", amount, method.getValue("displayName").jsonPrimitive.content, str("reference"), bonus)
    }
    route("GET", "funds/withdraw-timing") {
        user
        val open = desk.isOpen()
        val hours = "${desk.withdrawOpen} - ${desk.withdrawClose}"
        mapOf(
            "isOpen" to open, "openTime" to desk.withdrawOpen.toString(), "closeTime" to desk.withdrawClose.toString(),
            "message" to if (open) "Withdrawals open $hours" else "Withdrawals are closed now, open $hours",
        )
    }
    route("POST", "funds/withdraw") {
        val amount = num("amount")
        val me = user
        if (!desk.isOpen()) throw HttpError(400, "Withdrawals are closed now, open ${desk.withdrawOpen} - ${desk.withdrawClose}")
        if (desk.bankDetails[me.mobile] == null) throw HttpError(400, "Add your bank details first")
        if (amount < desk.minWithdraw || amount > desk.maxWithdraw) throw HttpError(400, "Withdraw must be between ₹${desk.minWithdraw.toLong()} and ₹${desk.maxWithdraw.toLong()}")
        val today = synchronized(desk.requests) {
            desk.requests.filter { it["mobile"] == me.mobile && it["type"] == "WITHDRAW" && it["createdAt"] == LocalDate.now().toString() }
                .sumOf { it["amount"] as Double }
        }
        if (today + amount > desk.dailyWithdraw) throw HttpError(400, "Daily withdraw limit is ₹${desk.dailyWithdraw.toLong()}")
        synchronized(me) {
            if (amount > me.balance) throw HttpError(400, "Insufficient balance")
            debit(me, amount, "Withdraw request")
        }
        request(me, "WITHDRAW", amount, str("method"))
    }
    route("GET", "funds/bank-details") { desk.bankDetails[user.mobile] ?: emptyMap<String, String>() }
    route("POST", "funds/bank-details") {
        val mode = str("mode").ifEmpty { "Bank" }
        val fields = listOf("accountHolderName", "accountNumber", "bankName", "ifscCode", "upiId").associateWith { str(it) }
        if (mode == "UPI" && !Regex("[\\w.-]+@[\\w.-]+").matches(fields.getValue("upiId"))) throw HttpError(400, "Enter a valid UPI ID")
        if (mode != "UPI") {
            if (fields.getValue("accountHolderName").isEmpty() || !Regex("\\d{9,18}").matches(fields.getValue("accountNumber"))) throw HttpError(400, "Enter the account holder and a valid account number")
            if (!Regex("[A-Z]{4}0[A-Z0-9]{6}").matches(fields.getValue("ifscCode"))) throw HttpError(400, "Enter a valid IFSC code")
        }
        (fields + ("mode" to mode)).also { desk.bankDetails[user.mobile] = it }
    }
    route("GET", "funds/requests") {
        val me = user
        synchronized(desk.requests) { desk.requests.filter { it["mobile"] == me.mobile }.reversed() }
    }
    // Gateway orders are created unpaid; nothing here marks them paid or credits a wallet.
    route("POST", "funds/payu/order") {
        val (id, amount) = order("payu", this)
        mapOf("orderId" to id, "amount" to amount, "key" to "stand-in", "hash" to id.hashCode().toString(16), "status" to "UNPAID")
    }
    route("POST", "funds/razorpay/order") {
        val (id, amount) = order("order", this)
        mapOf("orderId" to id, "amount" to amount, "keyId" to "stand-in", "currency" to "INR", "status" to "UNPAID")
    }
}
