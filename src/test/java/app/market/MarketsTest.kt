/*
 * These Robolectric Compose tests drive the market screens against Host's stub backend: the game
 * type list, the detail, result, graph and chart screens, the time table and rates, the activity
 * hub, and the bid and win histories. Each test builds its view models directly over the
 * component's market data source, seeds bets into host.backend.placedBets, sets the Compose
 * content, and then waits through host.waitFor or host.until before it asserts. The clock starts
 * at 16:00. Moving it with host.at changes which results count as declared, and so which bets
 * settle.
 */
package app.market

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.bids.ui.bidsScreen
import app.navigation.MarketRouteAction
import app.testing.Host
import app.ui.common.gameRatesScreen
import app.ui.common.timeTableScreen
import com.dorvatec.sattamatka.ui.screens.bid.bidHistoryScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketChartScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketDetailScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketGraphScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketResultScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketWinScreen
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.MarketBetRepository
import stubs.backend.PlacedBet

/**
 * A fixed 411 by 1000 dp screen keeps the same rows on screen on every run, so the scroll and text
 * lookups find the same nodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class MarketsTest {
    /**
     * Every test starts with the clock at 16:00. Tests that call at(18, 0) later see the evening
     * results declared.
     */
    private val host = Host().apply { at(16, 0) }
    /**
     * The rule must come from this host, so that the compose rule the tests use through ui is the
     * one JUnit runs.
     */
    @get:Rule val rules = host.rules
    private val ui get() = host.compose
    private val mobile = "9876543210"
    /**
     * Expected texts for the current day are built from this value, so it must name the same day
     * the screens label as today. Near midnight, another zone would give another day.
     */
    private val today = LocalDate.now(ZoneId.of("Asia/Kolkata")).toString()

    /**
     * This is a getter, so every use asks the component's provider again rather than holding one
     * instance.
     */
    private val api get() = host.component.marketDataSource.get()

    // As ScreenViewModelProvider builds them
    private fun repository() = MarketBetRepository(api, host.component.apiClient.get())
    /**
     * The handle holds "marketId" only when an id is given. For example, chartVm(2L) yields
     * {marketId=2}, while chartVm(null) yields an empty handle for the all-markets chart.
     */
    private fun chartVm(marketId: Long?) = ChartViewModel(api, SavedStateHandle(listOfNotNull(marketId?.let { "marketId" to it }).toMap()))

    /**
     * Each seeded bet stakes 10.0 and is timestamped 10:00 on the given date, and it belongs to
     * the signed-in mobile unless who says otherwise.
     */
    private fun bet(id: Long, marketId: Long, gameType: String, session: String, number: String, date: String = "2026-12-14", who: String = mobile) {
        // Market ids map to names by position: 1 is MILAN MORNING, 2 is KALYAN and 3 is MAIN
        // BAZAR. Any other id throws IndexOutOfBoundsException.
        val name = listOf("MILAN MORNING", "KALYAN", "MAIN BAZAR")[marketId.toInt() - 1]
        host.backend.placedBets += PlacedBet(id, who, marketId, name, gameType, session, number, 10.0, "${date}T10:00:00")
    }

    @Test
    fun marketListsItsGameTypesAndOpensTheChosenBetRoute() {
        val vm = GameTypeViewModel(api, SavedStateHandle(mapOf("marketId" to 1L)))
        ui.setContent {
            val nav = rememberNavController()
            // The panna_bid destination only prints its arguments as text, so the test can read
            // which route and arguments the market screen navigated with.
            NavHost(nav, "market") {
                composable("market") { MarketScreen.marketScreen("MILAN MORNING", MarketRouteAction(nav, 1L, "MILAN MORNING"), { nav.popBackStack() }, vm) }
                // marketId is declared LongType so that getLong reads it. The other arguments stay
                // strings.
                composable("panna_bid/{marketId}/{marketName}/{pannaType}", listOf(navArgument("marketId") { type = NavType.LongType })) {
                    val args = it.arguments!!
                    Text("bet ${args.getLong("marketId")} ${args.getString("marketName")} ${args.getString("pannaType")}")
                }
            }
        }
        // "Full Sangam" is awaited as the sign that the game type list has finished loading.
        host.waitFor("Full Sangam")
        assertEquals(9, vm.state.value.gameTypes.size)
        ui.onNodeWithText("Double Panna").performClick()
        // Clicking "Double Panna" must pass pannaType DOUBLE_PANNA, along with market 1 and its
        // name.
        host.waitFor("bet 1 MILAN MORNING DOUBLE_PANNA")
        // Once the route has changed, the market screen and its Back button are no longer
        // composed.
        ui.onNodeWithText("Back").assertDoesNotExist()
        // Market 9 is not among the stub's markets, so loading must end in the not-found message.
        val missing = GameTypeViewModel(api, SavedStateHandle(mapOf("marketId" to 9L)))
        host.until { missing.state.value.errorMessage == "Market not found" }
    }

    @Test
    fun detailResultsAndChartsShowWhatTheClockHasDeclared() {
        // Changing this state recomposes the when block below, which swaps screens inside one
        // composition.
        var screen by mutableIntStateOf(0)
        ui.setContent {
            when (screen) {
                0 -> marketDetailScreen(2L, "KALYAN", {}, chartVm(2L))
                1 -> marketResultScreen(2L, "KALYAN", {}, chartVm(2L))
                2 -> marketGraphScreen(2L, "KALYAN", {}, chartVm(2L))
                else -> marketChartScreen(0L, "Market", {}, chartVm(null))
            }
        }
        // At 16:00 KALYAN has declared only its open side: panna 220, first jodi digit 4, and a
        // masked close.
        host.waitFor("Result: 220-4*-***")
        ui.onNodeWithText("Betting open").assertExists()
        screen = 1
        host.waitFor("Today: Open 220  Jodi 4*  Close ***")
        ui.onNodeWithText("2026-12-14  370-08-666").assertExists()
        // Before the close is declared, the results history has no row for today at all.
        ui.onNodeWithText("$today", substring = true).assertDoesNotExist()
        // Moving to 18:00 declares the close, so today's row reads 220 44 347.
        host.at(18, 0)
        screen = 2
        host.waitFor("$today  220 44 347")
        ui.onNodeWithText("2026-12-13  145 03 238").assertExists()
        screen = 3
        // With a null market id, the chart lists every market. "MAIN BAZAR" is awaited as the last
        // one to appear.
        host.waitFor("MAIN BAZAR")
        listOf("MILAN MORNING", "KALYAN", "2026-12-13  14", "2026-12-14  08", "$today  44").forEach { ui.onNodeWithText(it).assertExists() }
        screen = 0
        // Back on the detail screen at 18:00, the market reports closed and shows the full result.
        host.waitFor("Closed for today")
        ui.onNodeWithText("Result: 220-44-347").assertExists()
    }

    @Test
    fun timeTableAndGameRatesListEveryMarketAndRate() {
        var rates by mutableIntStateOf(0)
        // A single flag switches between the time table and the rates screen.
        ui.setContent { if (rates == 0) timeTableScreen({}, TimeTableViewModel(api)) else gameRatesScreen({}, GameRateViewModel(api)) }
        host.waitFor("MAIN BAZAR")
        ui.onNodeWithText("Open 10:15  Close 11:15").assertExists()
        ui.onNodeWithText("Open 21:30  Close 23:55").assertExists()
        rates = 1
        host.waitFor("Full Sangam")
        // Rates are shown as payouts per 10 staked.
        ui.onNodeWithText("10 ka 95").assertExists()
        ui.onNodeWithText("10 ka 7000").assertExists()
    }

    @Test
    fun activityHubListsTheSectionsAndOpensAMarketsBids() {
        // Signing in lets the repository's calls carry a token.
        host.signIn()
        bet(1, 2, "SINGLE_DIGIT", "OPEN", "0")
        bet(2, 1, "SINGLE_DIGIT", "OPEN", "5")
        var back = 0
        // back counts how many times the screen hands Back to its caller.
        ui.setContent { bidsScreen({ back++ }, BidHistoryViewModel(repository())) }
        host.waitFor("MAIN BAZAR")
        listOf("Activity Hub", "MAIN MARKETS", "STARLINE MARKETS", "JACKPOT MARKETS", "220-4*-***").forEach { ui.onNodeWithText(it).assertExists() }
        // Opening KALYAN lists only that market's bids: #1 shows, and #2 on MILAN MORNING does
        // not.
        ui.onNodeWithText("KALYAN").performClick()
        host.waitFor("#1 KALYAN SINGLE_DIGIT OPEN 0")
        ui.onNodeWithText("#2", substring = true).assertDoesNotExist()
        // The first Back returns from the market's bids to the hub inside the screen. Only the
        // second one reaches the callback, so back ends at 1.
        ui.onNodeWithText("Back").performClick()
        host.waitFor("Activity Hub")
        ui.onNodeWithText("Back").performClick()
        assertEquals(1, back)
    }

    @Test
    fun bidHistoryPagesRefreshesAndShowsOnlyTheUsersBids() {
        host.signIn()
        (1L..25L).forEach { bet(it, 2, "SINGLE_DIGIT", "CLOSE", (it % 10).toString()) }
        // A bet on another market (26) and another user's bet (27) test the filters. Only 26 may
        // show up, and only once every market is selected.
        bet(26, 1, "JODI", "", "14")
        bet(27, 2, "SINGLE_DIGIT", "OPEN", "0", who = "9000000000")
        val vm = BidHistoryViewModel(repository())
        // Setting this to 0 later switches the same view model to all markets.
        var marketId by mutableIntStateOf(2)
        ui.setContent { bidHistoryScreen(marketId.toLong(), "KALYAN", {}, vm) }
        host.until { vm.state.value.bids.isNotEmpty() }
        // The newest bet comes first: #25 carries number 25 % 10 = 5.
        ui.onNodeWithText("#25 KALYAN SINGLE_DIGIT CLOSE 5").assertExists()
        // Scrolling to row 19 asks the view model for the next page.
        ui.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        host.until { vm.state.value.bids.size == 25 }
        assertEquals((25L downTo 1L).toList(), vm.state.value.bids.map { it.id })
        assertFalse(vm.state.value.hasMore)
        assertEquals(listOf(18L, 8L), vm.state.value.bids.filter { it.status == "WON" }.map { it.id })
        // A close bet for today, placed while the clock is still at 16:00, cannot be settled yet
        // and must read PENDING.
        bet(28, 2, "SINGLE_DIGIT", "CLOSE", "1", date = today)
        ui.onNodeWithText("Refresh").performClick()
        // Refresh reloads from the first page, so bet 28 lands on top.
        host.until { vm.state.value.bids.firstOrNull()?.id == 28L }
        assertEquals("PENDING", vm.state.value.bids.first().status)
        marketId = 0
        host.until { vm.state.value.bids.firstOrNull()?.id == 28L && vm.state.value.bids.any { it.id == 26L } }
        ui.onNodeWithText("Bid History").assertExists()
        // With the token cleared, the next refresh fails with the login prompt.
        runBlocking { host.component.sessionStore.get().clearToken() }
        ui.onNodeWithText("Refresh").performClick()
        host.waitFor("Please login again")
    }

    @Test
    fun winHistorySettlesBetsFiltersByMarketAndPolls() {
        host.signIn()
        // On the default date KALYAN declared 370-08-666. Bets 1 to 5 match it (open digit 0, jodi
        // 08, close panna 666, 370 with 8, 370 with 666) and are listed as wins.
        bet(1, 2, "SINGLE_DIGIT", "OPEN", "0")
        bet(2, 2, "JODI", "", "08")
        bet(3, 2, "CYCLE_PANA", "CLOSE", "666")
        bet(4, 2, "HALF_SANGAM", "OPEN", "370-8")
        bet(5, 2, "FULL_SANGAM", "", "370-666")
        // Of the two MILAN MORNING bets, only 6 appears among the wins. Its total of 1500 is
        // checked after filtering.
        bet(6, 1, "SINGLE_PANNA", "OPEN", "249")
        bet(7, 1, "SINGLE_DIGIT", "CLOSE", "5")
        // For today at 16:00, open 4 matches the open digit from 220 and wins at once. Close 4
        // waits for the close.
        bet(8, 2, "SINGLE_DIGIT", "OPEN", "4", date = today)
        bet(9, 2, "SINGLE_DIGIT", "CLOSE", "4", date = today)
        val vm = WinHistoryViewModel(repository())
        ui.setContent { marketWinScreen(0L, "Market", {}, vm) }
        host.waitFor("Total won: ₹114140.0")
        // Wins are ordered by descending bet id. Bets 7 and 9 are absent.
        assertEquals(listOf(8L, 6L, 5L, 4L, 3L, 2L, 1L), vm.state.value.wins.map { it.betId })
        ui.onNodeWithText("#3 KALYAN CYCLE_PANA 666").assertExists()
        ui.onNodeWithText("₹10.0 won ₹10000.0").assertExists()
        ui.onNodeWithText("MILAN MORNING").performClick()
        host.waitFor("Total won: ₹1500.0")
        ui.onNodeWithText("#1 KALYAN", substring = true).assertDoesNotExist()
        ui.onNodeWithText("All").performClick()
        // At 18:00 today's close is 347, digit 4, so a non-forced poll settles bet 9 and the list
        // grows to 8.
        host.at(18, 0)
        vm.poll(force = false)
        host.until { vm.state.value.wins.size == 8 }
        (10L..30L).forEach { bet(it, 3, "SINGLE_DIGIT", "OPEN", "3") }
        // A forced poll reloads from the top, so bet 30 comes first.
        vm.poll(force = true)
        host.until { vm.state.value.wins.firstOrNull()?.betId == 30L }
        ui.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        host.until { vm.state.value.wins.size == 29 && !vm.state.value.hasMore }
        bet(31, 3, "SINGLE_DIGIT", "OPEN", "3")
        // A poll without force leaves the list as it was. Bet 31 is not taken in, and bet 30 stays
        // first. waitForIdle lets any launched work finish before the check.
        vm.poll(force = false)
        ui.waitForIdle()
        assertEquals(30L, vm.state.value.wins.first().betId)
    }
}
