/*
 * Draws the jackpot market list from JackpotViewModel: a header with back, history and refresh,
 * the wallet balance, an error line and one row per market. Market rows come from the state flow
 * and the balance from the wallet flow, each collected separately. Taps leave only through the
 * callbacks, so this screen does no navigation itself, and Refresh calls loadMarkets directly.
 */
package app.jackpot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel
import theme.AppColors

/** The jackpot dashboard, called from Java as JackpotScreen.jackpotScreen. */
object JackpotScreen {
    /**
     * The jackpot dashboard: balance and today's markets with their times. An open market leads to
     * its bet screen through [onMarketClick] (market id, name); a closed one ignores the tap and
     * shows its result once declared.
     */
    @JvmStatic
    @Composable
    fun jackpotScreen(
        onMarketClick: (Long?, String?) -> Any?,
        onHistory: () -> Any?,
        onBack: () -> Any?,
        viewModel: JackpotViewModel?,
    ) {
        // A null view model, as Java callers may pass, falls back to hiltViewModel.
        val vm = viewModel ?: hiltViewModel()
        val state by vm.state.collectAsState()
        val wallet by vm.wallet.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack() }) { Text("Back") }
                Text("Jackpot", Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                TextButton(onClick = { onHistory() }) { Text("History") }
                // The method reference is the click handler, so each tap calls loadMarkets with no
                // arguments.
                TextButton(onClick = vm::loadMarkets) { Text("Refresh") }
            }
            Text("Balance: ₹${wallet.balance}", fontWeight = FontWeight.Bold)
            state.errorMessage?.let { Text(it, color = Color.Red) }
            // The spinner shows only while loading with no markets yet, so a refresh keeps the old
            // list visible instead.
            if (state.isLoading && state.markets.isEmpty()) CircularProgressIndicator()
            LazyColumn(Modifier.weight(1f)) {
                // Rows are keyed by marketId, so a refreshed list keeps each row's identity; the
                // ids must not repeat.
                items(state.markets, key = { it.marketId }) { market ->
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { if (market.isBettingOpen) onMarketClick(market.marketId, market.displayName) }
                            .padding(vertical = 10.dp)
                    ) {
                        // Open and close times are shown as the model holds them, joined by a
                        // hyphen.
                        Text("${market.displayName} ${market.openTime}-${market.closeTime}", Modifier.weight(1f))
                        // The elvis belongs to the else branch. An open market reads "Play" in the
                        // accent colour. A closed one shows its result, for example "123", or
                        // "Closed" when the result is null, in the secondary colour.
                        Text(
                            if (market.isBettingOpen) "Play" else market.result ?: "Closed",
                            color = if (market.isBettingOpen) AppColors.accent else AppColors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}
