/*
 * Lists jackpot bets from the view model's history flow, which holds the loaded bets, the paging
 * flags and the last error. A full reload is requested on entry and by Refresh through
 * loadHistory(true). Later pages come through loadHistory(false), called from an effect placed as
 * the list's last item; it is keyed on the bet count, so it fires once each time the list grows.
 * Bets render in the order the flow gives them.
 */
package app.jackpot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel

/** The user's jackpot bets, newest first, 20 a page; the next page loads on reaching the end. */
@Composable
fun jackpotHistoryScreen(onBack: () -> Any?, viewModel: JackpotViewModel = hiltViewModel()) {
    val state by viewModel.history.collectAsState()
    // Runs once when the screen enters composition; passing true asks for the list from its start.
    LaunchedEffect(Unit) { viewModel.loadHistory(true) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text("Back") }
            Text("Jackpot History", Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // Refresh makes the same call as entry, again starting from the first page.
            TextButton(onClick = { viewModel.loadHistory(true) }) { Text("Refresh") }
        }
        state.errorMessage?.let { Text(it, color = Color.Red) }
        // The spinner appears only while the list is empty, so loading a further page leaves the
        // loaded rows on screen without one.
        if (state.isLoading && state.bets.isEmpty()) CircularProgressIndicator()
        LazyColumn(Modifier.weight(1f)) {
            // Items are keyed by bet id. The ids must be unique across all loaded pages, because
            // LazyColumn refuses duplicate keys.
            items(state.bets, key = { it.id }) { bet ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    // Renders a bet with id 42 on market "Main" and number "07" as "#42 Main 07".
                    Text("#${bet.id} ${bet.marketName} ${bet.number}", Modifier.weight(1f))
                    Text("₹${bet.amount} ${bet.status}")
                }
            }
            // Reaching the end of the list asks for the next page.
            if (state.bets.isNotEmpty() && state.hasMore) item { LaunchedEffect(state.bets.size) { viewModel.loadHistory(false) } }
        }
    }
}
