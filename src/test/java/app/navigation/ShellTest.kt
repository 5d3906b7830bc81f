/*
 * These tests launch MainActivity through ActivityScenario with the app's real dependency
 * component and graph. A BackendStub starts for each test, and its URL reaches the app through the
 * "backend.url" system property. The global market clock is pinned to 16:00 for each test and
 * restored afterwards. Helpers read the activity's NavHostController on the main thread and poll
 * until a route or a text appears. Tests then cover the start route, the dashboard, the buttons
 * and drawer, bet flows, and session events.
 */
package app.navigation

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavHostController
import app.api.RegisterRequest
import com.dorvatec.sattamatka.ApplicationComponent
import com.dorvatec.sattamatka.MainActivity
import com.dorvatec.sattamatka.SattaApp
import components.AppDrawerContent
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.SessionEvent
import stubs.backend.BackendStub
import stubs.backend.marketClock

/** The app shell from MainActivity, through the real component and graph, against BackendStub. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class ShellTest {
    /**
     * The backend is created before each test and its URL is published before the activity starts,
     * so the app's component connects to this instance. It is closed once the test ends.
     */
    private lateinit var backend: BackendStub
    private val backendResource = object : ExternalResource() {
        override fun before() {
            backend = BackendStub()
            System.setProperty("backend.url", backend.url)
        }
        override fun after() = backend.close()
    }
    /**
     * An empty compose rule is used because MainActivity sets its own content.
     */
    private val ui = createEmptyComposeRule()
    /**
     * The backend is the outer rule, so it is up before the compose rule starts and goes down only
     * after it finishes.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backendResource).around(ui)
    /**
     * marketClock is global, so the real clock is saved when each test instance is built, replaced
     * by a fixed 16:00, and put back in restoreClock. Otherwise later tests would see 16:00.
     */
    private val realClock = marketClock.also { marketClock = { LocalTime.of(16, 0) } }
    private val mobile = "9876543210"

    @After fun restoreClock() { marketClock = realClock }

    private val component get() = (ApplicationProvider.getApplicationContext<SattaApp>().generatedComponent() as ApplicationComponent).component
    /**
     * fetchToken returns the stored token, or null once it has been cleared.
     */
    private fun token() = runBlocking { component.sessionStore.get().fetchToken() }
    /**
     * Registering returns a token without storing it, so the user exists but the app is not signed
     * in.
     */
    private fun register() = runBlocking { component.marketDataSource.get().register(RegisterRequest("Asha", mobile, "secret1")).token }
    /**
     * Signing in means registering, storing the token, and crediting the given balance on the
     * backend.
     */
    private fun signIn(balance: Double = 0.0) {
        val token = register()
        runBlocking { component.sessionStore.get().saveToken(token) }
        backend.credit(mobile, balance)
    }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)
    /**
     * onActivity runs on the main thread before it returns, so the controller can be copied out.
     */
    private fun ActivityScenario<MainActivity>.nav(): NavHostController { var nav: NavHostController? = null; onActivity { nav = it.navController }; return nav!! }
    /**
     * Calling waitForIdle inside the condition lets composition and navigation settle before each
     * check, within 10 seconds.
     */
    private fun ActivityScenario<MainActivity>.awaitRoute(route: String) = ui.waitUntil(10_000) { ui.waitForIdle(); nav().currentDestination?.route == route }
    private fun awaitText(text: String) = ui.waitUntil(10_000) { ui.waitForIdle(); ui.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun startGoesToSignInWithoutATokenAndToTheDashboardWithOne() {
        register()
        // With only a registration and no token, the app starts on auth.
        launch().use { app ->
            app.awaitRoute("auth")
            ui.onNodeWithText("Mobile Number").performTextInput(mobile)
            ui.onNodeWithText("Password").performTextInput("secret1")
            ui.onNodeWithText("Sign In").performClick()
            app.awaitRoute("dashboard")
            // The dashboard has no entry under it after sign-in, so auth was removed from the back
            // stack.
            assertNull(app.nav().previousBackStackEntry)
            // The wallet sync started with no token was refused, and that refusal is no session event
            assertNull(ShadowToast.getLatestToast())
            ui.onNodeWithText("OK").assertDoesNotExist()
        }
        // A second launch with the saved token goes straight to the dashboard.
        launch().use { app ->
            app.awaitRoute("dashboard")
            assertNull(app.nav().previousBackStackEntry)
        }
    }

    @Test fun dashboardShowsBalanceAndTheMarketsBySectionWithTodaysResults() {
        signIn(750.0)
        launch().use { app ->
            awaitText("Balance: ₹750.0")
            awaitText("KALYAN")
            fun top(text: String) = ui.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
            // Sections are checked by vertical order: the open section with KALYAN and MAIN BAZAR,
            // then the closed section with MILAN MORNING.
            assertTrue(listOf("BETTING OPEN", "KALYAN", "MAIN BAZAR", "BETTING CLOSED", "MILAN MORNING").map(::top).zipWithNext().all { (a, b) -> a < b })
            ui.onNodeWithText("220-4*-***").assertExists()
            // A market with nothing declared yet shows the fully masked result.
            ui.onNodeWithText("***-**-***").assertExists()
            ui.onNodeWithText("137-19-469").assertExists()
            // Clicking a closed market must leave the dashboard where it is.
            ui.onNodeWithText("MILAN MORNING").performClick()
            ui.waitForIdle()
            assertEquals("dashboard", app.nav().currentDestination?.route)
            ui.onNodeWithText("KALYAN").performClick()
            app.awaitRoute("market/{marketId}/{marketName}")
            assertEquals("KALYAN", app.nav().currentBackStackEntry?.arguments?.getString("marketName"))
        }
    }

    @Test fun dashboardButtonsOpenTheirScreensAndAMarketTakesABet() {
        signIn(500.0)
        launch().use { app ->
            awaitText("Notices (2)")
            // The history routes take marketId and marketName as query arguments.
            val history = "?marketId={marketId}&marketName={marketName}"
            val buttons = listOf("Notices (2)" to "notices", "Alerts" to "notification", "Deposit" to "deposit", "Withdraw" to "withdraw",
                "Bid History" to "bid_history$history", "Win History" to "win_history$history", "Starline" to "starline_dashboard",
                "Jackpot" to "jackpot_dashboard", "Details" to "market_detail/{marketId}/{marketName}",
                "Results" to "market_result/{marketId}/{marketName}", "Charts" to "market_chart/{marketId}/{marketName}",
                "Graph" to "market_graph/{marketId}/{marketName}")
            // For each button: wait until it is composed, click the first match because a label
            // may appear more than once, check the route, then pop back to the dashboard.
            for ((label, route) in buttons) {
                ui.waitUntil(5_000) { ui.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
                ui.onAllNodesWithText(label)[0].performClick()
                app.awaitRoute(route)
                app.onActivity { it.navController!!.popBackStack() }
                app.awaitRoute("dashboard")
            }
            ui.onNodeWithText("MAIN BAZAR").performClick()
            awaitText("Single Digit")
            ui.onNodeWithText("Single Digit").performClick()
            app.awaitRoute("game_type_bid/{marketId}/{marketName}/{gameType}")
            awaitText("Balance: ₹500.0")
            // The amount field is found as the text-input node carrying "3", the digit being bet
            // on.
            ui.onNode(hasText("3") and hasSetTextAction()).performTextInput("50")
            awaitText("Total: ₹50.0")
            ui.onNodeWithText("Submit").performClick()
            ui.onNodeWithText("Place bets").performClick()
            awaitText("Bets placed")
            // Exactly one bet reaches the backend, for the OPEN session.
            assertEquals(listOf("MAIN BAZAR 3 OPEN SINGLE_DIGIT 50.0"), backend.placedBets.map { "${it.marketName} ${it.number} ${it.session} ${it.gameType} ${it.amount}" })
            app.onActivity { it.navController!!.popBackStack("dashboard", false) }
            // After returning to the dashboard, the balance shows 500 less the 50 staked.
            awaitText("Balance: ₹450.0")
        }
    }

    @Test fun theActivityStartsTheWalletSync() {
        signIn(750.0)
        // Paused before the dashboard is drawn: it refreshes the wallet only on resume, so the sync alone brings the balance
        launch().use { app ->
            app.moveToState(Lifecycle.State.STARTED)
            // The wait reads the wallet manager's state rather than the screen.
            ui.waitUntil(10_000) { ui.waitForIdle(); component.walletManager.get().wallet.value.balance == 750.0 }
            assertEquals("dashboard", app.nav().currentDestination?.route)
        }
    }

    @Test fun eachSingleDigitOrJodiScreenStartsWithAnEmptyForm() {
        signIn(640.0)
        launch().use { app ->
            fun open(market: String, game: String) {
                app.onActivity { it.navController!!.popBackStack("dashboard", false) }
                awaitText(market)
                ui.onNodeWithText(market).performClick()
                awaitText(game)
                ui.onNodeWithText(game).performClick()
                app.awaitRoute("game_type_bid/{marketId}/{marketName}/{gameType}")
                awaitText("Balance: ₹640.0")
            }
            fun bet(number: String, amount: String) {
                // The grid is scrolled to the field first, since it may be off screen.
                ui.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(number) and hasSetTextAction())
                ui.onNode(hasText(number) and hasSetTextAction()).performTextInput(amount)
                ui.onNodeWithText("Submit").performClick()
                ui.onNodeWithText("Place bets").performClick()
            }
            // On KALYAN the Single Digit bet is refused with the closed message. The later check
            // shows it never reached the backend.
            open("KALYAN", "Single Digit")
            bet("4", "20")
            awaitText("Betting is currently closed for this market")
            open("KALYAN", "Jodi Digit")
            // Returning to KALYAN for a Jodi Digit bet starts with a total of 0, so nothing
            // carries over from the previous form.
            awaitText("Total: ₹0.0")
            open("MAIN BAZAR", "Jodi Digit")
            bet("47", "10")
            awaitText("Bets placed")
            assertEquals(listOf("MAIN BAZAR 47 JODI 10.0"), backend.placedBets.map { "${it.marketName} ${it.number} ${it.gameType} ${it.amount}" })
            // The one accepted bet of 10 takes the balance from 640 to 630.
            assertEquals(630.0, backend.users.getValue(mobile).balance, 0.0)
        }
    }

    @Test fun notificationsBackReturnsToTheDashboardStillSignedIn() {
        signIn()
        launch().use { app ->
            awaitText("Alerts")
            ui.onNodeWithText("Alerts").performClick()
            app.awaitRoute("notification")
            ui.onNodeWithText("Back").performClick()
            app.awaitRoute("dashboard")
            // Leaving notifications with Back keeps the token.
            assertNotNull(token())
        }
    }

    @Test fun theBetStepsAndGameRoutesOpenTheirScreens() {
        signIn(500.0)
        launch().use { app ->
            awaitText("Balance")
            val market = "{marketId}/{marketName}"
            // Each route is navigated with URL-encoded arguments and must match its pattern.
            val routes = listOf(
                "panna_bid/3/MAIN%20BAZAR/SINGLE_PANNA" to "panna_bid/$market/{pannaType}",
                "sangam_bid/3/MAIN%20BAZAR/HALF_SANGAM" to "sangam_bid/$market/{sangamType}",
                "bid_entry/3/MAIN%20BAZAR" to "bid_entry/$market", "bid_confirm/3/MAIN%20BAZAR" to "bid_confirm/$market",
                "bid_receipt/3/MAIN%20BAZAR" to "bid_receipt/$market", "bid_success/3/MAIN%20BAZAR" to "bid_success/$market",
                "starline_bet/4/14%3A00" to "starline_bet/{slotId}/{slotTime}", "starline_history" to "starline_history",
                "jackpot_game/1/Jackpot%20One" to "jackpot_game/{gameId}/{gameName}", "jackpot_history" to "jackpot_history",
            )
            // The destinations stack up. The final check shows that the bid_success entry holds
            // "MAIN BAZAR" decoded from "MAIN%20BAZAR".
            for ((route, pattern) in routes) {
                app.onActivity { it.navController!!.navigate(route) }
                app.awaitRoute(pattern)
                ui.waitForIdle()
            }
            assertEquals("MAIN BAZAR", app.nav().getBackStackEntry("bid_success/$market").arguments?.getString("marketName"))
        }
    }

    @Test fun eachDrawerItemReachesItsRoute() {
        signIn()
        launch().use { app ->
            awaitText("Main Starline")
            // Home is last and is not popped, because reaching it must leave no entry behind.
            val items = listOf(
                "My Bids" to "bids", "Passbook" to "passbook", "Funds" to "funds", "Main Starline" to "starline_dashboard",
                "Main Jackpot" to "jackpot_dashboard", "Time Table" to "time_table", "Chart" to "chart", "Game Rate" to "game_rate",
                "Game Rules" to "game_rules", "Refer & Earn" to "refer_earn", "Bank Details" to "bank_details",
                "Language" to "language", "Change Password" to "change_password", "Home" to "home",
            )
            for ((label, route) in items) {
                ui.onNodeWithContentDescription("Menu").performClick()
                ui.onNodeWithText(label).performScrollTo().performClick()
                app.awaitRoute(route)
                if (route != "home") app.onActivity { it.navController!!.popBackStack() }
            }
            assertNull(app.nav().previousBackStackEntry)
            awaitText("How to Play")
            val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            // Both items start activities without changing the route.
            for (label in listOf("How to Play", "Share")) {
                ui.onNodeWithContentDescription("Menu").performClick()
                ui.onNodeWithText(label).performScrollTo().performClick()
                ui.waitForIdle()
            }
            // nextStartedActivity hands back the most recent start first, so the share chooser
            // from the later click comes out before the How to Play view.
            val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("Play the markets with me: https://backend.example/app", share.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals("https://backend.example/how-to-play", started.nextStartedActivity.dataString)
            ui.onNodeWithContentDescription("Menu").performClick()
            // Logout returns to auth and clears the stored token.
            ui.onNodeWithText("Logout").performScrollTo().performClick()
            app.awaitRoute("auth")
            assertNull(token())
        }
    }

    @Test fun drawerOffersGameVerticalsAndHowToPlayOnlyWhenGiven() {
        launch().use { app ->
            app.onActivity {
                // The activity's content is replaced by the drawer alone. AppDrawerContent returns
                // content for a ColumnScope, which is invoked inside this Column.
                it.setContent {
                    Column {
                        AppDrawerContent("dashboard", null, {}, false, null, " ", {}, {}, {}, "SM", "", "", emptyMap(), emptySet()).invoke(this)
                    }
                }
            }
            // With these empty and null arguments, the drawer falls back to "User" and a masked
            // number, and leaves out game verticals and How to Play.
            ui.onNodeWithText("INFORMATION").assertExists()
            ui.onNodeWithText("User").assertExists()
            ui.onNodeWithText("+91 xxxxxx").assertExists()
            ui.onNodeWithText("GAME VERTICALS").assertDoesNotExist()
            ui.onNodeWithText("How to Play").assertDoesNotExist()
        }
    }

    @Test fun aRefused401ReturnsToSplashWithItsToastAndOtherEventsShowTheirMessage() {
        signIn(100.0)
        launch().use { app ->
            awaitText("Balance: ₹100.0")
            // A stale token plus a lifecycle round trip makes the resume refresh get a 401. That
            // sends the app back to auth with a toast and clears the token.
            runBlocking { component.sessionStore.get().saveToken("stale") }
            app.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            app.awaitRoute("auth")
            assertEquals("Session expired", ShadowToast.getTextOfLatestToast())
            assertNull(token())
            val events = component.authEventManager.get()
            // An Info event opens a dialog, and OK closes it.
            events.send(SessionEvent.Event.Info("Maintenance tonight"))
            awaitText("Maintenance tonight")
            ui.onNodeWithText("OK").performClick()
            // ErrorMessage is shown only as a toast.
            events.send(SessionEvent.Event.ErrorMessage("Server busy"))
            ui.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "Server busy" }
            // SessionInvalidated shows its toast and returns to auth, and the earlier dialog does
            // not come back.
            events.send(SessionEvent.Event.SessionInvalidated)
            ui.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "Session invalidated" }
            app.awaitRoute("auth")
            ui.onNodeWithText("Maintenance tonight").assertDoesNotExist()
        }
    }
}
