/*
 * Defines the serializable shapes exchanged with the funds API through kotlinx.serialization.
 * Default values let a field missing from the JSON decode to that default; fields without one are
 * required. The @Transient isLoading is never written to or read from JSON, so it must have a
 * default. The request classes are what the app sends for deposits, withdrawals, coupon checks and
 * payment orders.
 */
package app.funds.ui

import com.dorvatec.sattamatka.domain.model.DepositMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The server's deposit method is the app's DepositMethod. */
typealias DepositMethodDto = DepositMethod

/** The withdraw window; [isLoading] is set only while the app asks for it. */
@Serializable
data class WithdrawTimingDto(
    val isOpen: Boolean = true,
    val openTime: String = "",
    val closeTime: String = "",
    val message: String = "",
    @Transient val isLoading: Boolean = false,
)

/** One deposit or withdraw request with its status (PENDING, APPROVED, REJECTED). */
@Serializable
data class FundRequestDto(
    val id: Long,
    val type: String,
    val amount: Double,
    val method: String = "",
    val status: String = "PENDING",
    val reference: String = "",
    val bonus: Double = 0.0,
    val createdAt: String = "",
)

/** An active coupon, or the answer of a coupon check ([bonusAmount] for the amount checked). */
@Serializable
data class CouponDto(
    val code: String,
    val description: String = "",
    val bonusPercent: Double = 0.0,
    val minAmount: Double = 0.0,
    val bonusAmount: Double = 0.0,
    val message: String = "",
)

/** Limits, withdraw methods and the admin UPI account. */
@Serializable
data class FundsConfigDto(
    val minDeposit: Double,
    val maxDeposit: Double,
    val minWithdraw: Double,
    val maxWithdraw: Double,
    val withdrawDailyLimit: Double,
    val depositMode: String = "MANUAL",
    val autoUpiVerify: Boolean = false,
    val withdrawMethods: List<String> = emptyList(),
    val adminUpiId: String = "",
    val adminUpiName: String = "",
)

/**
 * When the server leaves out coupons, they decode to an empty list.
 */
@Serializable
data class DepositMethodsDto(val methods: List<DepositMethod>, val coupons: List<CouponDto> = emptyList())

/**
 * Every field has a default, so a partial answer still decodes; the default mode "Bank" matches
 * the bank choice of the bank details screen.
 */
@Serializable
data class BankDetailsDto(
    val accountHolderName: String = "",
    val accountNumber: String = "",
    val bankName: String = "",
    val ifscCode: String = "",
    val upiId: String = "",
    val mode: String = "Bank",
)

/**
 * couponCode defaults to empty when no coupon is used.
 */
@Serializable
data class DepositRequest(val amount: Double, val methodId: Long, val reference: String, val couponCode: String = "")

/**
 * method carries the name of a withdraw method.
 */
@Serializable
data class WithdrawRequest(val amount: Double, val method: String)

@Serializable
data class CouponCheckRequest(val code: String, val amount: Double)

@Serializable
data class OrderRequest(val amount: Double, val methodId: Long)
