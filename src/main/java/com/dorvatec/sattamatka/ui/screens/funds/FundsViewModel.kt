/*
 * Drives the funds screen through one FundsUiState held in mutableUiState and changed through
 * edit. Each load runs in its own coroutine. A failed answer goes through fail, which shows the
 * message and stops every spinner. Each submit reads a snapshot of the form, checks it locally,
 * sets isLoading and sends one request. On success it clears the typed fields and puts the new
 * request at the head of fundRequests. The wallet balance is mirrored from WalletManager for as
 * long as the view model lives.
 */
package com.dorvatec.sattamatka.ui.screens.funds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import app.data.ApiResult
import app.funds.ui.BankDetailsDto
import app.funds.ui.DepositRequest
import app.funds.ui.FundsUiState
import app.funds.ui.WithdrawRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.FundsRepository
import repository.FundsTransferRepository
import repository.WalletRepository
import wallet.WalletManager

/** The state with the chosen deposit method's id (the screen's UpdateDepositIdSuspend stores it). */
fun FundsUiState.withDepositMethodId(id: Long?): FundsUiState = copy(selectedDepositMethodId = id)

/** Deposit, withdraw, bank details and the fund requests; the server checks every request. */
@HiltViewModel
class FundsViewModel @Inject constructor(
    private val fundsRepository: FundsRepository,
    private val walletRepository: WalletRepository,
    private val walletManager: WalletManager,
    private val transferRepository: FundsTransferRepository,
    private val tokenManager: TokenManager,
) : ViewModel() {
    // This is public and a JVM field, so code outside can read or set the state directly; edit is
    // the atomic way to change it.
    @JvmField val mutableUiState = MutableStateFlow(FundsUiState())
    val uiState: StateFlow<FundsUiState> = mutableUiState.asStateFlow()

    init {
        // Every wallet emission copies its balance in, so a balance refresh started anywhere shows
        // here.
        viewModelScope.launch { walletManager.wallet.collect { w -> edit { it.copy(walletBalance = w.balance) } } }
    }

    // update retries transform until its compare-and-set succeeds, so edits from concurrent
    // coroutines are not lost.
    fun edit(transform: (FundsUiState) -> FundsUiState) = mutableUiState.update(transform)

    // fail clears both isLoading and isRefreshing, so whichever call failed, its spinner stops.
    private fun fail(message: String) = edit { it.copy(errorMessage = message, isLoading = false, isRefreshing = false) }

    // onData is inline, so its block may call suspend functions inside a coroutine, as
    // submitWithdraw does.
    private inline fun <T> ApiResult<T>.onData(block: (T) -> Unit) = when (this) {
        is ApiResult.Success -> block(data)
        is ApiResult.Error -> fail(message)
    }

    /** Pull to refresh of the funds screen: balance, limits and the fund requests. */
    fun refresh() {
        edit { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            // With no stored token the screen is told to log out, and nothing is fetched.
            if (tokenManager.fetchToken() == null) {
                edit { it.copy(logoutTrigger = true, isRefreshing = false) }
                return@launch
            }
            // refreshFunds starts its own coroutines and returns at once. isRefreshing therefore
            // ends when the fund requests answer, not when the config or the withdraw timing do.
            refreshFunds()
            walletRepository.fundRequests().onData { list -> edit { it.copy(fundRequests = list) } }
            edit { it.copy(isRefreshing = false) }
        }
    }

    /** Balance, limits, withdraw methods and the withdraw window. */
    fun refreshFunds() {
        // The new balance reaches the state through the wallet collector in init, not through this
        // call.
        viewModelScope.launch { walletManager.refresh() }
        viewModelScope.launch {
            fundsRepository.config().onData { c ->
                edit {
                    it.copy(
                        minDeposit = c.minDeposit, maxDeposit = c.maxDeposit, minWithdraw = c.minWithdraw,
                        maxWithdraw = c.maxWithdraw, withdrawDailyLimit = c.withdrawDailyLimit,
                        depositMode = c.depositMode, autoUpiVerify = c.autoUpiVerify,
                        withdrawMethods = c.withdrawMethods, adminUpiId = c.adminUpiId, adminUpiName = c.adminUpiName,
                    )
                }
            }
        }
        refreshWithdrawTiming()
    }

    fun refreshWithdrawTiming() {
        edit { it.copy(withdrawTiming = it.withdrawTiming.copy(isLoading = true)) }
        viewModelScope.launch {
            // Success replaces the whole withdrawTiming with the server's value. An error only
            // clears its loading flag and reports the message.
            when (val result = fundsRepository.withdrawTiming()) {
                is ApiResult.Success -> edit { it.copy(withdrawTiming = result.data) }
                is ApiResult.Error -> {
                    edit { it.copy(withdrawTiming = it.withdrawTiming.copy(isLoading = false)) }
                    fail(result.message)
                }
            }
        }
    }

    /** Deposit methods and active coupons. */
    fun loadMethods() {
        viewModelScope.launch {
            fundsRepository.depositMethods().onData { m -> edit { it.copy(depositMethods = m.methods, activeCoupons = m.coupons) } }
        }
    }

    /** The saved bank / UPI details; without [force], only when none are loaded yet. */
    fun loadAccounts(force: Boolean) {
        // Without force, loaded details are kept. "Saved" means a non-blank account number or UPI
        // id, so an answer with both blank lets the next call fetch again.
        if (!force && mutableUiState.value.isBankDetailsSaved) return
        viewModelScope.launch {
            fundsRepository.bankDetails().onData { b ->
                edit {
                    it.copy(
                        accountHolderName = b.accountHolderName, accountNumber = b.accountNumber, bankName = b.bankName,
                        ifscCode = b.ifscCode, upiId = b.upiId, bankDetailsMode = b.mode,
                        isBankDetailsSaved = b.accountNumber.isNotBlank() || b.upiId.isNotBlank(),
                    )
                }
            }
        }
    }

    fun checkCoupon() {
        // The code and amount are read before the call. The code is trimmed, and an amount that
        // does not parse is sent as 0.0.
        val s = mutableUiState.value
        edit { it.copy(isCouponLoading = true, couponValidationMessage = null) }
        viewModelScope.launch {
            val result = fundsRepository.checkCoupon(s.couponCode.trim(), s.depositAmount.toDoubleOrNull() ?: 0.0)
            edit {
                // A valid coupon stores the server's own code in pendingCouponCode, which
                // submitDeposit sends. A refusal clears that code and the bonus, so a refused code
                // is not sent.
                when (result) {
                    is ApiResult.Success -> it.copy(
                        isCouponLoading = false, isCouponValid = true, couponBonusAmount = result.data.bonusAmount,
                        couponValidationMessage = result.data.message, pendingCouponCode = result.data.code,
                    )
                    is ApiResult.Error -> it.copy(
                        isCouponLoading = false, isCouponValid = false, couponBonusAmount = 0.0,
                        couponValidationMessage = result.message, pendingCouponCode = null,
                    )
                }
            }
        }
    }

    fun removeCoupon() = edit {
        it.copy(couponCode = "", isCouponValid = false, couponBonusAmount = 0.0, couponValidationMessage = null, pendingCouponCode = null)
    }

    /** Sends the deposit request (or, for an instant method, asks the server for a gateway order). */
    fun submitDeposit() {
        val s = mutableUiState.value
        // Each check returns through fail, so the message shows and no request goes out.
        val amount = s.depositAmount.toDoubleOrNull() ?: return fail("Enter a valid amount")
        // The chosen method must be among the loaded depositMethods; with none chosen, or none
        // loaded, the deposit stops here.
        val method = s.depositMethods.firstOrNull { it.id == s.selectedDepositMethodId } ?: return fail("Choose a payment method")
        edit { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when {
                // Any type other than "INSTANT" is a manual request. It carries the typed
                // transaction reference and the pending coupon code, or an empty code when there
                // is none.
                method.type != "INSTANT" -> fundsRepository.deposit(
                    DepositRequest(amount, method.id, s.depositTxnRef.trim(), s.pendingCouponCode.orEmpty()),
                ).onData { r ->
                    edit {
                        // Example: an answer with status "PENDING" gives a message ending "is
                        // pending".
                        it.copy(
                            isLoading = false, isDepositSuccess = true, lastDepositAmount = r.amount,
                            lastDepositMethod = method.displayName, depositConfirmStatus = r.status,
                            depositConfirmMessage = "Deposit request of ${app.funds.ui.money(r.amount)} is ${r.status.lowercase()}",
                            depositAmount = "", depositTxnRef = "", fundRequests = listOf(r) + it.fundRequests,
                        )
                    }
                }
                // An instant method whose gateway is "RAZORPAY" gets a Razorpay order; every other
                // instant method gets a PayU order. The order and amount are stored for the screen
                // to open the payment, and no fund request is added here.
                method.gateway == "RAZORPAY" -> transferRepository.razorpayOrder(amount, method.id)
                    .onData { o -> edit { it.copy(isLoading = false, razorpayOrderData = o, pendingDepositAmount = amount) } }
                else -> transferRepository.payUOrder(amount, method.id)
                    .onData { o -> edit { it.copy(isLoading = false, payuOrderData = o, pendingDepositAmount = amount) } }
            }
        }
    }

    fun submitWithdraw() {
        val s = mutableUiState.value
        // Checks run in order (amount, then method, then terms), and only the first one that fails
        // is reported.
        val amount = s.withdrawAmount.toDoubleOrNull() ?: return fail("Enter a valid amount")
        val method = s.selectedWithdrawMethod ?: return fail("Choose where to receive the money")
        if (!s.isTermsAccepted) return fail("Accept the withdraw terms first")
        edit { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            fundsRepository.withdraw(WithdrawRequest(amount, method)).onData { r ->
                edit {
                    // lastWithdrawRequestedAt is the device clock when the answer arrives. The
                    // terms box is unticked, so the next withdraw must accept the terms again.
                    it.copy(
                        isLoading = false, isWithdrawSuccess = true, lastWithdrawAmount = r.amount, lastWithdrawMethod = r.method,
                        lastWithdrawRequestedAt = System.currentTimeMillis(), withdrawAmount = "", isTermsAccepted = false,
                        fundRequests = listOf(r) + it.fundRequests,
                    )
                }
                // The balance is read again only after a successful withdraw, and reaches
                // walletBalance through the wallet collector.
                walletManager.refresh()
            }
        }
    }

    fun saveBankDetails() {
        val s = mutableUiState.value
        edit { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // Fields are trimmed and the IFSC is upper-cased, so " abcd0123456 " is sent as
            // "ABCD0123456". The success note is shown through errorMessage.
            fundsRepository.saveBankDetails(
                BankDetailsDto(s.accountHolderName.trim(), s.accountNumber.trim(), s.bankName.trim(), s.ifscCode.trim().uppercase(), s.upiId.trim(), s.bankDetailsMode),
            ).onData { edit { it.copy(isLoading = false, isBankDetailsSaved = true, errorMessage = "Bank details saved") } }
        }
    }
}
