/*
 * Builds the Starline bet screen from the view model's dashboard and bet-form flows, plus a few
 * remembered flags for the payout line and the dialogs. The number grid is chosen by bet type:
 * fixed digits, the triple-panna table, or pannas built by pannas and grouped by ank, the digit
 * sum mod 10. Taps go back to the view model through onNumberSelected, onAmountChange,
 * onBetTypeChange and placeBet. A non-null successMessage opens the success dialog, whose buttons
 * run DismissClickAction and, for Done, onBack as well.
 */
package app.starline

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/** Pannas of three different digits (single) or with one digit twice (double); 0 counts as ten. */
internal fun pannas(double: Boolean): List<String> {
    // Rank 10 stands for digit 0, so sorting puts 0 after 9, as in "120" rather than "012".
    val ranks = 1..10
    // Doubles pair each rank with every other rank: 10 × 9 = 90 pannas. For example x = 10, y = 3
    // sorts to [3, 10, 10], giving "300". Singles take strictly rising triples: 120 pannas.
    val combos = if (double) ranks.flatMap { x -> ranks.filter { it != x }.map { y -> listOf(x, x, y).sorted() } }
    else ranks.flatMap { a -> (a + 1..10).flatMap { b -> (b + 1..10).map { c -> listOf(a, b, c) } } }
    // Each rank is printed mod 10, so [1, 2, 10] becomes "120".
    return combos.map { digits -> digits.joinToString("") { "${it % 10}" } }
}

/**
 * Betting on one slot: the game type, a number from its grid (digits, or pannas by ank), the
 * amount, the multiplier and payout; a placed bet shows the success dialog, whose buttons reset the form.
 */
@Composable
fun slotDetailScreen(slotId: Long, slotTime: String, onBack: () -> Any?, viewModel: StarlineViewModel = hiltViewModel()) {
    // Collected as State, so every new dashboard or form value recomposes this screen.
    val uiState = viewModel.dashboard.collectAsState()
    val formState = viewModel.betForm.collectAsState()
    // Read once per composition, so every branch below sees the same snapshot of the form.
    val form = formState.value
    // These flags live only in the composition, not in the view model, and reset when the screen
    // leaves composition.
    val payout = remember { mutableStateOf(0.0) }
    val payoutShown = remember { mutableStateOf(false) }
    val typesShown = remember { mutableStateOf(false) }
    val successShown = remember { mutableStateOf(false) }
    val picked = remember { mutableStateOf("") }
    // Restarts whenever the slot id or the loaded slot list changes; a change cancels any run
    // still in progress.
    LaunchedEffect(slotId, uiState.value.allSlots, block = FindSlotSuspend(uiState, slotId, viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the whole form, so any edit to amount, type or number cancels the last run and
    // starts a new one.
    LaunchedEffect(form, block = PayoutCalcSuspend(formState, payout, payoutShown, null) as suspend CoroutineScope.() -> Unit)
    // Only a non-null message opens the dialog; a later null does not close it, which only
    // successShown going false does.
    LaunchedEffect(form.successMessage) { if (form.successMessage != null) successShown.value = true }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text("Back") }
            Text("Starline $slotTime", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Text("Balance: ₹${uiState.value.walletBalance}")
        OutlinedButton(onClick = { typesShown.value = true }) { Text("Game: ${form.betType}") }
        Text("Number: ${form.selectedGame ?: "-"}   Multiplier: x${form.multiplier}")
        StarlineComponents.EntryRow("Amount", form.amountText, viewModel::onAmountChange)
        if (payoutShown.value) Text("Payout: ₹${payout.value}")
        form.errorMessage?.let { Text(it, color = Color.Red) }
        // Disabled while a bet is being placed and until a slot is selected, so a second tap
        // cannot submit twice.
        Button(onClick = viewModel::placeBet, enabled = !form.isPlacing && form.selectedSlot != null) { Text("Place Bet") }
        // weight(1f) gives the grid the height left under the form rows.
        LazyColumn(Modifier.weight(1f)) {
            val select: (String) -> Unit = viewModel::onNumberSelected
            val selected = form.selectedGame.orEmpty()
            // Only SINGLE_DIGIT and TRIPLE_PANNA have their own grids. DOUBLE_PANNA gets doubled
            // pannas, and any other type gets single pannas. Both are grouped by ank: for example
            // "145" sums to 10, so it falls under ank 0.
            when (form.betType) {
                "SINGLE_DIGIT" -> item { with(PannaGridItem((0..9).map { "$it" }, selected, select, picked)) { Content() } }
                "TRIPLE_PANNA" -> item { with(PannaGridItem(TriplePannaTable.triplePannas as List<String>, selected, select, picked)) { Content() } }
                else -> pannas(form.betType == "DOUBLE_PANNA").groupBy { p -> p.sumOf { it.digitToInt() } % 10 }.entries
                    .sortedWith(EntryKeyComparator()).forEach { (ank, list) ->
                        item { with(AnkLabelItem(ank)) { Content() } }
                        // Every grid shares the same selected value and picked state, so one
                        // choice at a time is marked across all anks.
                        item { with(PannaGridItem(list, selected, select, picked)) { Content() } }
                    }
            }
        }
    }
    // The choices come from the loaded payouts, so a bet type with no payout entry cannot be
    // chosen here.
    if (typesShown.value) Dialog(onDismissRequest = { typesShown.value = false }) {
        Card {
            uiState.value.payouts.forEach { p ->
                TextButton(onClick = CallbackClickAction({ type: Any? -> viewModel.onBetTypeChange(type as String) }, p.betType, typesShown, 0) as () -> Unit) {
                    Text("${p.betType} x${p.actualMultiplier}")
                }
            }
        }
    }
    // Tapping outside the dialog runs the same reset as "Bet Again", without navigating away.
    if (successShown.value) Dialog(onDismissRequest = DismissClickAction(viewModel, successShown, 0) as () -> Unit) {
        // Remembered inside the dialog, so each showing starts again at 0.6 and grows to full
        // size.
        val scale = remember { Animatable(0.6f) }
        LaunchedEffect(Unit) { scale.animateTo(1f) }
        // Non-numeric or empty text falls back to 0.0, so the dialog then shows ₹0.0.
        val amount = form.amountText.toDoubleOrNull() ?: 0.0
        // Done resets the form through the dismiss action first, then leaves the screen.
        val done = { DismissClickAction(viewModel, successShown, 0).invoke(); onBack() }
        (SuccessDialogCard(scale, amount, form.multiplier, DismissClickAction(viewModel, successShown, 0), done) as @Composable () -> Unit)()
    }
}

/** The success card's content: a tick, the amount and the possible win, and its two buttons. */
class SuccessIconHeader(
    private val amount: Double,
    private val multiplier: Double,
    private val onDismiss: () -> Any?,
    private val onConfirm: () -> Any?,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The card body is held as a composable lambda, so invoke can run it with the caller's
     * composer.
     */
    private val content: @Composable () -> Unit = {
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Filled.CheckCircle, null, Modifier.size(56.dp), tint = AppColors.accent)
            Text("Bet Placed", fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("Amount: ₹$amount")
            // The possible win is amount × multiplier: 10.0 at x9.5 shows ₹95.0.
            Text("Win up to ₹${amount * multiplier}")
            Row {
                TextButton(onClick = { onDismiss() }) { Text("Bet Again") }
                Button(onClick = { onConfirm() }) { Text("Done") }
            }
        }
    }

    /**
     * The column scope and the caller's changed mask go unused; content runs with a changed mask
     * of 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)
}
