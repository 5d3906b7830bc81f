/*
 * Lists the user's Starline bets from the view model's history flow, with status tabs that filter
 * the loaded bets on the device. First composition launches a full reload. Scrolling to the last
 * row launches a load-more coroutine, whose own guard stops duplicate requests. The Refresh button
 * calls loadHistory(true) directly.
 */
package app.starline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Index 0 matches every bet; the other labels must equal bet.status exactly.
 */
private val statusTabs = listOf("All", "PENDING", "WON", "LOST")

/** The user's starline bets, newest first, 20 a page; the next page loads on reaching the end. */
@Composable
fun starlineHomeScreen(onBack: () -> Any?, viewModel: StarlineViewModel = hiltViewModel()) {
    val state by viewModel.history.collectAsState()
    val tab = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // Derived state recomputes only when the layout changes, and is false for an empty list.
    val atEnd by remember {
        derivedStateOf { listState.layoutInfo.run { totalItemsCount > 0 && visibleItemsInfo.lastOrNull()?.index == totalItemsCount - 1 } }
    }
    // Keyed on Unit, so the reload runs once each time the screen enters composition.
    LaunchedEffect(Unit, block = RefreshHistorySuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the bet count, so when a page adds bets while the last row is still visible, the
    // effect fires again for the next page.
    if (atEnd) LaunchedEffect(state.bets.size, block = LoadMoreHistorySuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text("Back") }
            Text("Starline History", Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = { viewModel.loadHistory(true) }) { Text("Refresh") }
        }
        TabRow(selectedTabIndex = tab.intValue) {
            statusTabs.forEachIndexed { index, label ->
                Tab(tab.intValue == index, { tab.intValue = index }, text = SelectedWeightText(label, index, tab) as @Composable () -> Unit)
            }
        }
        state.errorMessage?.let { Text(it, color = Color.Red) }
        if (state.isLoading) CircularProgressIndicator()
        // The end check watches this filtered list, so reaching the end of a filtered tab also
        // asks for the next page.
        val shown = state.bets.filter { tab.intValue == 0 || it.status == statusTabs[tab.intValue] }
        LazyColumn(Modifier.weight(1f), listState) {
            // Bet ids must be unique among the rows shown, as LazyColumn rejects duplicate keys.
            items(shown, key = { it.id }) { bet ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    Text("#${bet.id} ${bet.slotTime} ${bet.betType} ${bet.number}", Modifier.weight(1f))
                    Text("₹${bet.amount} ${bet.status}")
                }
            }
        }
    }
}
