/*
 * Draws a market's bet-entry flows. gameTypeBidScreen picks a flow from the game type's name. The
 * digit flow keeps its current step in local state and reads BidViewModel's uiState to move
 * between entry, review, success and receipt. One view model is passed down through all of these,
 * so the bets typed on entry are the ones confirmed and listed. The jodi bulk flow reads
 * JodiBulkViewModel's state on every draw and sends its edits, adds, removals and submit back to
 * it.
 */
package app.bid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.event.BidUiEvent
import app.starline.StarlineComponents.EntryRow
import com.dorvatec.sattamatka.ui.screens.bid.BetFooter
import com.dorvatec.sattamatka.ui.screens.bid.BetHeader
import com.dorvatec.sattamatka.ui.screens.bid.BetLine
import com.dorvatec.sattamatka.ui.screens.bid.BidValidation
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel
import com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel
import com.dorvatec.sattamatka.ui.screens.bid.SessionPicker
import com.dorvatec.sattamatka.ui.screens.bid.SubmitState
import com.dorvatec.sattamatka.ui.screens.bid.bidSuccessScreen
import com.dorvatec.sattamatka.ui.screens.bid.oddEvenScreen

/** The activity's BidViewModel, so the entry, confirm, receipt and success screens share one form. */
@Composable
fun bidViewModel(): BidViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)

/** A market's game: odd-even, jodi bulk, or single digit / jodi (the default), by [gameType]. */
@Composable
fun gameTypeBidScreen(marketId: Long, marketName: String, gameType: String, onBack: () -> Any?) {
    // Matching is by substring of the upper-cased name, and ODD is tried first. "odd_even" goes to
    // odd-even, "JODI BULK" to the bulk screen, and "Jodi" or "Single Digit" to digitBidScreen.
    val type = gameType.uppercase()
    when {
        "ODD" in type -> oddEvenScreen(marketId, marketName, onBack)
        "BULK" in type -> jodiBulkScreen(marketId, marketName, onBack)
        else -> digitBidScreen(marketId, marketName, gameType, onBack)
    }
}

/** Single digit or jodi: the entry, then the review, then the success and the receipt, on one form that lives as long as this screen. */
@Composable
fun digitBidScreen(marketId: Long, marketName: String, gameType: String, onBack: () -> Any?, viewModel: BidViewModel = hiltViewModel()) {
    // A game type whose name contains JODI, in any case, bets on 00-99; every other type falls
    // back to SINGLE_DIGIT.
    val betType = if ("JODI" in gameType.uppercase()) "JODI" else "SINGLE_DIGIT"
    // Keyed on marketId and betType, so the market is reselected only when either changes, not on
    // every recomposition. Each selection starts on the OPEN session.
    LaunchedEffect(marketId, betType) { viewModel.selectMarket(marketName, marketId, "OPEN", betType) }
    // The step is local to this screen while the submit result lives in the view model; the when
    // below combines the two.
    var step by remember { mutableStateOf(BidUiEvent.Edit) }
    val go: (BidUiEvent) -> Unit = { step = it }
    // Every child screen gets this same viewModel explicitly, so their bidViewModel defaults are
    // not used here.
    val state by viewModel.uiState.collectAsState()
    // A successful submit outranks the step, so it is tested first. Success with step Receipt
    // shows the receipt, and Success with any other step shows the success screen. Only without
    // Success does the step choose between review and entry.
    when {
        state.submitState is SubmitState.Success && step == BidUiEvent.Receipt -> bidReceiptScreen(marketId, marketName, onBack, viewModel)
        state.submitState is SubmitState.Success -> bidSuccessScreen(marketId, marketName, onBack, viewModel, BidCallback(7, go, BidUiEvent.Receipt))
        step == BidUiEvent.Review -> bidConfirmScreen(marketId, marketName, BidCallback(7, go, BidUiEvent.Edit), viewModel)
        else -> bidEntryScreen(marketId, marketName, onBack, viewModel, BidCallback(7, go, BidUiEvent.Review))
    }
}

/** The amounts per number (0-9, or 00-99 for jodi), the session, balance, live total and its check. */
@Composable
fun bidEntryScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: BidViewModel = bidViewModel(), onSubmit: () -> Any? = viewModel::submitBet) {
    // bidViewModel takes its owner from LocalContext, so when the default is used the context must
    // be a ViewModelStoreOwner or the cast throws.
    val state by viewModel.uiState.collectAsState()
    // Jodi lists 100 two-digit labels from "00" to "99" (7 is formatted as "07"); any other type
    // lists "0" to "9".
    val numbers = if (state.betType == "JODI") (0..99).map { "%02d".format(it) } else (0..9).map { "$it" }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("$marketName ${state.betType}", onBack)
        Text("Balance: ₹${state.walletBalance}")
        // Jodi has no session picker. A null choice from the picker is stored as OPEN.
        if (state.betType != "JODI") SessionPicker(state.selectedSession) { viewModel.setSession(it ?: "OPEN") }
        Text("Total: ₹${state.totalAmount}")
        (state.errorMessage ?: state.validation.toString()).takeIf { it.isNotEmpty() }?.let { Text(it, color = Color.Red) }
        // Submit needs at least one amount and a validation of None. The numbers in invalidDigits
        // are marked as errors in the list below.
        Button(onClick = { onSubmit() }, enabled = state.digitBets.isNotEmpty() && state.validation == BidValidation.None) { Text("Submit") }
        LazyColumn(Modifier.weight(1f)) {
            // Each row shows the amount typed for its number, or nothing when there is none, and
            // sends every edit back through setDigitBet.
            items(numbers) { n ->
                OutlinedTextField(state.digitBets[n].orEmpty(), { viewModel.setDigitBet(n, it) }, Modifier.fillMaxWidth(),
                    label = { Text(n) }, isError = n in state.invalidDigits, singleLine = true)
            }
        }
    }
}

/** The bets to place with their total and the balance after; placing shows the server's refusal here. */
@Composable
fun bidConfirmScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: BidViewModel = bidViewModel()) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("Confirm bets", onBack)
        Text("$marketName ${state.betType} ${state.selectedSession}")
        // Lists each number with its amount from digitBets, in the map's own order.
        LazyColumn(Modifier.weight(1f, fill = false)) { items(state.digitBets.entries.toList()) { (n, a) -> Text("$n: ₹$a") } }
        Text("Total: ₹${state.totalAmount}")
        // Worked out here, not sent by the server: a balance of 500 less a total of 120 shows 380.
        Text("Balance after: ₹${state.walletBalance - state.totalAmount}")
        state.errorMessage?.let { Text(it, color = Color.Red) }
        // Disabled only while a submit is running; errorMessage above shows the server's refusal.
        Button(onClick = viewModel::submitBet, enabled = state.submitState != SubmitState.Submitting) { Text("Place bets") }
    }
}

/** The bets the server accepted, with their ids. */
@Composable
fun bidReceiptScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: BidViewModel = bidViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Any state other than Success leaves the list empty.
    val placed = (state.submitState as? SubmitState.Success)?.bets.orEmpty()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("Receipt", onBack)
        Text("$marketName ${state.betType}")
        LazyColumn(Modifier.weight(1f, fill = false)) { items(placed) { Text("#${it.id} ${it.number} ${it.session} ₹${it.amount}") } }
        // The total sums the accepted lines, so lines of 10 and 20 give 30, rather than the total
        // typed on entry.
        Text("Total: ₹${placed.sumOf { it.amount }}")
        // resetState runs before onBack, so the shared form is reset before the caller navigates
        // away.
        Button(onClick = { viewModel.resetState(); onBack() }) { Text("Done") }
    }
}

/** Jodi bulk: jodis typed together, each at the amount, then one submit. */
@Composable
fun jodiBulkScreen(marketId: Long, marketName: String, onBack: () -> Any?, vm: JodiBulkViewModel = hiltViewModel()) {
    // The state is read once per draw; every change goes back through edit, add, remove or submit.
    val s = vm.currentState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("$marketName Jodi Bulk", onBack)
        // Both rows write through edit with copy, so only the edited field changes.
        EntryRow("Amount", s.amount) { v -> vm.edit { it.copy(amount = v) } }
        EntryRow("Jodis", s.input) { v -> vm.edit { it.copy(input = v) } }
        Button(onClick = vm::add) { Text("Add") }
        // The footer's submit needs at least one bet and no submit running. The slip it hands on
        // is built from marketId during this draw.
        BetFooter(s.totalAmount, vm.message, s.bets.isNotEmpty() && !vm.submitting, BidCallback(3, vm::submit, vm.slip(marketId)))
        // Each line's removal is built from its jodi number.
        LazyColumn(Modifier.weight(1f)) { items(s.bets) { b -> BetLine("${b.number} ₹${b.amount}", BidCallback(4, vm::remove, b.number)) } }
    }
}
