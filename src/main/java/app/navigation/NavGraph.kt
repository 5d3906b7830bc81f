/*
 * Declares the whole route table in one NavHost. Most routes go through screen, which draws
 * NavHostContent with a numeric index. A few use route with a prebuilt content object, and splash,
 * funds and jackpot history are inline composables. The shared argument lists are remembered, so
 * every market route declares marketId as a Long and marketName as a string. The file-level
 * suppression covers the unchecked casts to function types.
 */
@file:Suppress("UNCHECKED_CAST")

package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.R
import app.funds.ui.fundsScreen
import app.jackpot.jackpotHistoryScreen
import app.ui.lambdas.LambdaDispatcher
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel

/** The app's navigation: every route, with its NavHostContent index or Java route content; starts on splash. */
@Composable
fun NavGraph(nav: NavHostController) {
    // marketId is parsed as a Long and has no default, and marketName is a plain string; both
    // arrive as path segments.
    val market = remember { listOf(longArg("marketId"), navArgument("marketName") { type = NavType.StringType }) }
    // Used by the query-style history routes: both arguments may be left out, and then marketId is
    // 0 and marketName is null.
    val anyMarket = remember { listOf(longArg("marketId", 0L), navArgument("marketName") { type = NavType.StringType; nullable = true }) }
    NavHost(nav, startDestination = "splash") {
        composable("splash") { SplashScreen(nav) }
        screen(nav, "auth", 12)
        screen(nav, "change_password", 25)
        // "dashboard" and "home" share index 22, so both routes draw the same content.
        screen(nav, "dashboard", 22)
        screen(nav, "home", 22)
        route("market/{marketId}/{marketName}", MarketRouteContent(nav), market)
        // forEachIndexed gives these four routes indexes 0 to 3 in list order, so market_detail is
        // 0 and market_graph is 3; reordering the list changes which screen each one shows.
        listOf("market_detail", "market_result", "market_chart", "market_graph").forEachIndexed { index, route -> screen(nav, "$route/{marketId}/{marketName}", index, market) }
        screen(nav, "chart", 2)
        screen(nav, "time_table", 21)
        screen(nav, "game_rate", 20)
        screen(nav, "bids", 16)
        // The query form keeps both arguments optional, to match anyMarket.
        screen(nav, "bid_history?marketId={marketId}&marketName={marketName}", 10, anyMarket)
        screen(nav, "win_history?marketId={marketId}&marketName={marketName}", 5, anyMarket)
        screen(nav, "game_type_bid/{marketId}/{marketName}/{gameType}", 13, market)
        screen(nav, "panna_bid/{marketId}/{marketName}/{pannaType}", 4, market)
        screen(nav, "sangam_bid/{marketId}/{marketName}/{sangamType}", 9, market)
        // Each pair carries its own index, so the order of this list does not matter.
        listOf("bid_entry" to 6, "bid_confirm" to 7, "bid_receipt" to 8, "bid_success" to 11).forEach { (route, index) -> screen(nav, "$route/{marketId}/{marketName}", index, market) }
        screen(nav, "deposit", 14)
        screen(nav, "bank_details", 15)
        route("withdraw", ActionPairRouteContent(nav))
        composable("funds") {
            // Indexes 14, 15 and 16 go to fundsScreen's three callbacks in that order. Remembering
            // them per controller keeps the same action objects across recompositions.
            val actions = remember(nav) { List(3) { NavRouteAction(nav, 14 + it) } }
            fundsScreen(actions[0], actions[1], actions[2])
        }
        route("starline_dashboard", ScreenRouteContent(nav))
        // Only slotId is declared, as a Long; slotTime keeps the default string type.
        screen(nav, "starline_bet/{slotId}/{slotTime}", 26, listOf(longArg("slotId")))
        screen(nav, "starline_history", 27)
        route("jackpot_dashboard", NestedRouteContent(nav))
        screen(nav, "jackpot_game/{gameId}/{gameName}", 28, listOf(longArg("gameId")))
        // Back on the history screen simply pops the stack.
        composable("jackpot_history") { jackpotHistoryScreen({ nav.popBackStack() }) }
        screen(nav, "notices", 18)
        route("notification", NotificationRouteContent(nav))
        screen(nav, "passbook", 23)
        screen(nav, "refer_earn", 17)
        screen(nav, "language", 19)
        screen(nav, "game_rules", 24)
    }
}

/** The first screen: the dashboard when a session token is saved, else sign-in; splash leaves the back stack. */
@Composable
fun SplashScreen(nav: NavHostController, viewModel: AuthViewModel = hiltViewModel()) {
    LaunchedEffect(Unit) {
        // The Unit key makes this run once, and hasSession alone picks the target.
        if (viewModel.hasSession()) nav.navigate("dashboard", LambdaDispatcher(9) as NavOptionsBuilder.() -> Unit)
        else nav.navigate("auth", LambdaDispatcher(10) as NavOptionsBuilder.() -> Unit)
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), fontSize = 28.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * A null default leaves the argument required; any given value makes it optional with that
 * default.
 */
private fun longArg(name: String, default: Long? = null) = navArgument(name) {
    type = NavType.LongType
    if (default != null) defaultValue = default
}

/**
 * NavHostContent(nav, index) yields a function that is called with the destination's
 * AnimatedContentScope and its back stack entry.
 */
private fun NavGraphBuilder.screen(nav: NavHostController, route: String, index: Int, arguments: List<NamedNavArgument> = emptyList()) =
    composable(route, arguments) { NavHostContent(nav, index)(this, it) }

/**
 * content must already be a composable lambda of exactly this shape; the cast is unchecked.
 */
private fun NavGraphBuilder.route(route: String, content: Any, arguments: List<NamedNavArgument> = emptyList()) =
    composable(route, arguments, content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
