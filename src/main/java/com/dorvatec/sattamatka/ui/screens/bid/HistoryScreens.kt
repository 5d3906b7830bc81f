/*
 * Shows the user's bid history and win history as paged lists. Each screen loads its first data
 * when the market id changes. It asks its view model for more when atEnd reports that the last row
 * is visible. That request is keyed on the list size, so each new size can trigger one further
 * load. The win screen also offers market filter chips and the total won, and both screens have a
 * refresh button.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bids.ui.MultiCaseLambda
import app.ui.common.MarketTitleRow
import app.ui.lambdas.LambdaDispatcher
import com.dorvatec.sattamatka.data.remote.dto.BidHistoryItem
import com.dorvatec.sattamatka.domain.model.WinRecord
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel

/** True once the list's last item is on screen. */
@Composable
private fun atEnd(listState: LazyListState): Boolean {
    val end by remember {
        // True only when there is at least one item and the last one is visible, e.g. 20 items
        // with index 19 on screen. derivedStateOf makes callers recompose only when the result
        // flips.
        derivedStateOf { listState.layoutInfo.run { totalItemsCount > 0 && visibleItemsInfo.lastOrNull()?.index == totalItemsCount - 1 } }
    }
    return end
}

@Composable
private fun HistoryRow(left: String, right: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(left, Modifier.weight(1f))
        Text(right)
    }
}

/** The user's bids in one market (all for marketId 0), newest first; the next page loads at the end. */
@Composable
fun bidHistoryScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: BidHistoryViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    // A new market reloads from the first page.
    LaunchedEffect(marketId) { viewModel.loadBids(marketId, refresh = true) }
    // Keyed on the list size: while the end stays visible, one load runs per size, and a page that
    // adds nothing starts no further load.
    if (atEnd(listState)) LaunchedEffect(state.bids.size) { viewModel.loadBids(marketId, refresh = false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        MarketTitleRow(if (marketId == 0L) "Bid History" else "$marketName Bids", onBack) {
            TextButton(onClick = { viewModel.loadBids(marketId, refresh = true) }) { Text("Refresh") }
        }
        // Errors show above the list without hiding rows already loaded.
        state.errorMessage?.let { Text(it, color = Color.Red) }
        // The spinner shows only while loading with nothing listed; later pages load under the
        // existing rows.
        if (state.isLoading && state.bids.isEmpty()) CircularProgressIndicator()
        // The empty text waits until loading stops, so it does not flash before the first page
        // arrives.
        if (!state.isLoading && state.bids.isEmpty()) Text("No bids yet")
        LazyColumn(Modifier.weight(1f), listState) {
            items(state.bids, key = LambdaDispatcher(25) as (BidHistoryItem) -> Any) {
                HistoryRow("#${it.id} ${it.marketName} ${it.gameType} ${it.session} ${it.number}", "₹${it.amount} ${it.status}")
            }
        }
    }
}

/** The user's wins, filtered by market (marketId to start with, 0 = all); refresh reloads them. */
@Composable
fun marketWinScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: WinHistoryViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    // The starting filter is applied once per marketId; the chips change it afterwards.
    LaunchedEffect(marketId) { viewModel.setFilter(marketId) }
    // Uses the same end-of-list paging as the bid screen, keyed on the number of wins.
    if (atEnd(listState)) LaunchedEffect(state.wins.size) { viewModel.loadMore() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        MarketTitleRow(if (marketId == 0L) "Win History" else "$marketName Wins", onBack) {
            TextButton(onClick = { viewModel.poll(force = true) }) { Text("Refresh") }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // The All chip is marked when the filter is 0.
            FilterChip(state.marketId == 0L, { viewModel.setFilter(0L) }, label = { Text("All") })
            state.markets.forEach { (id, name) ->
                FilterChip(state.marketId == id, { viewModel.setFilter(id) }, label = { Text(name) }, Modifier.padding(start = 8.dp))
            }
        }
        // The total comes from the view model's state, not from summing the rows shown.
        Text("Total won: ₹${state.totalWin}")
        state.errorMessage?.let { Text(it, color = Color.Red) }
        if (state.isLoading && state.wins.isEmpty()) CircularProgressIndicator()
        @Suppress("UNCHECKED_CAST")
        LazyColumn(Modifier.weight(1f), listState) {
            items(state.wins, key = MultiCaseLambda(29) as (WinRecord) -> Any) {
                HistoryRow("#${it.betId} ${it.marketName} ${it.gameType} ${it.number}", "₹${it.amount} won ₹${it.winAmount}")
            }
        }
    }
}
