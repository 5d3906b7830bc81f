/*
 * Plays each bet screen through its composable against the stub back end, with the clock set by
 * host.at. Each test signs a user in with a balance, then builds the screen's view model as the
 * app does. It enters bets by field labels and checks two things. The first is the texts on
 * screen. The second is the server's side: its placedBets list and the user's balance.
 */
package app.bid

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.bid.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.MarketBetRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BetsTest {
    /**
     * The clock starts at 10:00; later tests move it to close sessions or markets.
     */
    private val host = Host().apply { at(10, 0) }
    @get:Rule val rules = host.rules
    private val ui get() = host.compose
    private val mobile = "9876543210"

    /**
     * Refreshing the wallet after sign-in makes the wallet manager hold the new balance before any
     * screen reads it.
     */
    private fun signIn(balance: Double) {
        host.signIn(balance = balance)
        runBlocking { wallet().refresh() }
    }

    // As ScreenViewModelProvider builds them (ViewModelMapFactory.createBidRepository).
    private fun repo() = MarketBetRepository(host.component.marketDataSource.get(), host.component.apiClient.get())
    private fun bidVm() = BidViewModel(repo(), host.component.walletManager.get(), host.component.betConfigManager.get())
    private fun wallet() = host.component.walletManager.get()
    /**
     * Reads the balance from the stub server's user record, not from the app.
     */
    private fun balance() = host.backend.users.getValue(mobile).balance
    /**
     * Matches only editable fields, so a label such as "3" is not confused with a plain text "3"
     * on screen.
     */
    private fun type(label: String, text: String) = ui.onNode(hasText(label) and hasSetTextAction()).performTextInput(text)

    @Test
    fun singleDigitBetsGoFromEntryThroughConfirmToSuccessAndReceipt() {
        signIn(500.0)
        val vm = bidVm()
        ui.setContent { digitBidScreen(1, "MILAN MORNING", "single", {}, vm) }
        host.waitFor("Balance: ₹500.0")
        ui.onNodeWithText("Close").performClick()
        // Selecting Close sets the session for every digit typed after it.
        ui.onNodeWithText("Close").assertIsSelected()
        type("3", "50")
        type("7", "20")
        // 50 on digit 3 plus 20 on digit 7 gives 70.
        host.waitFor("Total: ₹70.0")
        ui.onNodeWithText("Submit").performClick()
        // The confirm step shows 500 − 70 = 430 before anything is sent.
        ui.onNodeWithText("Balance after: ₹430.0").assertExists()
        ui.onNodeWithText("Place bets").performClick()
        host.waitFor("Bets placed")
        host.waitFor("Balance: ₹430.0")
        ui.onNodeWithText("MILAN MORNING: 2 bets, ₹70.0").assertExists()
        ui.onNodeWithText("Receipt").performClick()
        ui.onNodeWithText("#1 3 CLOSE ₹50.0").assertExists()
        assertEquals(430.0, balance(), 0.0)
        // Both bets reach the server as SINGLE_DIGIT in the Close session, in entry order.
        assertEquals(listOf("3 CLOSE SINGLE_DIGIT", "7 CLOSE SINGLE_DIGIT"), host.backend.placedBets.map { "${it.number} ${it.session} ${it.gameType}" })
    }

    @Test
    fun jodiRefusalsShowTheirUserTextsAndAClosedMarketDisablesBetting() {
        signIn(100.0)
        host.at(10, 30) // open session over, close session still open: the server refuses a jodi
        val vm = bidVm()
        ui.setContent { digitBidScreen(1, "MILAN MORNING", "jodi", {}, vm) }
        // Waits until the view model has switched to JODI before checking the screen.
        host.until { vm.uiState.value.betType == "JODI" }
        ui.onNodeWithText("Close").assertDoesNotExist()
        type("05", "5")
        // 5 is below the ₹10 minimum.
        host.waitFor("Minimum bet amount is ₹10")
        // Text input appends, so "0" turns the 5 into 50.
        ui.onNode(hasText("05") and hasSetTextAction()).performTextInput("0")
        type("07", "60")
        // 50 + 60 = 110, more than the balance of 100.
        host.waitFor("Total ₹110.0 exceeds your balance ₹100.0")
        // Clearing 07 leaves only the valid 50, so the form can be submitted.
        vm.setDigitBet("07", "")
        ui.onNodeWithText("Submit").performClick()
        ui.onNodeWithText("Place bets").performClick()
        // The app allowed the bet, but the server refused it, and the balance stays at 100.
        host.waitFor("Betting is currently closed for this market")
        assertEquals(100.0, balance(), 0.0)
        host.at(12, 0)
        // At 12:00 the market is reloaded and the status turns off bettingEnabled.
        vm.selectMarket("MILAN MORNING", 1, "open", "JODI")
        host.until { !vm.uiState.value.bettingEnabled }
        ui.onNodeWithText("Place bets").performClick()
        // With betting disabled, the app refuses before sending anything, so placedBets stays
        // empty.
        host.waitFor("Betting is currently disabled")
        assertEquals(0, host.backend.placedBets.size)
    }

    @Test
    fun amountsClearedByAResetAreNotPlaced() {
        signIn(500.0)
        val vm = bidVm()
        vm.setDigitBet("3", "50")
        // The reset clears the amount entered above, so the submit finds no bets.
        vm.resetState()
        vm.submitBet()
        assertEquals("No bets placed", vm.uiState.value.errorMessage)
        assertEquals(0, host.backend.placedBets.size)
    }

    @Test
    fun dpMotorMakesDoublePannasRemovesOneAndPlacesTheRest() {
        signIn(500.0)
        val vm = DpMotorViewModel(repo(), wallet())
        ui.setContent { motorScreen(2, "KALYAN", {}, vm) }
        type("Digits", "12")
        type("Amount", "10")
        // The digits 1 and 2 make the two double pannas 112 and 122, at 10 each, for a total of
        // 20.
        ui.onNodeWithText("Make pannas").performClick()
        ui.onNodeWithText("Total: ₹20.0").assertExists()
        // The first Remove drops 112, which leaves 122 at 10.
        ui.onAllNodesWithText("Remove")[0].performClick()
        ui.onNodeWithText("112 OPEN").assertDoesNotExist()
        ui.onNodeWithText("Total: ₹10.0").assertExists()
        ui.onNodeWithText("Submit").performClick()
        host.waitFor("1 bets placed, ₹10.0")
        assertEquals(listOf("122 DOUBLE_PANNA"), host.backend.placedBets.map { "${it.number} ${it.gameType}" })
        // Only the 10 for 122 leaves the balance: 500 − 10 = 490.
        assertEquals(490.0, balance(), 0.0)
    }

    @Test
    fun cyclePanaTotalsEachCycleRemovesOneAndPlacesItsPannas() {
        signIn(500.0)
        val vm = CyclePanaViewModel(repo(), wallet())
        ui.setContent { cyclePanaScreen(2, "KALYAN", {}, vm) }
        type("Points", "1")
        type("Cycle", "12")
        ui.onNodeWithText("Add").performClick()
        type("Cycle", "00")
        ui.onNodeWithText("Add").performClick()
        // At 1 point, the ten panas of "12" plus the one of "00" total 11.
        ui.onNodeWithText("Total: ₹11.0").assertExists()
        ui.onNodeWithText("00 OPEN: 000").assertExists()
        // The second Remove drops the "00" cycle.
        ui.onAllNodesWithText("Remove")[1].performClick()
        ui.onNodeWithText("Submit").performClick()
        // One point per panna is below the minimum of 10, so the server is never asked.
        host.waitFor("Minimum bet amount is 10.0")
        ui.onNode(hasText("1") and hasSetTextAction()).performTextInput("0")
        // With the Points field now "10", ten panas at 10 total 100.
        ui.onNodeWithText("Total: ₹100.0").assertExists()
        ui.onNodeWithText("Submit").performClick()
        host.waitFor("10 bets placed, ₹100.0")
        // The panas are placed in expandCyclePana order, and 500 − 100 leaves 400.
        assertEquals(CyclePanaViewModel.expandCyclePana("12"), host.backend.placedBets.map { it.number })
        assertEquals(400.0, balance(), 0.0)
    }

    @Test
    fun halfSangamBetIsPlacedForTheOpenSession() {
        signIn(500.0)
        // This view model is built straight on the data source, with no bet repository or wallet
        // manager.
        val vm = HalfSangamViewModel(host.component.marketDataSource.get())
        ui.setContent { sangamScreen(2, "KALYAN", {}, vm) }
        type("Amount", "20")
        type("Open digit", "5")
        type("Close panna", "123")
        ui.onNodeWithText("Add").performClick()
        ui.onNodeWithText("Submit").performClick()
        host.waitFor("1 bets placed, ₹20.0")
        // The number is sent as the open digit and the close panna joined by "-", in the OPEN
        // session.
        assertEquals(listOf("5-123 HALF_SANGAM OPEN"), host.backend.placedBets.map { "${it.number} ${it.gameType} ${it.session}" })
    }

    @Test
    fun oddEvenShowsTheClosedOverlayThenPlacesTheOddDigits() {
        signIn(500.0)
        // At 12:00 the market is closed and the screen shows its closed overlay.
        host.at(12, 0)
        val vm = OddEvenViewModel(repo(), wallet())
        ui.setContent { oddEvenScreen(1, "MILAN MORNING", {}, vm) }
        host.waitFor("Betting is closed for this market")
        host.at(10, 0)
        // Going back to 10:00 changes nothing until the status is loaded again.
        vm.loadStatus(1)
        host.until { ui.onAllNodes(hasText("Betting is closed for this market")).fetchSemanticsNodes().isEmpty() }
        ui.onNodeWithText("Odd").performClick()
        type("Amount", "10")
        ui.onNodeWithText("Add").performClick()
        // Odd picks the five odd digits at 10 each, which gives 50.
        ui.onNodeWithText("Total: ₹50.0").assertExists()
        ui.onNodeWithText("3 OPEN ₹10.0").assertExists()
        // The second Remove drops digit 3, which leaves 1, 5, 7 and 9, for 40.
        ui.onAllNodesWithText("Remove")[1].performClick()
        ui.onNodeWithText("3 OPEN ₹10.0").assertDoesNotExist()
        ui.onNodeWithText("Submit").performClick()
        host.waitFor("4 bets placed, ₹40.0")
        assertEquals(listOf("1", "5", "7", "9"), host.backend.placedBets.map { it.number })
    }

    @Test
    fun jodiBulkKeepsTheLimitsAndPlacesEachJodi() {
        signIn(500.0)
        val vm = JodiBulkViewModel(repo(), wallet(), host.component.betConfigManager.get())
        ui.setContent { jodiBulkScreen(3, "MAIN BAZAR", {}, vm) }
        type("Amount", "5")
        type("Jodis", "12 34 5")
        ui.onNodeWithText("Add").performClick()
        // 5 is below the ₹10 lower limit, so nothing is added.
        host.waitFor("Amount must be between ₹10 and ₹10000")
        ui.onNode(hasText("5") and hasSetTextAction()).performTextInput("0")
        ui.onNodeWithText("Add").performClick()
        // "5" is not a two-digit jodi, so only 12 and 34 are added, at 50 each, for 100.
        ui.onNodeWithText("Total: ₹100.0").assertExists()
        ui.onNodeWithText("12 ₹50.0").assertExists()
        ui.onNodeWithText("Submit").performClick()
        host.waitFor("2 bets placed, ₹100.0")
        assertEquals(listOf("12 JODI", "34 JODI"), host.backend.placedBets.map { "${it.number} ${it.gameType}" })
        assertEquals(400.0, balance(), 0.0)
    }
}
