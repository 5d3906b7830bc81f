/*
 * Builds the Compose screens for the list-style bets (SP and DP motor, cycle pana, half and full
 * sangam, odd-even) and the summary shown after a bid is placed. Each form reuses the same small
 * pieces: header, option chips, session picker, bet line and footer. Each form reads its view
 * model's state while composing and sends edits back as copy-based changes. It builds the bet slip
 * from that state for the footer's submit button. pannaBidScreen and sangamBidScreen choose the
 * view model and form to show from a type string.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bid.BetOption
import app.bid.BidCallback
import app.bid.BidEntry
import app.bid.bidViewModel
import app.starline.StarlineComponents.EntryRow

/** A bet screen's top row: back and the title. */
@Composable
fun BetHeader(title: String, onBack: () -> Any?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // onBack returns Any?, so it is wrapped to give the button the Unit callback it needs.
        TextButton(onClick = { onBack() }) { Text("Back") }
        Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

/** Chips for [options]; the one whose value is [selected] is marked. */
@Composable
fun OptionRow(options: List<BetOption>, selected: String, onSelect: (String?) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is marked only when its value equals selected, so an empty selected marks none.
        options.forEach { option ->
            FilterChip(option.value == selected, BidCallback(6, onSelect, option), { Text(option.label) })
        }
    }
}

/** The open and close sessions. */
@Composable
fun SessionPicker(selected: String, onSelect: (String?) -> Unit) =
    OptionRow(listOf(BetOption("Open", "OPEN"), BetOption("Close", "CLOSE")), selected, onSelect)

/** One bet of a list with its remove button. */
@Composable
fun BetLine(text: String, onRemove: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the text take the free width and keeps Remove at the row's end.
        Text(text, Modifier.weight(1f))
        TextButton(onClick = onRemove) { Text("Remove") }
    }
}

/** The total, the server's last answer and the submit button. */
@Composable
fun BetFooter(total: Double, message: String?, enabled: Boolean, onSubmit: () -> Unit) {
    // The Double prints as Kotlin formats it, e.g. 50.0 shows as ₹50.0.
    Text("Total: ₹$total", fontWeight = FontWeight.Bold)
    message?.let { Text(it) }
    // The button only fires the callback it is given; each caller decides when it is enabled.
    Button(onClick = onSubmit, enabled = enabled) { Text("Submit") }
}

/** A tap outside the fields drops the keyboard focus. */
suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) = detectTapGestures(onTap = { focusManager.clearFocus() })

/** The card the odd-even screen shows over a closed market. */
@Composable
fun closedBanner() = Text("Betting is closed for this market", Modifier.padding(24.dp), fontWeight = FontWeight.Bold)

/** Panna bets: SP motor, DP motor or cycle pana, by [pannaType]. */
@Composable
fun pannaBidScreen(marketId: Long, marketName: String, pannaType: String, onBack: () -> Any?) {
    // The type is upper-cased and matched by substring, and CYCLE is tested first. So "cycle_dp"
    // goes to cycle pana, "dp_motor" or "double" to DP motor, and anything else to SP motor.
    val type = pannaType.uppercase()
    when {
        "CYCLE" in type -> cyclePanaScreen(marketId, marketName, onBack, hiltViewModel())
        "DP" in type || "DOUBLE" in type -> motorScreen(marketId, marketName, onBack, hiltViewModel<DpMotorViewModel>())
        else -> motorScreen(marketId, marketName, onBack, hiltViewModel<SpMotorViewModel>())
    }
}

/** SP or DP motor: the digits make the pannas, each at the amount; DP pannas can be removed one by one. */
@Composable
fun motorScreen(marketId: Long, marketName: String, onBack: () -> Any?, vm: MotorViewModel) {
    // The state lives in Compose mutable state, so reading it here makes the screen recompose
    // whenever edit replaces it.
    val s = vm.currentState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("$marketName ${if (vm is DpMotorViewModel) "DP" else "SP"} Motor", onBack)
        // A null choice from the chips falls back to OPEN.
        SessionPicker(s.session) { v -> vm.edit { it.copy(session = v ?: "OPEN") } }
        EntryRow("Digits", s.input) { v -> vm.edit { it.copy(input = v.filter(Char::isDigit)) } }
        EntryRow("Amount", s.amount, vm::setAmount)
        OutlinedButton(onClick = vm::generate) { Text("Make pannas") }
        // Submit is enabled only when there are generated bets and no submit is in flight; the
        // slip is built from the state of this composition.
        BetFooter(s.totalAmount, vm.message, s.bets.isNotEmpty() && !vm.submitting, BidCallback(3, vm::submit, vm.slip(marketId)))
        LazyColumn(Modifier.weight(1f)) {
            // Only the DP form gets a remove button; SP pannas are shown as plain text.
            items(s.bets) { bid -> if (vm is DpMotorViewModel) BetLine("${bid.panna} ${bid.session}", BidCallback(1, vm, bid)) else Text("${bid.panna} ${bid.session}") }
        }
    }
}

/** Cycle pana: each two-digit cycle ("00" too) stands for its pannas, each at the points. */
@Composable
fun cyclePanaScreen(marketId: Long, marketName: String, onBack: () -> Any?, vm: CyclePanaViewModel) {
    // The cycle form keeps its own selection state rather than a BetListState.
    val s = vm.selectionState
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("$marketName Cycle Pana", onBack)
        SessionPicker(s.session) { v -> vm.setSelectionState(vm.selectionState.copy(session = v ?: "OPEN")) }
        EntryRow("Cycle", s.input) { v -> vm.setSelectionState(vm.selectionState.copy(input = v.filter(Char::isDigit).take(3))) }
        EntryRow("Points", s.points, vm::setPoints)
        OutlinedButton(onClick = vm::add) { Text("Add") }
        // Submit needs at least one chosen cycle and no submit in flight.
        BetFooter(s.total, vm.message, s.selected.isNotEmpty() && !vm.submitting, BidCallback(3, vm::submit, vm.slip(marketId)))
        LazyColumn(Modifier.weight(1f)) {
            items(s.selected) { sel ->
                val entry = BidEntry(sel.number, sel.session, s.points.toDoubleOrNull() ?: 0.0)
                // Each line shows the cycle followed by the pannas that expandCyclePana returns
                // for it.
                BetLine("${sel.pana} ${sel.session}: ${CyclePanaViewModel.expandCyclePana(sel.pana).joinToString(" ")}", BidCallback(0, vm, entry))
            }
        }
    }
}

/** Half or full sangam, by [sangamType]. */
@Composable
fun sangamBidScreen(marketId: Long, marketName: String, sangamType: String, onBack: () -> Any?) {
    // Any type containing FULL, in any case, opens the full sangam form; all others open half
    // sangam.
    if ("FULL" in sangamType.uppercase()) sangamScreen(marketId, marketName, onBack, hiltViewModel<FullSangamViewModel>())
    else sangamScreen(marketId, marketName, onBack, hiltViewModel<HalfSangamViewModel>())
}

/** A sangam form: the open and close parts and the amount make a bet; the bets go in one submit. */
@Composable
fun sangamScreen(marketId: Long, marketName: String, onBack: () -> Any?, vm: SangamViewModel) {
    val s = vm.currentState()
    // gameType only switches the labels here; both kinds share one form.
    val full = vm.gameType == "FULL_SANGAM"
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BetHeader("$marketName ${if (full) "Full" else "Half"} Sangam", onBack)
        EntryRow(if (full) "Open panna" else "Open digit", s.input) { v -> vm.edit { it.copy(input = v) } }
        EntryRow("Close panna", s.second) { v -> vm.edit { it.copy(second = v) } }
        EntryRow("Amount", s.amount) { v -> vm.edit { it.copy(amount = v) } }
        OutlinedButton(onClick = vm::add) { Text("Add") }
        // Submit needs at least one added bet and no submit in flight; the slip carries the form's
        // gameType.
        BetFooter(s.totalAmount, vm.message, s.bets.isNotEmpty() && !vm.submitting, BidCallback(3, vm::submit, vm.slip(marketId)))
        LazyColumn(Modifier.weight(1f)) { items(s.bets) { bet -> BetLine("${bet.number} ₹${bet.amount}", BidCallback(2, vm::remove, bet)) } }
    }
}

/** Odd-even: the list of [OddEvenBetContent] under a closed-market overlay read from the server. */
@Composable
fun oddEvenScreen(marketId: Long, marketName: String, onBack: () -> Any?, vm: OddEvenViewModel = hiltViewModel()) {
    // Keyed on marketId, so the status is read again when the market changes.
    LaunchedEffect(marketId) { vm.loadStatus(marketId) }
    Scaffold(topBar = { BetHeader("$marketName Odd Even", onBack) }) { padding ->
        OddEvenBetContent(padding, LocalFocusManager.current, BetDialogState(vm.status), vm, marketName, vm.status == BettingStatus.Open)
    }
}

/** The odd-even form: session, odd or even, amount; the rows added so far; the total and submit. */
fun LazyListScope.oddEvenBetItems(
    focusManager: FocusManager,
    dialogState: BetDialogState,
    vm: OddEvenViewModel,
    marketName: String,
    isBettingOpen: Boolean,
) {
    // This is a LazyListScope builder, not a composable; it reads the state when the list content
    // is built.
    val s = vm.currentState()
    item {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SessionPicker(s.session) { v -> vm.edit { it.copy(session = v ?: "OPEN") } }
            // A null chip choice becomes an empty input, which add treats as no parity chosen.
            OptionRow(listOf(BetOption("Odd", "ODD"), BetOption("Even", "EVEN")), s.input) { v -> vm.edit { it.copy(input = v.orEmpty()) } }
            EntryRow("Amount", s.amount) { v -> vm.edit { it.copy(amount = v) } }
            // Focus is cleared first, so the amount field gives up focus before rows are added;
            // Add stays disabled unless betting is open.
            OutlinedButton(onClick = { focusManager.clearFocus(); vm.add() }, enabled = isBettingOpen) { Text("Add") }
        }
    }
    items(s.bets) { row -> BetLine("${row.number} ${row.session} ₹${row.amount}", BidCallback(5, vm, row)) }
    item {
        Column(Modifier.padding(16.dp)) {
            // The slip takes the market id that loadStatus stored, not a parameter.
            BetFooter(s.totalAmount, vm.message, isBettingOpen && s.bets.isNotEmpty() && !vm.submitting, BidCallback(3, vm::submit, vm.slip()))
        }
    }
}

/** The placed bets' summary after a single digit or jodi submit: count, amount and the new balance. */
@Composable
fun bidSuccessScreen(
    marketId: Long,
    marketName: String,
    onBack: () -> Any?,
    viewModel: BidViewModel = bidViewModel(),
    onReceipt: (() -> Unit)? = null,
) {
    val state by viewModel.uiState.collectAsState()
    // No bets are shown unless the submit state is Success.
    val placed = (state.submitState as? SubmitState.Success)?.bets.orEmpty()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Bets placed", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // For example, two bets of 10.0 show as "2 bets, ₹20.0".
        Text("$marketName: ${placed.size} bets, ₹${placed.sumOf { it.amount }}")
        Text("Balance: ₹${state.walletBalance}")
        if (onReceipt != null) OutlinedButton(onClick = onReceipt) { Text("Receipt") }
        Button(onClick = { viewModel.resetState(); onBack() }) { Text("Done") }
    }
}
