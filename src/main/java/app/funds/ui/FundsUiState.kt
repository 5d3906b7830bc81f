/*
 * Holds, as one immutable value, everything the funds screen shows: deposits, withdrawals, PayU
 * and Razorpay orders, saved bank or UPI details, request history and coupons. Every field has a
 * default, so FundsUiState() describes a screen with zero balance, empty lists and no errors.
 * Because it is a data class, a change is made with copy() naming only the altered fields, and two
 * states with equal fields compare equal. The type has no logic of its own, so none of the limits,
 * modes or flags stored here are checked by it.
 */
package app.funds.ui

import com.dorvatec.sattamatka.data.remote.dto.PayUCreateOrderResponse
import com.dorvatec.sattamatka.data.remote.dto.RazorpayCreateOrderResponse

/**
 * Amounts the user types, depositAmount and withdrawAmount, are kept as raw strings, while the
 * lastDeposit and lastWithdraw values are nullable Doubles that stay null until set. The limit
 * defaults are not tied together by any check: an entry of 150 falls within minDeposit 100 and
 * maxDeposit 20000, and 60000 exceeds maxWithdraw 50000 but not withdrawDailyLimit 100000. PayU
 * and Razorpay each keep separate order data, a loading flag and an error, so setting one
 * gateway's fields leaves the other's untouched.
 */
data class FundsUiState(
    val isLoading: Boolean          = false,
    val isRefreshing: Boolean       = false,
    val errorMessage: String?       = null,
    val walletBalance: Double       = 0.0,
    val logoutTrigger: Boolean      = false,

    // ── Limits ────────────────────────────────────────────────────────────────
    val minDeposit: Double          = 100.0,
    val maxDeposit: Double          = 20000.0,
    val minWithdraw: Double         = 100.0,
    val maxWithdraw: Double         = 50000.0,
    val withdrawDailyLimit: Double  = 100000.0,

    // ── Deposit methods ───────────────────────────────────────────────────────
    val depositMode: String         = "MANUAL",
    val autoUpiVerify: Boolean      = false,
    val withdrawMethods: List<String> = emptyList(),
    val depositMethods: List<DepositMethodDto> = emptyList(),
    val adminUpiId: String          = "",
    val adminUpiName: String        = "",
    val depositAmount: String       = "",
    val selectedDepositMethod: String? = null,
    val selectedDepositMethodId: Long? = null,
    val depositTxnRef: String       = "",
    val depositUpiId: String        = "",
    val isDepositSuccess: Boolean   = false,
    val lastDepositAmount: Double?     = null,
    val lastDepositMethod: String?     = null,
    val pendingUpiTxnRef: String?      = null,
    val depositConfirmStatus: String?  = null,
    val depositConfirmMessage: String? = null,
    val showUtrInputForPending: Boolean = false,
    val pendingDepositAmount: Double?  = null,

    // ── PayU ──────────────────────────────────────────────────────────────────
    val payuOrderData: PayUCreateOrderResponse?    = null,
    val isPayULoading: Boolean                     = false,
    val payuError: String?                         = null,

    // ── Razorpay ──────────────────────────────────────────────────────────────
    val razorpayOrderData: RazorpayCreateOrderResponse? = null,
    val isRazorpayLoading: Boolean                      = false,
    val razorpayError: String?                          = null,

    // ── Withdraw ──────────────────────────────────────────────────────────────
    val withdrawAmount: String      = "",
    val selectedWithdrawMethod: String? = null,
    val isTermsAccepted: Boolean    = false,
    val isWithdrawSuccess: Boolean  = false,
    val lastWithdrawAmount: Double?    = null,
    val lastWithdrawMethod: String?    = null,
    val lastWithdrawRequestedAt: Long? = null,
    val withdrawTiming: WithdrawTimingDto = WithdrawTimingDto(),

    // ── Bank/UPI details ──────────────────────────────────────────────────────
    val accountHolderName: String   = "",
    val accountNumber: String       = "",
    val bankName: String            = "",
    val ifscCode: String            = "",
    val upiId: String               = "",
    val isBankDetailsSaved: Boolean = false,
    val bankDetailsMode: String     = "Bank",

    // ── History ───────────────────────────────────────────────────────────────
    val fundRequests: List<FundRequestDto> = emptyList(),

    // ── User Profile ──────────────────────────────────────────────────────────
    val userMobile: String = "",
    val userFullName: String = "",

    val couponCode: String = "",
    val couponBonusAmount: Double = 0.0,
    val couponValidationMessage: String? = null,
    val isCouponValid: Boolean = false,
    val isCouponLoading: Boolean = false,
    val pendingCouponCode: String? = null,
    val activeCoupons: List<CouponDto> = emptyList()
)
