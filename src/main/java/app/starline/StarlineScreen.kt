/*
 * Builds the Starline dashboard from the view model's dashboard flow. It shows balance, the user's
 * stats, the payout rates, and today's open and closed slots. Entering composition launches
 * RefreshIfEmptySuspend. Each Refresh tap launches RefreshStarlineSuspend in the screen's
 * coroutine scope. Only open slots are clickable, and a tap passes the slot's id and time to
 * onSlotClick.
 */
package app.starline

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.data.starline.dto.StarlineSlot
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/** Shows or hides a dialog held in [state]. */
fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
    // Used by dialogs to show or hide themselves by writing the flag that their composition reads.
    state.value = visible
}

object StarlineScreen {
    /**
     * The starline dashboard: balance, rates and today's slots by time. An open slot leads to its
     * bet screen through [onSlotClick] (slot id, slot time); closed slots show their result.
     */
    @JvmStatic
    @Composable
    fun starlineScreen(
        onSlotClick: (Long?, String?) -> Any?,
        onHistory: () -> Any?,
        onBack: () -> Any?,
        viewModel: StarlineViewModel?,
    ) {
        // A null argument falls back to the view model supplied by hiltViewModel.
        val vm = viewModel ?: hiltViewModel()
        val uiState = vm.dashboard.collectAsState()
        val state = uiState.value
        val scope = rememberCoroutineScope()
        // Keyed on Unit, so it runs once per entry into composition.
        LaunchedEffect(Unit, block = RefreshIfEmptySuspend(vm, uiState, null) as suspend CoroutineScope.() -> Unit)
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack() }) { Text("Back") }
                Text("Starline", Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                TextButton(onClick = { onHistory() }) { Text("History") }
                // Each tap starts a new coroutine and taps are not merged; the scope cancels them
                // all when the screen leaves composition.
                TextButton(onClick = {
                    scope.launch(block = RefreshStarlineSuspend(vm, null) as suspend CoroutineScope.() -> Unit)
                }) { Text("Refresh") }
            }
            Text("Balance: ₹${state.walletBalance}", fontWeight = FontWeight.Bold)
            state.userStats?.let { Text("Your bets: ${it.totalBets} (₹${it.totalAmount})") }
            // Rates are joined with ", ": for example "Rates: SINGLE_DIGIT x9.5, DOUBLE_PANNA
            // x95.0".
            Text("Rates: " + state.payouts.joinToString { "${it.betType} x${it.actualMultiplier}" })
            state.errorMessage?.let { Text(it, color = Color.Red) }
            // The spinner shows only while nothing is loaded yet; a reload over existing slots
            // keeps the list in view instead.
            if (state.isLoading && state.allSlots.isEmpty()) CircularProgressIndicator()
            LazyColumn(Modifier.weight(1f)) {
                item { Text("Open slots", fontWeight = FontWeight.Bold) }
                // Both lists share one LazyColumn, so a slot id may appear in only one of them, or
                // the keys would clash.
                items(state.openSlots, key = { "slot_${it.actualId}" }) { slot ->
                    SlotRow(slot, "Play", Modifier.clickable { onSlotClick(slot.actualId, slot.slotTime) })
                }
                item { Text("Closed slots", fontWeight = FontWeight.Bold) }
                // Closed rows take no click modifier. Their status is the first result with the
                // same slotTime string, or "Closed" when no result matches.
                items(state.closedSlots, key = { "slot_${it.actualId}" }) { slot ->
                    SlotRow(slot, state.todayResults.firstOrNull { it.slotTime == slot.slotTime }?.result ?: "Closed")
                }
            }
        }
    }

    @Composable
    private fun SlotRow(slot: StarlineSlot, status: String, modifier: Modifier = Modifier) {
        Row(modifier.fillMaxWidth().padding(vertical = 10.dp)) {
            Text(slot.slotTime, Modifier.weight(1f))
            // The colour follows slot.isOpen, not the list the slot was placed in.
            Text(status, color = if (slot.isOpen) AppColors.accent else AppColors.textSecondary)
        }
    }
}
