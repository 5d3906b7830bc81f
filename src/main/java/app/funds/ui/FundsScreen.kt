/*
 * Provides the shared top bar, the effect that turns view-model messages into snackbars, and the
 * funds home screen. The home screen collects uiState, shows the balance, the buttons that lead to
 * deposit, withdraw and bank details, and the list of fund requests. Pull to refresh calls
 * viewModel.refresh and follows isRefreshing. A listShown flag starts at false and is handed with
 * the view model to the entry effect, and the request cards are visible only while it is true.
 */
package app.funds.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun fundsTopBar(title: String, onBack: (() -> Any?)?) {
    // The back arrow appears only when onBack is not null; the home screen passes null.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { if (onBack != null) IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
    )
}

/** Shows each message of the view model in the snackbar; a new one replaces the one shown. */
@Composable
fun messageEffect(message: String?, snack: SnackbarHostState, viewModel: FundsViewModel) {
    // The snackbar runs in the composition's scope, not inside the effect. Clearing errorMessage
    // changes the effect's key and cancels that effect, and a showSnackbar call inside it would be
    // cut short.
    val scope = rememberCoroutineScope()
    LaunchedEffect(message) {
        if (message != null) {
            // Clearing the message first moves the key back to null, so the same text sent again
            // later is treated as new.
            viewModel.edit { it.copy(errorMessage = null) }
            // The current snackbar is dismissed so that the new message replaces it and does not
            // wait in the queue.
            snack.currentSnackbarData?.dismiss()
            scope.launch { snack.showSnackbar(message, withDismissAction = true) }
        }
    }
}

/** The funds screen: balance, the ways to deposit, withdraw and bank details, and the fund requests. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun fundsScreen(onDeposit: () -> Any?, onWithdraw: () -> Any?, onBankDetails: () -> Any?, viewModel: FundsViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val listShown = remember { mutableStateOf(false) }
    // The effect is keyed on Unit, so it runs once per entry into composition.
    LaunchedEffect(Unit, block = FundsRefreshEffect(viewModel, listShown, null) as suspend CoroutineScope.() -> Unit)
    Scaffold(topBar = { fundsTopBar("Funds", null) }) { pad ->
        PullToRefreshBox(state.isRefreshing, onRefresh = { viewModel.refresh() }, Modifier.padding(pad).fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    Text("Wallet balance", color = AppColors.textSecondary)
                    Text(money(state.walletBalance), fontSize = 28.sp, fontWeight = FontWeight.Bold, color = AppColors.accent)
                    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { onDeposit() }, Modifier.weight(1f)) { Text("Deposit") }
                        Button(onClick = { onWithdraw() }, Modifier.weight(1f)) { Text("Withdraw") }
                    }
                    OutlinedButton(onClick = { onBankDetails() }, Modifier.fillMaxWidth()) { Text("Bank Details") }
                    Text("Fund requests", Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold)
                    // The empty note is held back while refreshing, so it does not flash during a
                    // load.
                    if (state.fundRequests.isEmpty() && !state.isRefreshing) Text("No requests yet", color = AppColors.textSecondary)
                }
                // Keying by id keeps each card bound to its request as the list changes; Compose
                // requires the ids to be unique.
                items(state.fundRequests, key = { it.id }) { r ->
                    AnimatedVisibility(listShown.value) {
                        Card(Modifier.fillMaxWidth()) {
                            Row(Modifier.padding(12.dp).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Column {
                                    // The type is lower-cased and its first letter capitalized, so
                                    // "DEPOSIT" with 500.0 shows "Deposit ₹500".
                                    Text("${r.type.lowercase().replaceFirstChar { it.uppercase() }} ${money(r.amount)}", fontWeight = FontWeight.Bold)
                                    // Empty parts are dropped before joining, so a missing method
                                    // or date leaves no stray bullet.
                                    Text(listOf(r.method, r.createdAt).filter { it.isNotEmpty() }.joinToString(" • "), fontSize = 12.sp, color = AppColors.textSecondary)
                                }
                                // APPROVED is green and REJECTED is red; any other status, PENDING
                                // included, gets autoColor.
                                Text(r.status, color = when (r.status) { "APPROVED" -> instantColor; "REJECTED" -> notInstalledColor; else -> autoColor })
                            }
                        }
                    }
                }
            }
        }
    }
}
