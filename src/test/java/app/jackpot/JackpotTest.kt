/*
 * Tests the jackpot markets: the dashboard, the bet screen and the paged history, through the
 * app's composables against the stub back end. The clock starts at noon, and tests move it to
 * close markets. Bets are placed through the screen or straight through JackpotRepository. Results
 * are checked in the view model's state and in the stub's balances.
 */
package app.jackpot

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import app.data.ApiResult
import app.game.ui.gameScreen
import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.JackpotRepository
import repository.WalletRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class JackpotTest {
    /**
     * At 12:00 only some jackpot markets are open.
     */
    private val host = Host().apply { at(12, 0) }
    @get:Rule val rules = host.rules
    private val ui get() = host.compose
    private val mobile = "9876543210"

    // As ScreenViewModelProvider case 14 builds it
    private fun viewModel() = host.component.marketDataSource.get().let {
        JackpotViewModel(JackpotRepository(it), WalletRepository(it), host.component.walletManager.get())
    }

    /**
     * Places 10 on market 2, straight through the repository, and fails the test on any refusal.
     */
    private fun bet(number: String) = runBlocking {
        assertTrue(JackpotRepository(host.component.marketDataSource.get()).placeBet(2, number, 10.0) is ApiResult.Success)
    }

    @Test
    fun dashboardShowsMarketsAndOpensOnlyAnOpenOne() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        var opened: Pair<Long?, String?>? = null
        var history = 0
        // The callbacks record which market was opened and how often History was tapped.
        ui.setContent { JackpotScreen.jackpotScreen({ id, name -> opened = id to name }, { history++ }, {}, vm) }
        host.waitFor("JACKPOT NIGHT")
        ui.onNodeWithText("Balance: ₹500.0").assertExists()
        ui.onNodeWithText("JACKPOT MORNING 09:00-11:00").assertExists()
        ui.onNodeWithText("47").assertExists()
        ui.onNodeWithText("Closed").assertExists()
        ui.onNodeWithText("JACKPOT MORNING", substring = true).performClick()
        ui.onNodeWithText("JACKPOT NIGHT", substring = true).performClick()
        // Tapping the morning and night markets opens nothing.
        assertNull(opened)
        ui.onNodeWithText("JACKPOT DAY", substring = true).performClick()
        // Only the open JACKPOT DAY, market 2, is opened.
        assertEquals(2L to "JACKPOT DAY", opened)
        ui.onNodeWithText("History").performClick()
        assertEquals(1, history)
    }

    @Test
    fun betOnAMarketLowersTheBalance() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        ui.setContent { gameScreen(2L, "JACKPOT DAY", {}, vm) }
        host.waitFor("Balance: ₹500.0")
        ui.onNodeWithText("Number (00-99)").performTextInput("4a")
        ui.onNodeWithText("Number (00-99)").performTextInput("478")
        // The whole of "4a" and of "478" was refused, which left the field empty; otherwise
        // appending "47" could not leave exactly "47".
        ui.onNodeWithText("Number (00-99)").performTextInput("47")
        ui.onNodeWithText("Amount").performTextInput("50")
        assertEquals("47" to "50", vm.state.value.number to vm.state.value.amountText)
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Bet placed on 47")
        host.waitFor("Balance: ₹450.0")
        // Both fields are cleared after a placed bet.
        assertEquals("" to "", vm.state.value.number to vm.state.value.amountText)
        // 500 − 50 = 450 on the server.
        assertEquals(450.0, host.backend.users.getValue(mobile).balance, 0.0)
    }

    @Test
    fun refusedBetsShowTheirMessageAndKeepTheBalance() {
        host.signIn(balance = 100.0)
        val vm = viewModel()
        ui.setContent { gameScreen(2L, "JACKPOT DAY", {}, vm) }
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Please enter a two digit number")
        ui.onNodeWithText("Number (00-99)").performTextInput("7")
        ui.onNodeWithText("Place Bet").performClick()
        // A single digit still fails the two-digit check.
        host.waitFor("Please enter a two digit number")
        // Appending 5 makes "75".
        ui.onNodeWithText("Number (00-99)").performTextInput("5")
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Please enter an amount")
        ui.onNodeWithText("Amount").performTextInput("200")
        ui.onNodeWithText("Place Bet").performClick()
        // 200 is more than the balance of 100.
        host.waitFor("Insufficient balance")
        host.at(15, 0)
        ui.onNodeWithText("Place Bet").performClick()
        // At 15:00 the market is closed.
        host.waitFor("Betting is closed for this market")
        assertEquals(100.0, host.backend.users.getValue(mobile).balance, 0.0)
    }

    @Test
    fun historyPagesRefreshesAndKeepsTheListOnAnError() {
        host.signIn(balance = 1000.0)
        // Bet 1 is on 28 and the other 24 on 00; the asserts show 28 winning and 00 losing.
        repeat(25) { bet(if (it == 0) "28" else "00") }
        host.at(15, 0)
        val vm = viewModel()
        ui.setContent { jackpotHistoryScreen({}, vm) }
        host.waitFor("#25 JACKPOT DAY 00")
        // The history loads in pages of 20, newest first.
        host.until { vm.history.value.bets.size == 20 }
        assertEquals("LOST", vm.history.value.bets.first().status)
        val tokens = host.component.sessionStore.get()
        val token = runBlocking { tokens.fetchToken() }!!
        // Without a token, the next page fails with "Please login again".
        tokens.clearToken()
        ui.onNode(hasScrollAction()).performScrollToIndex(19)
        host.waitFor("Please login again")
        // The failed page keeps the 20 bets already loaded.
        assertEquals(20, vm.history.value.bets.size)
        runBlocking { tokens.saveToken(token) }
        ui.onNode(hasScrollAction()).performScrollToIndex(0)
        // Scrolling up and back down again asks for the next page once the token is restored.
        ui.onNode(hasScrollAction()).performScrollToIndex(19)
        host.until { vm.history.value.bets.size == 25 }
        assertEquals((25L downTo 1L).toList(), vm.history.value.bets.map { it.id })
        assertEquals("WON", vm.history.value.bets.last().status)
        // All 25 are loaded, newest first, and no further page remains.
        assertFalse(vm.history.value.hasMore)
        host.at(12, 0)
        bet("11")
        ui.onNodeWithText("Refresh").performClick()
        // Refresh starts again from page 1, so the new pending bet 26 comes first.
        host.until { vm.history.value.bets.firstOrNull()?.id == 26L }
        assertEquals((26L downTo 7L).toList(), vm.history.value.bets.map { it.id }.take(20)) // the list's end may already ask for page 2
        assertEquals("PENDING", vm.history.value.bets.first().status)
    }
}
