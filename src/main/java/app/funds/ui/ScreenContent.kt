/*
 * Builds the deposit screen. On entry it refreshes the funds data once and shows view-model
 * messages in a snackbar. The user types an amount, checked against the deposit limits, then picks
 * a method from depositMethods. The pick stores the method's name at once and launches a coroutine
 * with the method, and under the chosen method the reference field and, for installed UPI apps, a
 * button that opens the app appear. A coupon can be checked or removed, Submit calls
 * submitDeposit, and a success card and any order data the view model holds are shown at the end.
 */
package app.funds.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.domain.model.DepositMethod
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/** The deposit route: the deposit screen with the hilt view model. */
@Composable
fun screenContent(onBack: () -> Any?, viewModel: FundsViewModel = hiltViewModel()) =
    draw(FundsScreenComposable(onBack, viewModel, 0, 1))

/**
 * These amounts are offered as chips, keeping only those at or below the maximum.
 */
private val quickAmounts = listOf(500, 1000, 2000, 5000)

/**
 * getPackageInfo throws when the package is absent, so a failure means not installed.
 */
private fun isInstalled(pm: PackageManager, pkg: String) = runCatching { pm.getPackageInfo(pkg, 0) }.isSuccess

/** The deposit screen. */
object ScreenContent {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun screen(onBack: () -> Any?, viewModel: FundsViewModel) {
        val state by viewModel.uiState.collectAsState()
        val snack = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Keyed on Unit, the refresh runs once per entry, not on each recomposition.
        LaunchedEffect(Unit, block = RefreshFundsSuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
        messageEffect(state.errorMessage, snack, viewModel)
        Scaffold(topBar = { fundsTopBar("Add Funds", onBack) }, snackbarHost = SnackbarHostComposable(snack, 1) as @Composable () -> Unit) { pad ->
            Column(
                Modifier.padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The two colours are passed as their packed ULong values converted to Long.
                draw(IconTextComposable("Balance ${money(state.walletBalance)}", AppColors.accent.value.toLong(), AppColors.primary.value.toLong(), Icons.Default.AccountBalanceWallet, 0, 0))
                val setAmount = { v: Any? -> viewModel.edit { it.copy(depositAmount = v as String) } }
                // Max writes money(maxDeposit) without its first character, the rupee sign:
                // 50000.0 gives "₹50000" and then "50000". Clear writes an empty string.
                draw(IconLabelComposable(state.depositAmount, setAmount, state.maxDeposit, !state.isLoading,
                    { setAmount(money(state.maxDeposit).drop(1)) }, { setAmount("") }, 0, 1))
                // An amount that does not parse counts as 0.0, so the limits line stays grey.
                draw(AmountRangeComposable(state.depositAmount.toDoubleOrNull() ?: 0.0, state.minDeposit, state.maxDeposit, 0, 0))
                Text("Payment method", fontWeight = FontWeight.Bold)
                // The same reference field is handed to every method, but it is drawn only under
                // the chosen one.
                val reference: @Composable ColumnScope.() -> Unit = {
                    val setRef = { v: Any? -> viewModel.edit { it.copy(depositTxnRef = v as String) } }
                    draw(DeferredComposable("UTR / Reference number", setRef, state.depositTxnRef, 0))
                }
                state.depositMethods.forEach { method ->
                    val installed = method.packageName == null || isInstalled(context.packageManager, method.packageName)
                    // Selection writes the display name at once; the highlight in
                    // depositMethodSection follows selectedDepositMethodId, not this name.
                    val select = {
                        viewModel.edit { it.copy(selectedDepositMethod = method.displayName) }
                        scope.launch(block = UpdateDepositIdSuspend(viewModel, method, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // Builds a UPI pay link from the method's UPI ID, the URI-encoded admin name
                    // and the typed amount in INR. setPackage sends it to that method's app, and
                    // runCatching swallows a failed start, so nothing opens and no error is shown.
                    val pay = {
                        val uri = "upi://pay?pa=${method.upiId.orEmpty()}&pn=${Uri.encode(state.adminUpiName)}&am=${state.depositAmount}&cu=INR"
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(method.packageName)) }
                    }
                    draw(DepositMethodContent(state, method, installed, Function3::class.java.cast(reference), select, pay, Modifier, 0))
                }
                // Apply is disabled while a coupon check is running, and a missing validation
                // message becomes empty.
                draw(FormFieldWrapper(state.couponCode, { v -> viewModel.edit { it.copy(couponCode = v as String) } },
                    { viewModel.checkCoupon() }, { viewModel.removeCoupon() }, !state.isCouponLoading,
                    state.couponValidationMessage.orEmpty(), state.isCouponValid, state.couponBonusAmount, state.activeCoupons, Modifier, 0))
                // Only deposits that are still PENDING count toward the note under Submit.
                val pending = state.fundRequests.count { it.type == "DEPOSIT" && it.status == "PENDING" }
                // Submit is disabled while isLoading is true, so a second request cannot be sent
                // during the first.
                draw(NoticeOrPanelComposable(pending, 0, { viewModel.submitDeposit() }, !state.isLoading))
                AnimatedVisibility(state.isDepositSuccess, enter = slideInVertically(initialOffsetY = FiftyProvider.INSTANCE as (Int) -> Int) + fadeIn()) {
                    // The confirm card shows an empty text when depositConfirmMessage is null.
                    Card(Modifier.fillMaxWidth()) { Text(state.depositConfirmMessage.orEmpty(), Modifier.padding(16.dp), color = instantColor) }
                }
                // Each order line appears only while the view model holds that order's data.
                state.payuOrderData?.let { Text("PayU order ${it.orderId} for ${money(it.amount)}: ${it.status}") }
                state.razorpayOrderData?.let { Text("Razorpay order ${it.orderId} for ${money(it.amount)}: ${it.status}") }
            }
        }
    }

    /** One method: its card and, while chosen, the reference field and the app button. */
    @JvmStatic
    @Composable
    fun depositMethodSection(
        state: FundsUiState, method: DepositMethod, isInstalled: Boolean, details: @Composable ColumnScope.() -> Unit,
        onSelect: () -> Any?, onOpenApp: () -> Any?, modifier: Modifier,
    ) {
        val clipboard = LocalClipboardManager.current
        // A method is chosen when its id equals selectedDepositMethodId.
        val selected = state.selectedDepositMethodId == method.id
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The instant and bank flags come from exact matches on method.type.
            draw(DepositMethodCard(method, selected, { onSelect() }, clipboard, isInstalled, method.type == "INSTANT", method.type == "BANK", 0))
            // Instant methods never show the reference field or the app button, even while chosen.
            if (selected && method.type != "INSTANT") {
                // The pay button needs a UPI_APP method with its app installed; every other
                // non-instant method shows only the reference field.
                if (method.type == "UPI_APP" && isInstalled) Button(onClick = { onOpenApp() }) { Text("Pay with ${method.displayName}") }
                details()
            }
        }
    }

    /** The typed amount with quick amounts, Max and clear. */
    @JvmStatic
    @Composable
    fun amountField(value: String, onValueChange: (String) -> Any?, maximum: Double?, enabled: Boolean, onMax: () -> Any?, onClear: () -> Any?) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = value,
                onValueChange = { v -> onValueChange(v.filter { it.isDigit() || it == '.' }) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Amount") },
                prefix = ComposableSingletons.rupeeLambda as @Composable () -> Unit,
                trailingIcon = { if (value.isNotEmpty()) IconButton(onClick = { onClear() }) { Icon(Icons.Default.Clear, "Clear amount") } },
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                val pick = { v: Any? -> onValueChange(v as String) }
                // With a maximum of 1500, only the 500 and 1000 chips are shown; a null maximum
                // shows all four.
                quickAmounts.filter { maximum == null || it <= maximum }.forEach {
                    // An unparsable typed value compares as 0.0, so no chip is lit.
                    draw(ActionButtonWrapper(money(it.toDouble()), pick, it.toDouble(), value.toDoubleOrNull() ?: 0.0, Modifier, 0))
                }
                // Max is offered only when a maximum is known.
                if (maximum != null) TextButton(onClick = { onMax() }) { Text("Max") }
            }
        }
    }

    /** A gradient header with an icon and a title. */
    @JvmStatic
    @JvmName("iconHeader")
    @Composable
    fun iconHeader(title: String, top: Color, bottom: Color, icon: ImageVector = Icons.Default.AccountBalanceWallet) {
        // The clip comes before the background so that the gradient keeps the rounded corners, and
        // the padding comes after it so the space stays inside the coloured area.
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Brush.verticalGradient(listOf(top, bottom))).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, tint = Color.White)
            Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }

    /** The submit button, with the count of deposits still pending. */
    @JvmStatic
    @Composable
    fun actionPanel(pendingCount: Int, enabled: Boolean, onSubmit: () -> Any?) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Button(onClick = { onSubmit() }, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text("Submit Deposit Request") }
            // The pending note appears only when the count is above zero.
            if (pendingCount > 0) Text("$pendingCount deposit request(s) pending", color = AppColors.textSecondary, fontSize = 12.sp)
        }
    }
}
