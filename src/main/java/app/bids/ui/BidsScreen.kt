/*
 * Shows a hub of markets in a two-column lazy grid and, once a market is tapped, that market's bid
 * history in its place. The tapped market lives in local state: while it is set the hub is not
 * drawn at all, and both back paths clear it. The grid combines wide rows for the headers and a
 * closing spacer with the view model's markets, split by type into three sections.
 */
package app.bids.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.ui.screens.bid.bidHistoryScreen
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel
import theme.AppColors

/**
 * Stands in for the runtime's composableLambdaInstance in [BidsScreenLambdas]: the compose
 * compiler already wraps each composable block in a ComposableLambda, and wrapping that once more
 * fails on the first draw (the runtime takes the inner one for a Function2), so it is handed on.
 */
@Suppress("UNUSED_PARAMETER")
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = block as ComposableLambda

/** A section's label in the activity hub. */
@Composable
fun SectionHeader(title: String) {
    Text(title, Modifier.padding(horizontal = 4.dp), color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * Adds one grid item whose span comes from MultiCaseLambda(kind). Its body calls the given lambda
 * directly with the item scope, the current composer and zero as its changed flags.
 */
@Suppress("UNCHECKED_CAST")
private fun LazyGridScope.wide(kind: Int, content: ComposableLambda) =
    item(span = MultiCaseLambda(kind) as LazyGridItemSpanScope.() -> GridItemSpan) { content(this, currentComposer, 0) }

/**
 * The activity hub: its header and the main, starline and jackpot sections, each listing the
 * markets of its type; a market opens its bid history here, and back returns to the hub.
 */
@Composable
fun bidsScreen(onBack: () -> Any?, viewModel: BidHistoryViewModel = hiltViewModel()) {
    // Null means the hub is showing; tapping a card stores that card's market here.
    var chosen by remember { mutableStateOf<MarketState?>(null) }
    val market = chosen
    if (market != null) {
        // Registered only while a market is open, so system back closes the history instead of
        // leaving; the history's own back clears it the same way.
        BackHandler { chosen = null }
        // The history screen shares this screen's view model.
        bidHistoryScreen(market.id, market.name, { chosen = null }, viewModel)
        // Returning early skips the hub, so the hub's state is not collected while a history is
        // open.
        return
    }
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        TextButton(onClick = { onBack() }) { Text("Back") }
        state.errorMessage?.let { Text(it, color = Color.Red) }
        @Suppress("UNCHECKED_CAST")
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.weight(1f)) {
            wide(0, BidsScreenLambdas.activityHubHeaderLambda)
            // Sections come in this order. A market is listed only under the type it equals
            // exactly, so a type outside these three, or in different case, appears nowhere.
            listOf(
                "MAIN" to BidsScreenLambdas.mainMarketsHeaderLambda,
                "STARLINE" to BidsScreenLambdas.starlineMarketsHeaderLambda,
                "JACKPOT" to BidsScreenLambdas.jackpotMarketsHeaderLambda,
            ).forEach { (type, header) ->
                wide(1, header)
                // The filter runs again whenever the grid recomposes. Item keys must be unique
                // across the whole grid, not just within one section.
                items(state.markets.filter { it.type == type }, key = MultiCaseLambda(16) as (MarketState) -> Any) {
                    Card(Modifier.padding(4.dp).clickable { chosen = it }) {
                        Column(Modifier.padding(12.dp)) {
                            Text(it.name, fontWeight = FontWeight.Bold)
                            Text(it.result)
                        }
                    }
                }
            }
            wide(1, BidsScreenLambdas.spacerLambda)
        }
    }
}
