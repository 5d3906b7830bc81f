/*
 * Builds the main screen from three view models: DashboardViewModel supplies the notice count and
 * error, HomeViewModel the profile, slides and market sections, and WalletViewModel the balance. A
 * lifecycle observer calls both refresh methods on each resume. All numbered destinations go
 * through one remembered action that invokes a NavRouteAction with an index, while market rows
 * navigate by a route string carrying the market's id and encoded name. The drawer wraps the whole
 * column; the menu button opens it, and closeDrawer closes it before the share and logout actions
 * run.
 */
package app.ui.forms

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.home.HomeRouteLambda
import app.bids.ui.MultiCaseLambda
import app.navigation.ConditionalAction
import app.navigation.NavRouteAction
import com.dorvatec.sattamatka.DisposableEffectHandle
import com.dorvatec.sattamatka.ScreenLifecycleObserver
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel
import com.dorvatec.sattamatka.ui.screens.home.HomeViewModel
import com.dorvatec.sattamatka.ui.wallet.WalletViewModel
import components.AppDrawerContent
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The dashboard (routes dashboard and home): balance, deposit and withdraw, the bid and win
 * histories, the game dashboards when offered, the slider, the markets by section with today's
 * results and their detail, result, chart and graph, the notices badge, the notifications and the
 * drawer. It reloads each time it resumes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun dashboardScreen(
    navController: NavHostController,
    dashboard: DashboardViewModel = hiltViewModel(),
    home: HomeViewModel = hiltViewModel(),
    wallet: WalletViewModel = hiltViewModel(),
) {
    val state by dashboard.state.collectAsState()
    val homeState by home.state.collectAsState()
    val profile = homeState.profile
    val balance by wallet.balance.collectAsState()
    val context = LocalContext.current
    val drawer = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val owner = LocalLifecycleOwner.current
    // Adding the observer to an owner that is already resumed delivers onResume at once, so both
    // view models also refresh on first entry, not just on return.
    DisposableEffect(owner) {
        val observer = ScreenLifecycleObserver { dashboard.refresh(); home.refresh() }
        owner.lifecycle.addObserver(observer)
        // The returned handle is the effect's result, and its dispose runs when the owner changes
        // or the screen leaves composition; it receives the owner and the observer.
        DisposableEffectHandle(0, owner, observer)
    }
    // Remembered per controller, so every button shares one lambda; each call builds a fresh
    // NavRouteAction for the given index and invokes it.
    val action = remember(navController) { { index: Int -> NavRouteAction(navController, index).invoke() } }
    // The trailing Unit makes the lambda return Unit instead of the launched Job, which gives it
    // the plain () -> Unit shape used for onDrawerClose and in onActionClick.
    val closeDrawer = remember(drawer) { { scope.launch { drawer.close() }; Unit } }
    ModalNavigationDrawer(drawerState = drawer, drawerContent = {
        ModalDrawerSheet {
            AppDrawerContent(
                currentRoute = navController.currentBackStackEntry?.destination?.route ?: "dashboard",
                navController = navController,
                onDrawerClose = closeDrawer,
                hasGameVerticals = profile.gameVerticals,
                drawerController = navController,
                howToPlayUrl = profile.howToPlayUrl,
                onInformationClick = { open(context, Intent(Intent.ACTION_VIEW, Uri.parse(profile.howToPlayUrl))) },
                onInformationItemClick = { navController.navigate(it, HomeRouteLambda(navController, 0)) },
                onActionClick = { item ->
                    closeDrawer()
                    if (item == "share") {
                        // Any item other than "share" is handled as logout, so the drawer must
                        // only send these two action values.
                        open(context, Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, profile.shareText), "Share"))
                    } else {
                        dashboard.logout()
                        // Logout runs first and then navigation action 8 is invoked; the drawer
                        // has already been asked to close.
                        action(8)
                    }
                },
                appTitle = "SM",
                userName = profile.name,
                userPhone = profile.mobile,
                badgeCounts = mapOf("notices" to state.noticeCount),
                pinnedRoutes = setOf("dashboard", "home"),
            ).invoke(this)
        }
    }) {
        // The list below takes weight 1, so the header, balance and button rows keep their height
        // and the markets scroll in the space left.
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { scope.launch { drawer.open() } }) { Icon(Icons.Filled.Menu, contentDescription = "Menu") }
                Text(stringResource(R.string.app_name), Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The same noticeCount feeds the drawer's "notices" badge, so both show one value.
                TextButton(onClick = { action(9) }) { Text("Notices (${state.noticeCount})") }
                TextButton(onClick = { ConditionalAction(0, false, navController).invoke() }) { Text("Alerts") }
            }
            Text("Balance: ₹$balance", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.accent)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { action(10) }) { Text("Deposit") }
                Button(onClick = { action(11) }) { Text("Withdraw") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { action(18) }) { Text("Bid History") }
                OutlinedButton(onClick = { action(19) }) { Text("Win History") }
            }
            // The starline and jackpot buttons are hidden unless the profile's gameVerticals flag
            // is true; the drawer receives the same flag.
            if (profile.gameVerticals) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { action(12) }) { Text("Starline") }
                    Button(onClick = { action(13) }) { Text("Jackpot") }
                }
            }
            homeState.slides.forEach { Text(it.title, color = AppColors.textSecondary) }
            state.error?.let { Text(it, color = Color.Red) }
            LazyColumn(Modifier.weight(1f)) {
                // Each section adds a title item keyed by its name and then its markets, and
                // Compose requires every key in this LazyColumn, titles included, to be distinct.
                for ((title, markets) in homeState.sections) {
                    item(key = title) { Text(title, Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold) }
                    // The unchecked cast, allowed by the file-level suppression, lets
                    // MultiCaseLambda(16) serve as the market key function.
                    items(markets, key = MultiCaseLambda(16) as (MarketState) -> Any) { market ->
                        val open = Modifier.clickable { navController.navigate("market/${market.id}/${Uri.encode(market.name)}") }
                        // The click modifier is applied only when the market is open, so closed
                        // markets cannot be tapped into, although their four links below stay
                        // active.
                        Column(Modifier.fillMaxWidth().then(if (market.isOpen) open else Modifier).padding(vertical = 8.dp)) {
                            Text(market.name, fontWeight = FontWeight.Bold)
                            Text(market.result)
                            // A closed market gets " • Betting closed" appended after its times;
                            // an open one gets nothing extra.
                            Text("Open ${market.openTime} • Close ${market.closeTime}" + if (market.isOpen) "" else " • Betting closed", fontSize = 12.sp, color = AppColors.textSecondary)
                            Row {
                                // Every link passes the same id and encoded name, so all four
                                // routes must take those two segments.
                                for ((label, route) in listOf("Details" to "market_detail", "Results" to "market_result", "Charts" to "market_chart", "Graph" to "market_graph")) {
                                    TextButton(onClick = { navController.navigate("$route/${market.id}/${Uri.encode(market.name)}") }) { Text(label, fontSize = 12.sp) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Starts another app's activity (a browser, the share sheet) from the dashboard. */
private fun open(context: Context, intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
