/*
 * Defines Host helpers for the funds screens and runs each funds job through its composable
 * against the stub back end. These jobs are deposit, withdraw, bank details and the funds
 * overview. The text helpers scroll to their node first and replace its text, so long forms and
 * repeated entries work. The tests check the screen's texts and callbacks, and also the stub's
 * funds requests and balances.
 */
package app.funds.ui

import android.content.ClipboardManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.testing.Host
import stubs.backend.funds
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.FundsRepository
import repository.WalletRepository

/** Signs a new user in on the stub back end and builds the view model as ScreenViewModelProvider case 9 does. */
fun Host.fundsViewModel(mobile: String = "9000000001"): FundsViewModel {
    signIn(mobile)
    val api = component.marketDataSource.get()
    // The funds and wallet repositories are new on each call over the shared data source; the
    // wallet manager, transfer repository and session store are the component's singletons.
    return FundsViewModel(FundsRepository(api), WalletRepository(api), component.walletManager.get(), component.fundsTransferRepository.get(), component.sessionStore.get())
}

/**
 * Waits for an exact text by default.
 */
fun Host.waitText(text: String, substring: Boolean = false) = waitFor(text, substring)

/** Waits for a snackbar message and closes it, so it covers nothing below. */
fun Host.message(text: String) {
    waitText(text)
    // The snackbar is dismissed, so it does not cover the button clicked next.
    compose.onNodeWithContentDescription("Dismiss").performClick()
}

/**
 * The text is replaced, not appended, so typing the same field again leaves only the new text.
 */
fun Host.type(label: String, text: String) = compose.onNode(hasText(label) and hasSetTextAction()).performScrollTo().performTextReplacement(text)

fun Host.click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

@RunWith(RobolectricTestRunner::class)
class FundsJobsTest {
    private val host = Host()
    @get:Rule val rules = host.rules

    @Test fun deposit() {
        val vm = host.fundsViewModel()
        host.compose.setContent { screenContent({}, vm) }
        host.waitText("PhonePe")
        // The PhonePe method shows NOT INSTALLED on this device.
        host.compose.onNodeWithText("NOT INSTALLED").assertExists()
        host.click("Bank Transfer")
        // Bank Transfer is deposit method 2.
        host.until { vm.uiState.value.selectedDepositMethodId == 2L }
        host.compose.onNodeWithContentDescription("Copy Account No").performScrollTo().performClick()
        val clipboard = host.compose.activity.getSystemService(ClipboardManager::class.java)!!
        // The copy button puts the shown account number on the system clipboard.
        assertEquals("30012345678", clipboard.primaryClip!!.getItemAt(0).text.toString())
        host.type("Amount", "50")
        host.click("Submit Deposit Request")
        // 50 is below the ₹100 minimum for deposits.
        host.message("Deposit must be between ₹100 and ₹20000")
        host.click("₹1000")
        host.click("BONUS10")
        host.click("Apply")
        // With ₹1000 chosen, BONUS10 adds a ₹100 bonus.
        host.waitText("+₹100 bonus with BONUS10")
        host.click("Submit Deposit Request")
        // A bank transfer deposit needs a payment reference before it is sent.
        host.message("Enter the UTR / reference number of your payment")
        host.type("UTR / Reference number", "UTR778899")
        host.click("Submit Deposit Request")
        host.waitText("Deposit request of ₹1000 is pending")
        val request = host.backend.funds.requests.single()
        assertEquals(listOf("PENDING", 100.0, "UTR778899"), listOf(request["status"], request["bonus"], request["reference"]))
        // A pending deposit does not credit the wallet.
        assertEquals(0.0, host.backend.users.getValue("9000000001").balance, 0.0)
    }

    @Test fun withdraw() {
        val vm = host.fundsViewModel()
        host.backend.credit("9000000001", 2000.0)
        var bankDetailsOpened = 0
        host.compose.setContent { withdrawScreen({}, { bankDetailsOpened++ }, vm, null) }
        host.waitText("Withdrawals open", substring = true)
        host.click("Withdraw Funds")
        // With no bank details saved, Withdraw Funds opens the bank-details screen instead.
        assertEquals(1, bankDetailsOpened)
        runBlocking { api().saveBankDetails(BankDetailsDto("Asha", "123456789012", "State Bank", "SBIN0001234")) }
        // The details are saved through the API, so the accounts must be reloaded before the
        // screen can list them.
        vm.loadAccounts(true)
        // The account is listed with only its last four digits.
        host.waitText("Bank transfer • State Bank ••••9012")
        host.click("Bank")
        host.click("I accept the withdraw terms")
        host.type("Amount", "5000")
        host.click("Withdraw Funds")
        // 5000 is more than the balance of 2000.
        host.message("Insufficient balance")
        host.type("Amount", "1500")
        host.click("Withdraw Funds")
        host.waitText("Withdraw Requested")
        host.compose.onNodeWithText("₹1500 will be paid after review. Status: PENDING").assertExists()
        // The 1500 leaves the balance at the request, so 2000 − 1500 = 500.
        assertEquals(500.0, host.backend.users.getValue("9000000001").balance, 0.0)
    }

    @Test fun bankDetails() {
        val vm = host.fundsViewModel()
        var shown by mutableStateOf(vm)
        // Keying on shown rebuilds the form when a new view model replaces the old one.
        host.compose.setContent { key(shown) { actionContent({}, shown) } }
        host.type("Account holder name", "Asha Rao")
        host.type("Account number", "123456789012")
        host.type("IFSC code", "sbin0001234")
        host.type("Bank name", "State Bank")
        host.click("Save Details")
        host.waitText("Bank details saved")
        // A fresh view model must load the details back from the server.
        shown = FundsViewModel(FundsRepository(api()), WalletRepository(api()), host.component.walletManager.get(), host.component.fundsTransferRepository.get(), host.component.sessionStore.get())
        // The IFSC typed in lower case is read back in upper case.
        host.waitText("SBIN0001234")
        listOf("Asha Rao", "123456789012", "State Bank").forEach { host.compose.onNodeWithText(it).assertExists() }
    }

    @Test fun fundsScreen() {
        val vm = host.fundsViewModel()
        host.backend.credit("9000000001", 750.0)
        // A deposit request is made beforehand, so the screen has a pending entry to list.
        runBlocking { api().requestDeposit(DepositRequest(300.0, 2, "UTR1")) }
        val opened = mutableListOf<String>()
        host.compose.setContent { fundsScreen({ opened += "deposit" }, { opened += "withdraw" }, { opened += "bank" }, vm) }
        host.waitText("₹750")
        host.waitText("Deposit ₹300")
        host.compose.onNodeWithText("PENDING").assertExists()
        // Each button calls its own callback, in the order clicked.
        listOf("Deposit", "Withdraw", "Bank Details").forEach { host.compose.onNodeWithText(it).performClick() }
        assertEquals(listOf("deposit", "withdraw", "bank"), opened)
    }

    private fun api() = host.component.marketDataSource.get()
}
