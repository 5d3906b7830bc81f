/*
 * Shows one jackpot bet form bound to JackpotViewModel: a header, the wallet balance, the number
 * and amount rows, the last error or success line and the place button. State and wallet are
 * collected as separate flows, so the screen redraws whenever either one changes, and every
 * keystroke goes straight to the view model's change handlers.
 */
package app.game.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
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
import app.starline.StarlineComponents
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel
import theme.AppColors

/** A bet on jackpot market [gameId]: a two-digit number and an amount taken from the wallet. */
@Composable
fun gameScreen(gameId: Long, gameName: String, onBack: () -> Any?, viewModel: JackpotViewModel = hiltViewModel()) {
    // Form state and wallet come from separate flows, so the balance line can update even while a
    // bet is being placed.
    val state by viewModel.state.collectAsState()
    val wallet by viewModel.wallet.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text("Back") }
            Text("Jackpot $gameName", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Text("Balance: ₹${wallet.balance}")
        // Typed text goes to the view model, and the row shows whatever state.number holds once it
        // has been stored.
        StarlineComponents.EntryRow("Number (00-99)", state.number, viewModel::onNumberChange)
        StarlineComponents.EntryRow("Amount", state.amountText, viewModel::onAmountChange)
        // Error and success lines appear only when they are non-null, and both can show at once.
        state.errorMessage?.let { Text(it, color = Color.Red) }
        state.successMessage?.let { Text(it, color = AppColors.accent) }
        // The button sends this screen's gameId and stays disabled while isPlacing is true, which
        // blocks a second bet during a request.
        Button(onClick = { viewModel.placeBet(gameId) }, enabled = !state.isPlacing) { Text("Place Bet") }
    }
}
