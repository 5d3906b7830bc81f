/*
 * Builds the withdraw form from one FundsViewModel state: the balance and daily limit, the
 * withdraw window, the amount, the method, the terms and the submit button. Every edit goes back
 * through vm.edit as a copy of the state, and the screen redraws from the new uiState value. A
 * keyed effect watches isWithdrawSuccess and is the only code given the local showDialog flag
 * besides the close action, so it is what opens the success dialog. Submitting goes through one
 * ConditionalAction built from the saved-details and window flags, so one button covers submitting
 * and both fallbacks.
 */
package app.funds.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/**
 * The withdraw screen. Without saved bank details the button leads to [onBankDetails]; with a
 * closed window it asks the server for the window again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun withdrawScreen(onBack: () -> Any?, onBankDetails: () -> Any?, viewModel: FundsViewModel?, modifier: Modifier?) {
    // A view model that is passed in is used as is; otherwise hiltViewModel supplies one.
    // stateHolder is kept for later lambdas that read the latest value, while state is this
    // composition's snapshot.
    val vm = viewModel ?: hiltViewModel()
    val stateHolder = vm.uiState.collectAsState()
    val state = stateHolder.value
    val snack = remember { SnackbarHostState() }
    val showDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit, block = RefreshFundsCoroutine(vm, null) as suspend CoroutineScope.() -> Unit)
    // Restarts each time isWithdrawSuccess changes and cancels the previous run; it gets the state
    // holder and the dialog flag rather than plain values, so it can read and set them later.
    LaunchedEffect(state.isWithdrawSuccess, block = MessageFlagSuspend(stateHolder, showDialog, null) as suspend CoroutineScope.() -> Unit)
    // Hands the current error text and the snackbar host to messageEffect along with the view
    // model.
    messageEffect(state.errorMessage, snack, vm)
    Scaffold(modifier ?: Modifier, topBar = { fundsTopBar("Withdraw", onBack) }, snackbarHost = SnackbarHostComposable(snack, 2) as @Composable () -> Unit) { pad ->
        Column(
            Modifier.padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text("Available balance", color = AppColors.textSecondary)
                    Text(money(state.walletBalance), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Surface(shape = RoundedCornerShape(6.dp), color = AppColors.accent.copy(alpha = 0.1f)) {
                        draw(LabelTextComposable("Daily limit ${money(state.withdrawDailyLimit)}", AppColors.accent.value.toLong()))
                    }
                }
            }
            val timing = state.withdrawTiming
            // An open window uses instantColor and a closed one uses notInstalledColor; the same
            // tint colours both the message and the refresh icon.
            val tint = if (timing.isOpen) instantColor else notInstalledColor
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(timing.message.ifEmpty { "Withdraw timing" }, Modifier.weight(1f), color = tint)
                IconButton(onClick = { vm.refreshWithdrawTiming() }) { draw(WithdrawTimingIcon(tint.value.toLong())) }
            }
            // Gaining focus on the amount while the window is closed asks for the window again.
            // focused is compared to true because it arrives untyped, so null counts as not
            // focused. Edits store the raw text in withdrawAmount, and the field is disabled while
            // loading.
            draw(InputFieldWrapper(
                "Amount", { focused -> if (focused == true && !timing.isOpen) vm.refreshWithdrawTiming() },
                "Min ${money(state.minWithdraw)} - Max ${money(state.maxWithdraw)}",
                { v -> vm.edit { it.copy(withdrawAmount = v as String) } }, state.withdrawAmount,
                state.minWithdraw, state.maxWithdraw, !state.isLoading, { vm.submitWithdraw() }, Modifier, 0,
            ))
            // Only the last four digits are kept, behind a mask, and empty parts are dropped: bank
            // "Bank" with number "1234567890" gives "Bank ••••7890", a number "12" alone gives
            // "••••12", and nothing saved gives an empty string.
            val account = listOf(state.bankName, state.accountNumber.takeLast(4).let { if (it.isEmpty()) it else "••••$it" })
                .filter { it.isNotEmpty() }.joinToString(" ")
            // Choosing a method stores its name. A missing selection is passed as empty, and the
            // flag after the UPI id is true when no bank details are saved.
            draw(ListSection(
                state.withdrawMethods, state.selectedWithdrawMethod.orEmpty(), { m -> vm.edit { it.copy(selectedWithdrawMethod = m as String) } },
                account, state.upiId, !state.isBankDetailsSaved, LocalClipboardManager.current, !state.isLoading, Modifier, 0,
            ))
            // The toggle flips isTermsAccepted from the state inside edit, so it works on the
            // latest value rather than this composition's copy.
            draw(ToggleRowWrapper(
                "I accept the withdraw terms", "Paid to your saved account within 24 hours", state.isTermsAccepted,
                { vm.edit { it.copy(isTermsAccepted = !it.isTermsAccepted) } }, 0, 0,
            ))
            // Rebuilt on every composition from the current flags: whether submitting is allowed
            // (details saved and window open), the amount and method, and the two fallbacks, each
            // with its condition.
            val submit = ConditionalAction(
                state.isBankDetailsSaved && timing.isOpen, { _: Any?, _: Any?, _: Any? -> vm.submitWithdraw() },
                "Withdraw", state.withdrawAmount, state.selectedWithdrawMethod,
                !state.isBankDetailsSaved, onBankDetails, !timing.isOpen, { vm.refreshWithdrawTiming() },
            )
            // Only loading disables the button. The terms flag changes just the container tint
            // (alpha 0.3 when accepted, 0.1 when not) and is passed to WithdrawButtonContent along
            // with the state holder.
            Button(
                onClick = { submit.invoke() },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = if (state.isTermsAccepted) AppColors.accent.copy(alpha = 0.3f) else AppColors.accent.copy(alpha = 0.1f)),
            ) { WithdrawButtonContent(state.isTermsAccepted, stateHolder) }
        }
    }
    if (showDialog.value) {
        // Both flags are cleared: the local one hides the dialog, and resetting isWithdrawSuccess
        // restarts the keyed effect with the flag false.
        val close = { showDialog.value = false; vm.edit { it.copy(isWithdrawSuccess = false) } }
        // An unknown last amount shows as 0.0 and an unknown method as empty. Confirming also
        // leaves the screen through onBack; dismissing only closes the dialog.
        draw(LabeledInputComposable(state.lastWithdrawAmount ?: 0.0, state.lastWithdrawMethod.orEmpty(), { close(); onBack() }, { close() }, 0))
    }
}

/**
 * Reports a submitted withdraw. Done and an outside dismiss go to separate callbacks, and nothing
 * here closes the dialog by itself.
 */
@Composable
fun withdrawSuccessDialog(amount: Double, method: String, onDone: () -> Any?, onDismiss: () -> Any?) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { TextButton(onClick = { onDone() }) { Text("Done") } },
        title = { Text("Withdraw Requested") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The status is always written as PENDING here.
                Text("${money(amount)} will be paid after review. Status: PENDING")
                Surface(shape = RoundedCornerShape(6.dp), color = AppColors.accent.copy(alpha = 0.1f)) { draw(WithdrawDialogLabel(method)) }
            }
        },
    )
}

/** One withdraw method: a radio mark, its name, kind and the saved account it pays to. */
@Composable
fun withdrawMethodCard(title: String, subtitle: String, detail: String, selected: Boolean, onClick: () -> Any?) {
    // The card and its radio both call onClick, so a tap anywhere on the row selects the method.
    OutlinedCard(onClick = { onClick() }, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected, onClick = { onClick() })
            Column {
                Text(title, fontWeight = FontWeight.Bold)
                // Empty parts are dropped before joining: subtitle "Bank" with detail "" shows
                // just "Bank", and with both filled it shows "Bank • ••••7890".
                Text(listOf(subtitle, detail).filter { it.isNotEmpty() }.joinToString(" • "), fontSize = 12.sp, color = AppColors.textSecondary)
            }
        }
    }
}
