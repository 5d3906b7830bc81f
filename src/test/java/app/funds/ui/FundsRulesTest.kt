/*
 * Checks the funds rules through FundsViewModel alone, with no screen except in the timing test.
 * These rules are the amount limits, the daily withdraw cap, the withdraw window, coupons and the
 * payment method choice. The run helper performs an action, waits for its result and returns the
 * error text. The server's requests and balances confirm what was or was not sent.
 */
package app.funds.ui

import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import com.dorvatec.sattamatka.ui.screens.funds.withDepositMethodId
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.funds

/** The rules the funds jobs rest on: limits, the withdraw window, coupons and the method choice. */
@RunWith(RobolectricTestRunner::class)
class FundsRulesTest {
    private val host = Host()
    @get:Rule val rules = host.rules
    private val mobile = "9000000001"

    /**
     * Waits for an error or a withdraw success, then clears both, so the next run waits for its
     * own result instead of reusing this one.
     */
    private fun FundsViewModel.run(action: FundsViewModel.() -> Unit): String {
        action()
        host.until { uiState.value.errorMessage != null || uiState.value.isWithdrawSuccess }
        // An empty string means the action succeeded without an error.
        return uiState.value.errorMessage.orEmpty().also { edit { it.copy(errorMessage = null, isWithdrawSuccess = false) } }
    }

    private fun signedIn(): FundsViewModel = host.fundsViewModel(mobile).apply {
        loadMethods()
        // The methods must be loaded before a deposit method id can be chosen.
        host.until { uiState.value.depositMethods.isNotEmpty() }
    }

    private fun withdrawReady(balance: Double): FundsViewModel {
        val vm = signedIn()
        host.backend.credit(mobile, balance)
        runBlocking { host.component.marketDataSource.get().saveBankDetails(BankDetailsDto("Asha", "123456789012", "SB", "SBIN0001234")) }
        // Bank is chosen and the terms are accepted, so each withdraw fails on its amount alone.
        vm.edit { it.copy(selectedWithdrawMethod = "Bank", isTermsAccepted = true) }
        return vm
    }

    private fun FundsViewModel.withdraw(amount: String) = run {
        edit { it.copy(withdrawAmount = amount, isTermsAccepted = true) }
        submitWithdraw()
    }

    @Test fun limits() {
        val vm = withdrawReady(200_000.0)
        // 400 is below the ₹500 minimum.
        assertEquals("Withdraw must be between ₹500 and ₹50000", vm.withdraw("400"))
        assertEquals("Withdraw must be between ₹500 and ₹50000", vm.withdraw("50001"))
        assertEquals("", vm.withdraw("50000"))
        assertEquals("", vm.withdraw("50000"))
        // Two withdraws of 50000 reach the daily 100000, so even 500 more is refused.
        assertEquals("Daily withdraw limit is ₹100000", vm.withdraw("500"))
        // 200000 − 100000 leaves 100000.
        assertEquals(100_000.0, host.backend.users.getValue(mobile).balance, 0.0)
        vm.edit { it.copy(depositAmount = "20001", depositTxnRef = "UTR1").withDepositMethodId(2) }
        // 20001 is above the ₹20000 deposit maximum.
        assertEquals("Deposit must be between ₹100 and ₹20000", vm.run { submitDeposit() })
    }

    @Test fun timingWindow() {
        val vm = withdrawReady(5_000.0)
        vm.refreshFunds()
        // Waits until the app holds a withdraw timing from the server.
        host.until { vm.uiState.value.withdrawTiming.message.isNotEmpty() }
        val now = LocalTime.now()
        // The window now starts an hour from now, so the server treats withdrawals as closed.
        host.backend.funds.withdrawOpen = now.plusHours(1)
        host.backend.funds.withdrawClose = now.plusHours(2)
        // The app still holds an open window: the server refuses by its own clock.
        assertTrue(vm.withdraw("1000").startsWith("Withdrawals are closed now"))
        var bankDetails = 0
        host.compose.setContent { withdrawScreen({}, { bankDetails++ }, vm, null) }
        host.waitText("Withdrawals are closed now", substring = true)
        host.type("Amount", "1000")
        host.click("Withdraw Funds")
        host.compose.waitForIdle()
        // The closed screen neither sends a request nor opens bank details.
        assertEquals(0, host.backend.funds.requests.size + bankDetails)
        assertEquals(5_000.0, host.backend.users.getValue(mobile).balance, 0.0)
    }

    @Test fun coupon() {
        val vm = signedIn()
        fun check(code: String, amount: String) = vm.run {
            edit { it.copy(couponCode = code, depositAmount = amount) }
            checkCoupon()
            host.until { uiState.value.couponValidationMessage != null }
            // The coupon message is copied into errorMessage so that run returns it.
            edit { it.copy(errorMessage = uiState.value.couponValidationMessage) }
        }
        // BONUS10 needs a deposit of at least 500.
        assertEquals("Coupon BONUS10 needs a deposit of at least ₹500", check("BONUS10", "499"))
        assertEquals("Invalid coupon code", check("BONUS99", "1000"))
        assertEquals(false, vm.uiState.value.isCouponValid)
        // The code is accepted in lower case; on 5000 the bonus is 200.
        check("bonus10", "5000")
        assertEquals(200.0, vm.uiState.value.couponBonusAmount, 0.0)
        vm.removeCoupon()
        vm.edit { it.copy(depositTxnRef = "UTR9").withDepositMethodId(2) }
        // The empty error after success stops run's wait and makes it return "".
        assertEquals("", vm.run { submitDeposit(); host.until { uiState.value.isDepositSuccess }; edit { it.copy(errorMessage = "") } })
        // After removeCoupon the deposit is sent with no bonus.
        assertEquals(0.0, host.backend.funds.requests.single()["bonus"])
    }

    @Test fun methodChoice() {
        val vm = signedIn()
        vm.edit { it.copy(depositAmount = "500", withdrawAmount = "500") }
        // Neither job can go ahead without its method.
        assertEquals("Choose a payment method", vm.run { submitDeposit() })
        assertEquals("Choose where to receive the money", vm.run { submitWithdraw() })
        vm.edit { it.withDepositMethodId(4) }
        vm.submitDeposit()
        // Method 4 creates a PayU order instead of a deposit request.
        host.until { vm.uiState.value.payuOrderData != null }
        assertEquals("UNPAID", vm.uiState.value.payuOrderData!!.status)
        assertNull(vm.uiState.value.razorpayOrderData)
        assertEquals(0, host.backend.funds.requests.size)
        // The order is UNPAID, so no request is stored and the balance is unchanged.
        assertEquals(0.0, host.backend.users.getValue(mobile).balance, 0.0)
    }
}
