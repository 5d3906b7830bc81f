/*
 * Compose UI tests of the starline screens, run on Robolectric with Host supplying a fresh stub
 * server, app component and activity for each test. The stub's starlineClock decides which slots
 * are open: the realClock initialiser saves the real clock and fixes it at noon, at() moves it
 * during a test, and restoreClock() puts the real clock back. Each test builds its own
 * StarlineViewModel from the component, draws a screen, drives it through on-screen text and then
 * checks both the view model's state flows and the stub's server-side balances. At noon, slot 3 at
 * 12:30 and slot 4 at 14:00 are open; moving to 13:00 closes slot 3.
 */
package app.starline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import app.data.ApiResult
import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.starlineClock

/**
 * The device qualifiers fix the screen at 411 by 1000 dp, so layout positions compared here don't
 * depend on Robolectric's default size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class StarlineTest {
    private val host = Host()
    @get:Rule val rules = host.rules
    private val ui get() = host.compose
    private val mobile = "9876543210"

    /**
     * also() hands back the clock it was given, so realClock keeps the real one while at(12, 0)
     * swaps in noon.
     */
    private val realClock = starlineClock.also { at(12, 0) }

    /**
     * starlineClock is a top-level var, so without this a fixed time would carry into later tests
     * in the same JVM.
     */
    @After fun restoreClock() { starlineClock = realClock }

    private fun at(hour: Int, minute: Int) { starlineClock = { LocalTime.of(hour, minute) } }

    /**
     * A new view model per test, built on the component's own repository and wallet manager, so
     * its requests reach the stub over HTTP.
     */
    private fun viewModel() = StarlineViewModel(host.component.starlineRepository.get(), host.component.walletManager.get())

    /**
     * Places a ₹10 SINGLE_DIGIT bet straight through the repository, without the UI, and fails the
     * test unless it succeeds.
     */
    private fun bet(slotId: Long, number: String) = runBlocking {
        assertTrue(host.component.starlineRepository.get().placeBet(slotId, "SINGLE_DIGIT", number, 10.0) is ApiResult.Success)
    }

    @Test
    fun dashboardListsTodaysSlotsByTimeAndOpensAnOpenSlot() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        var opened: Pair<Long?, String?>? = null
        var history = 0
        // The two callbacks record which slot was opened and how often History was pressed.
        ui.setContent { StarlineScreen.starlineScreen({ id, time -> opened = id to time }, { history++ }, {}, vm) }
        // The 20:00 slot is the last in the list, so its text shows the dashboard has loaded.
        host.waitFor("20:00")
        assertEquals(listOf("10:00", "11:00", "12:30", "14:00", "16:00", "20:00"), vm.dashboard.value.allSlots.map { it.slotTime })
        // 12:30 is drawn above 14:00, following the time order asserted just above.
        assertTrue(ui.onNodeWithText("12:30").fetchSemanticsNode().boundsInRoot.top < ui.onNodeWithText("14:00").fetchSemanticsNode().boundsInRoot.top)
        ui.onNodeWithText("Balance: ₹500.0").assertExists()
        ui.onNodeWithText("SINGLE_DIGIT x9.5, SINGLE_PANNA x140.0", substring = true).assertExists()
        ui.onNodeWithText("128-1").assertExists()
        ui.onNodeWithText("550-0").assertExists()
        // At noon the 10:00 slot has passed, so clicking it opens nothing.
        ui.onNodeWithText("10:00").performClick()
        assertNull(opened)
        ui.onNodeWithText("14:00").performClick()
        // The open 14:00 slot opens with its id 4 and its time.
        assertEquals(4L to "14:00", opened)
        ui.onNodeWithText("History").performClick()
        assertEquals(1, history)
    }

    @Test
    fun betOnASlotLowersTheBalanceAndResetsTheForm() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        ui.setContent { slotDetailScreen(3L, "12:30", {}, vm) }
        // A multiplier of 9.5 means the bet config has loaded with SINGLE_DIGIT as the default
        // game.
        host.until { vm.betForm.value.multiplier == 9.5 }
        // Clicking the current game label opens the list of game types.
        ui.onNodeWithText("Game: SINGLE_DIGIT").performClick()
        ui.onNodeWithText("SINGLE_PANNA x140.0").performClick()
        host.until { vm.betForm.value.multiplier == 140.0 }
        ui.onNodeWithText("127").performClick()
        // The text is entered as a single edit, so "5a" is refused as a whole; "50" then gives a
        // payout of 50 × 140 = 7000, whereas keeping the 5 would have made it 550.
        ui.onNodeWithText("Amount").performTextInput("5a")
        ui.onNodeWithText("Amount").performTextInput("50")
        ui.onNodeWithText("Payout: ₹7000.0").assertExists()
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Bet Placed")
        ui.onNodeWithText("Win up to ₹7000.0").assertExists()
        // 500 − 50 = 450, shown both on the success card and, further down, in the stub's own
        // record.
        ui.onNodeWithText("Balance: ₹450.0").assertExists()
        // Bet Again clears the amount and the chosen number but keeps SINGLE_PANNA as the bet
        // type.
        ui.onNodeWithText("Bet Again").performClick()
        host.until { vm.betForm.value.amountText == "" }
        assertNull(vm.betForm.value.selectedGame)
        assertEquals("SINGLE_PANNA", vm.betForm.value.betType)
        assertEquals(450.0, host.backend.users.getValue(mobile).balance, 0.0)
    }

    @Test
    fun refusedBetsShowTheirMessage() {
        host.signIn(balance = 100.0)
        val vm = viewModel()
        ui.setContent { slotDetailScreen(3L, "12:30", {}, vm) }
        host.until { vm.betForm.value.selectedSlot != null }
        // The checks are met one at a time: no number, then no amount, then 200 over a balance of
        // 100.
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Please select a number")
        ui.onNodeWithText("5").performClick()
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Please enter an amount")
        ui.onNodeWithText("Amount").performTextInput("200")
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Insufficient balance")
        // Moving past 12:30 closes slot 3; the closed message then appears even though 200 still
        // exceeds the balance.
        at(13, 0)
        ui.onNodeWithText("Place Bet").performClick()
        host.waitFor("Betting is closed for this slot")
        // No refused attempt took money from the wallet.
        assertEquals(100.0, host.backend.users.getValue(mobile).balance, 0.0)
    }

    @Test
    fun historyPagesRefreshesAndKeepsTheListOnAnError() {
        host.signIn(balance = 1000.0)
        // 25 bets of ₹10 on slot 3 at noon, the first on "5" and the rest on "0"; 250 fits in the
        // balance of 1000.
        repeat(25) { bet(3, if (it == 0) "5" else "0") }
        // At 13:00 slot 3 has closed, so its bets have results for the LOST filter below.
        at(13, 0)
        val vm = viewModel()
        ui.setContent { starlineHomeScreen({}, vm) }
        // The first page holds 20 bets, newest first, so #25 is on top.
        host.until { vm.history.value.bets.size == 20 }
        ui.onNodeWithText("#25", substring = true).assertExists()
        val tokens = host.component.sessionStore.get()
        val token = runBlocking { tokens.fetchToken() }!!
        // With the token gone, the next page request is answered 401 with "Please login again".
        tokens.clearToken()
        // Scrolling to the last loaded row asks for the next page.
        ui.onNode(hasScrollAction()).performScrollToIndex(19)
        host.waitFor("Please login again")
        // The failed page leaves the 20 loaded bets in place.
        assertEquals(20, vm.history.value.bets.size)
        runBlocking { tokens.saveToken(token) }
        // Scrolling to the top first lets the scroll back to row 19 move the list again and ask
        // for the page once more.
        ui.onNode(hasScrollAction()).performScrollToIndex(0)
        ui.onNode(hasScrollAction()).performScrollToIndex(19)
        host.until { vm.history.value.bets.size == 25 }
        // All 25 ids, 25 down to 1, and hasMore turns false after the short second page.
        assertEquals((25L downTo 1L).toList(), vm.history.value.bets.map { it.id })
        assertFalse(vm.history.value.hasMore)
        ui.onNodeWithText("LOST").performClick()
        ui.onNodeWithText("₹10.0 LOST").assertExists()
        ui.onNodeWithText("₹10.0 WON").assertDoesNotExist()
        ui.onNodeWithText("All").performClick()
        // Back to noon, so slot 3 is open again and bet 26 is accepted.
        at(12, 0)
        bet(3, "7")
        ui.onNodeWithText("Refresh").performClick()
        host.until { vm.history.value.bets.firstOrNull()?.id == 26L }
        // Refresh reloads from the top: ids 26 down to 7 are 26 − 7 + 1 = 20, one full page.
        assertEquals((26L downTo 7L).toList(), vm.history.value.bets.take(20).map { it.id })
    }

    @Test
    fun multiplierFollowsTheGameTypeAndPickingASlotClearsTheEntry() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        // Compose state, so assigning slotId recomposes the screen with the new slot.
        var slotId by mutableLongStateOf(3L)
        ui.setContent { slotDetailScreen(slotId, "", {}, vm) }
        host.until { vm.betForm.value.multiplier == 9.5 }
        ui.onNodeWithText("Amount").performTextInput("10")
        // An amount alone shows no payout until a number is picked; with 7 chosen it is 10 × 9.5 =
        // 95.
        ui.onNodeWithText("Payout", substring = true).assertDoesNotExist()
        ui.onNodeWithText("7").performClick()
        ui.onNodeWithText("Payout: ₹95.0").assertExists()
        // Changing the bet type updates the multiplier and drops the chosen number.
        vm.onBetTypeChange("DOUBLE_PANNA")
        host.until { vm.betForm.value.multiplier == 280.0 }
        assertNull(vm.betForm.value.selectedGame)
        // Switching to slot 4 clears the amount but keeps the bet type and its multiplier.
        slotId = 4L
        host.until { vm.betForm.value.selectedSlot?.actualId == 4L }
        // Lets the recomposition after the slot change settle before the form is read.
        ui.waitForIdle()
        with(vm.betForm.value) { assertEquals(listOf("", "DOUBLE_PANNA", 280.0), listOf(amountText, betType, multiplier)) }
        vm.onBetTypeChange("JODI")
        // JODI ends up with a multiplier of 0.0, unlike the panna types.
        host.until { vm.betForm.value.multiplier == 0.0 }
    }

    @Test
    fun refreshClosesPassedSlotsAndShowsTheirResults() {
        host.signIn(balance = 500.0)
        val vm = viewModel()
        ui.setContent { StarlineScreen.starlineScreen({ _, _ -> }, {}, {}, vm) }
        host.waitFor("20:00")
        // At noon the 12:30 slot hasn't closed, so it shows no result yet.
        ui.onNodeWithText("127-0").assertDoesNotExist()
        at(13, 0)
        ui.onNodeWithText("Refresh").performClick()
        host.waitFor("127-0")
        // After 13:00 and a refresh, only the slots still ahead of the clock remain open, and the
        // refresh flag clears.
        assertEquals(listOf("14:00", "16:00", "20:00"), vm.dashboard.value.openSlots.map { it.slotTime })
        assertFalse(vm.dashboard.value.isRefreshing)
    }
}
