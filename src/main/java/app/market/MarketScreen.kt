/*
 * Shows one market's game types from GameTypeViewModel's state: a header, an error line, a spinner
 * while loading and one clickable row per type. The market name only labels the header; the view
 * model decides which types appear. A tap hands the whole GameTypeDto to onGameType untyped, and
 * the (Any?) -> Any? shape is the one MarketRouteAction implements.
 */
package app.market

import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bids.ui.MultiCaseLambda
import com.dorvatec.sattamatka.data.remote.dto.GameTypeDto
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel

object MarketScreen {
    /** A market's game types from the server; each one leads to its bet screen through [onGameType]. */
    @JvmStatic
    @Composable
    fun marketScreen(
        marketName: String,
        onGameType: (Any?) -> Any?,
        onBack: () -> Any?,
        viewModel: GameTypeViewModel?,
    ) {
        // Uses the view model passed in, or one from hiltViewModel when it is null.
        val vm = viewModel ?: hiltViewModel()
        val state by vm.state.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack() }) { Text("Back") }
                Text(marketName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            state.errorMessage?.let { Text(it, color = Color.Red) }
            // Unlike the jackpot screens, the spinner shows whenever isLoading is true, even above
            // a loaded list.
            if (state.isLoading) CircularProgressIndicator()
            @Suppress("UNCHECKED_CAST")
            LazyColumn {
                // The key function is MultiCaseLambda with case 15, cast to a GameTypeDto key; the
                // keys it gives must be unique within the list.
                items(state.gameTypes, key = MultiCaseLambda(15) as (GameTypeDto) -> Any) { type ->
                    Text(type.name, Modifier.fillMaxWidth().clickable { onGameType(type) }.padding(vertical = 12.dp))
                }
            }
        }
    }
}
