/*
 * Maps an integer route index to one destination screen and hands that screen its route arguments
 * and a remembered navigation action. A NavHostContent is built with the controller and a fixed
 * index. The navigation host is expected to call it with the animation scope and the back stack
 * entry of the destination being shown. The invoke method reads typed values from the entry's
 * argument bundle, applies defaults when they are absent, decodes URL-encoded text, and passes the
 * results to the screen composable. Indices 26 and 27 go to the two private StarLine helpers, and
 * any index outside 0 to 27 falls through to the game screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.ui.authScreen
import app.bid.bidConfirmScreen
import app.bid.bidEntryScreen
import app.bid.bidReceiptScreen
import app.bid.gameTypeBidScreen
import app.bids.ui.bidsScreen
import app.funds.ui.actionContent
import app.funds.ui.screenContent
import app.game.ui.gameScreen
import app.starline.slotDetailScreen
import app.starline.starlineHomeScreen
import app.ui.common.languageScreen
import app.ui.common.gameRulesScreen
import app.ui.common.changePasswordScreen
import app.ui.common.passbookScreen
import app.ui.common.gameRatesScreen
import app.ui.common.timeTableScreen
import app.ui.forms.dashboardScreen
import app.ui.misc.referralScreen
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import com.dorvatec.sattamatka.ui.screens.bid.bidHistoryScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketChartScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketDetailScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketGraphScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketResultScreen
import com.dorvatec.sattamatka.ui.screens.bid.marketWinScreen
import com.dorvatec.sattamatka.ui.screens.bid.pannaBidScreen
import com.dorvatec.sattamatka.ui.screens.bid.sangamBidScreen
import com.dorvatec.sattamatka.ui.screens.bid.bidSuccessScreen
import com.dorvatec.sattamatka.ui.screens.notice.noticeScreen

/**
 * Composable content of a navigation destination; [routeIndex] selects the screen
 * and the navigation callbacks handed to it.
 */
class NavHostContent(
    private val navController: NavHostController,
    private val routeIndex: Int
) {

    /**
     * Runs inside composition, so the bundle is read again on each recomposition while remembered
     * actions are reused; the animation scope is accepted but no branch uses it.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The index is fixed at construction, so the same instance always renders the same branch.
        // Each branch builds its action with its own fixed integer, except the dashboard, which
        // takes the controller itself.
        when (routeIndex) {
            // ── Market cluster ─────────────────────────────────────────────
            0 -> {
                val args = backStackEntry.arguments
                // Bundle.getLong yields 0 for a missing key, so the 0L default only adds the case
                // of an entry with no bundle at all. getString yields null for a missing key, so
                // "Market" covers both a missing bundle and a missing key. Example: a bundle
                // holding only marketId 42 gives marketId 42 and marketName "Market".
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                // Because remember is keyed on the controller, one action object is kept across
                // recompositions, and a new one is built only when a different controller is
                // passed in.
                marketDetailScreen(marketId, marketName, remember(navController) { NavAction(navController, 0) })
            }
            1 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                marketResultScreen(marketId, marketName, remember(navController) { NavAction(navController, 1) })
            }
            2 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                marketChartScreen(marketId, marketName, remember(navController) { NavAction(navController, 2) })
            }
            3 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                marketGraphScreen(marketId, marketName, remember(navController) { NavAction(navController, 3) })
            }
            4 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                // The panna type is passed on as the raw string, falling back to SINGLE_PANNA when
                // absent; no check is made that a supplied value is a known type.
                val pannaType  = args?.getString("pannaType") ?: "SINGLE_PANNA"
                pannaBidScreen(marketId, marketName, pannaType, remember(navController) { NavAction(navController, 4) })
            }
            5 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                marketWinScreen(marketId, marketName, remember(navController) { NavAction(navController, 5) })
            }
            6 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                bidEntryScreen(marketId, marketName, remember(navController) { NavAction(navController, 7) })
            }
            7 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                bidConfirmScreen(marketId, marketName, remember(navController) { NavAction(navController, 8) })
            }
            8 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                bidReceiptScreen(marketId, marketName, remember(navController) { NavAction(navController, 9) })
            }
            9 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                // Same fallback pattern as the panna branch, with HALF_SANGAM as the default
                // sangam type.
                val sangamType = args?.getString("sangamType") ?: "HALF_SANGAM"
                sangamBidScreen(marketId, marketName, sangamType, remember(navController) { NavAction(navController, 11) })
            }
            10 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                bidHistoryScreen(marketId, marketName, remember(navController) { NavAction(navController, 12) })
            }
            11 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                bidSuccessScreen(marketId, marketName, remember(navController) { NavAction(navController, 13) })
            }
            // ── Auth (needs Hilt viewModel()) ──────────────────────────────
            12 -> {
                // hiltViewModel resolves the view model from the current ViewModelStoreOwner,
                // which inside a navigation host is the back stack entry. The instance therefore
                // lives as long as this destination stays on the back stack.
                val authVm: AuthViewModel = androidx.hilt.navigation.compose.hiltViewModel()
                authScreen(authVm, remember(navController) { NavAction(navController, 10) })
            }
            // ── Game type, then screens without route arguments ────────────
            13 -> {
                val args = backStackEntry.arguments
                val marketId   = args?.getLong("marketId") ?: 0L
                val marketName = args?.getString("marketName") ?: "Market"
                // Besides the market arguments, this branch also reads gameType, defaulting to
                // "single" when it is absent.
                val gameType   = args?.getString("gameType") ?: "single"
                gameTypeBidScreen(marketId, marketName, gameType, remember(navController) { NavAction(navController, 14) })
            }
            // From here on, branches read no route arguments and receive only a remembered action.
            14 -> screenContent(remember(navController) { NavAction(navController, 15) })
            15 -> actionContent(remember(navController) { NavAction(navController, 18) })
            16 -> bidsScreen(remember(navController) { NavAction(navController, 19) })
            17 -> referralScreen(remember(navController) { NavAction(navController, 20) })
            18 -> noticeScreen(remember(navController) { NavAction(navController, 21) })
            // The language screen is the only one given two actions, each remembered separately
            // under the same controller key.
            19 -> languageScreen(
                remember(navController) { NavAction(navController, 22) },
                remember(navController) { NavAction(navController, 23) }
            )
            20 -> gameRatesScreen(remember(navController) { NavAction(navController, 24) })
            21 -> timeTableScreen(remember(navController) { NavAction(navController, 25) })
            // The dashboard receives the controller directly, so its navigation does not pass
            // through an action object.
            22 -> dashboardScreen(navController)
            23 -> passbookScreen(remember(navController) { NavAction(navController, 26) })
            24 -> gameRulesScreen(remember(navController) { NavAction(navController, 27) })
            25 -> changePasswordScreen(remember(navController) { NavAction(navController, 28) })
            // ── StarLine ───────────────────────────────────────────────────
            26 -> renderSlotDetail(backStackEntry, navController)
            // Takes no back stack entry because the StarLine home reads no route arguments.
            27 -> renderStarlineHome(navController)
            else -> {
                // Game screen; the game name argument arrives URL-encoded
                val args = backStackEntry.arguments
                val gameId   = args?.getLong("gameId") ?: 0L
                // URLDecoder turns "+" into a space and "%XX" escapes into bytes read as UTF-8, so
                // "Morning+Game" becomes "Morning Game". A malformed escape such as a lone "%"
                // throws IllegalArgumentException during composition, and a missing name is passed
                // on empty.
                val gameName = java.net.URLDecoder.decode(args?.getString("gameName") ?: "", "UTF-8")
                // Following the getLong rule above, gameId is 0 when the entry has no bundle, when
                // the key is missing, or when the stored value is 0.
                gameScreen(gameId, gameName, remember(navController) { NavRouteAction(navController, 5) })
            }
        }
    }
}

// ── StarLine helper functions ─────────────────────────────────────────────
@Composable
private fun renderSlotDetail(backStackEntry: NavBackStackEntry, navController: NavHostController) {
    // The slot time argument arrives URL-encoded
    val args = backStackEntry.arguments
    // As in the market branches, slotId falls back to 0 both for a missing bundle and for a
    // missing key.
    val slotId   = args?.getLong("slotId") ?: 0L
    // Decoded the same way as the game name, so a "+" in the slot time reaches the screen as a
    // space and a malformed escape throws.
    val slotTime = java.net.URLDecoder.decode(args?.getString("slotTime") ?: "", "UTF-8")
    // The action is remembered at this call site, so it survives recomposition independently of
    // the one built in the game branch.
    slotDetailScreen(slotId, slotTime, remember(navController) { NavRouteAction(navController, 1) })
}

@Composable
private fun renderStarlineHome(navController: NavHostController) {
    // The action is remembered inside this helper and keyed on the controller, so it is rebuilt
    // only when a different controller is passed.
    starlineHomeScreen(remember(navController) { NavRouteAction(navController, 2) })
}
