/*
 * Builds the bank details form, in which a Bank or UPI choice decides which input fields are
 * shown. The screen collects the view model's UI state, loads the saved accounts once on entry,
 * and passes any error message to the shared snackbar effect. Every keystroke goes through
 * viewModel.edit as a copy of the current state, so the state flow is the only store and the form
 * is redrawn from it. Saving goes through saveBankDetails, and while isLoading is true the inputs
 * and the button are disabled. iconOption and textField are the building blocks for the two
 * choices and the inputs.
 */
package app.funds.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import theme.AppColors

/** The bank_details route: the bank details screen with the hilt view model. */
@Composable
fun actionContent(onBack: () -> Any?, viewModel: FundsViewModel = hiltViewModel()) =
    draw(FundsScreenComposable(onBack, viewModel, 0, 0))

/** The bank details screen: a Bank or UPI form, saved to the server and read back from it. */
object ActionContent {
    // The suppression covers the cast of the snackbar host value to a composable lambda and the
    // casts of untyped callback values to String and Int below.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun screen(onBack: () -> Any?, viewModel: FundsViewModel) {
        // Delegating with by makes every new uiState value recompose this screen, so the fields
        // always show what the view model holds.
        val state by viewModel.uiState.collectAsState()
        val snack = remember { SnackbarHostState() }
        // Keyed on Unit, the effect runs once each time the screen enters composition, not on
        // every recomposition, so the accounts are fetched once per visit.
        LaunchedEffect(Unit) { viewModel.loadAccounts(false) }
        // messageEffect shows state.errorMessage in the snackbar and clears it in the view model,
        // so the same message is not shown twice.
        messageEffect(state.errorMessage, snack, viewModel)
        // field turns a state-copy function into an untyped callback: the value is cast to String
        // and applied to the current state inside edit. For example, field { copy(upiId = it) }
        // given "abc" yields a state whose upiId is "abc". A non-String value would throw
        // ClassCastException.
        fun field(change: FundsUiState.(String) -> FundsUiState) = { v: Any? -> viewModel.edit { it.change(v as String) } }
        Scaffold(topBar = { fundsTopBar("Bank Details", onBack) }, snackbarHost = SnackbarHostComposable(snack, 0) as @Composable () -> Unit) { pad ->
            Column(
                Modifier.padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The list order is the index contract: 0 is Bank and 1 is UPI, matching the
                // indices given to the two choices below.
                val modes = listOf("Bank", "UPI")
                // The index is cast to Int and looked up in modes, so any index outside 0..1
                // throws instead of setting a mode.
                val setMode = { i: Any? -> viewModel.edit { it.copy(bankDetailsMode = modes[i as Int]) } }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A choice is selected only on an exact string match with bankDetailsMode, and
                    // weight(1f) gives both choices equal halves of the row.
                    draw(IconLabelComposable("Bank", "Account and IFSC", Icons.Default.AccountBalance, state.bankDetailsMode == "Bank", IntValueCallback(0, 1, setMode), Modifier.weight(1f), 0, 0))
                    draw(IconLabelComposable("UPI", "UPI ID", Icons.Default.QrCode, state.bankDetailsMode == "UPI", IntValueCallback(1, 1, setMode), Modifier.weight(1f), 0, 0))
                }
                // The account holder name is shown in both modes.
                draw(DeferredComposable("Account holder name", state.accountHolderName, field { copy(accountHolderName = it) }, 0))
                // Only the exact value "UPI" shows the UPI field; an empty or unknown mode falls
                // through to the bank fields.
                if (state.bankDetailsMode == "UPI") {
                    // The email keyboard keeps the @ of a UPI ID within reach.
                    draw(TextFieldComposable(state.upiId, field { copy(upiId = it) }, "UPI ID", Modifier.fillMaxWidth(), KeyboardOptions(keyboardType = KeyboardType.Email), !state.isLoading, null, 0, 0))
                } else {
                    draw(TextFieldComposable(state.accountNumber, field { copy(accountNumber = it) }, "Account number", Modifier.fillMaxWidth(), KeyboardOptions(keyboardType = KeyboardType.Number), !state.isLoading, null, 0, 0))
                    // The Characters capitalization makes the keyboard offer upper-case letters
                    // for the IFSC code.
                    draw(TextFieldComposable(state.ifscCode, field { copy(ifscCode = it) }, "IFSC code", Modifier.fillMaxWidth(), KeyboardOptions(capitalization = KeyboardCapitalization.Characters), !state.isLoading, null, 0, 0))
                    draw(TextFieldComposable(state.bankName, field { copy(bankName = it) }, "Bank name", Modifier.fillMaxWidth(), KeyboardOptions.Default, !state.isLoading, null, 0, 0))
                }
                // Disabling the button while isLoading is true stops a second save from being sent
                // while the first is running.
                Button(onClick = { viewModel.saveBankDetails() }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) { Text("Save Details") }
                // The note appears only after the view model marks the details as saved.
                if (state.isBankDetailsSaved) Text("Withdrawals are paid to these details", color = AppColors.textSecondary, fontSize = 12.sp)
            }
        }
    }

    /** One of the Bank / UPI choices. */
    @JvmStatic
    @Composable
    fun iconOption(title: String, subtitle: String, icon: ImageVector, selected: Boolean, onSelect: () -> Any?, modifier: Modifier) {
        // A selected option gets a 2 dp accent border, and an unselected one gets a 1 dp faint
        // border, so the chosen mode stands out.
        OutlinedCard(
            onClick = { onSelect() },
            modifier = modifier,
            border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppColors.accent else AppColors.textSecondary.copy(alpha = 0.3f)),
        ) {
            Column(Modifier.padding(12.dp)) {
                Icon(icon, null, tint = if (selected) AppColors.accent else AppColors.iconTint)
                Text(title, fontWeight = FontWeight.Bold)
                Text(subtitle, fontSize = 12.sp, color = AppColors.textSecondary)
            }
        }
    }

    // Wraps OutlinedTextField as a single-line field; the wrapping lambda drops the Any? result of
    // onValueChange to fit the field's Unit callback.
    @JvmStatic
    @Composable
    fun textField(
        value: String, onValueChange: (String) -> Any?, label: String, modifier: Modifier = Modifier,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default, enabled: Boolean = true, trailing: (@Composable () -> Unit)? = null,
    ) {
        OutlinedTextField(value, { onValueChange(it) }, modifier, enabled = enabled, label = { Text(label) }, trailingIcon = trailing, keyboardOptions = keyboardOptions, singleLine = true)
    }
}
