/*
 * Provides reusable pieces of the deposit and withdraw forms: the limits line, a labeled field,
 * quick-amount chips, deposit method cards, the coupon section, the amount input, the withdraw
 * method list and a check row. None of them keep state of their own. Each takes current values
 * plus callbacks and reports input back through them, so the caller's view model decides what is
 * drawn. draw runs any value cast to a composable lambda at its call site, and most sections place
 * their rows through it. Callbacks typed to return Any? are wrapped, so their results are ignored.
 */
@file:JvmName("FundsComponents")

package app.funds.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvatec.sattamatka.domain.model.DepositMethod
import components.SelectionCards
import theme.AppColors

/** Draws a restart block or content class at this spot. */
@Suppress("UNCHECKED_CAST")
@Composable
fun draw(block: Any) = (block as @Composable () -> Unit)()

object FundsSections {
    /** The limits line; red when a typed amount lies outside them. */
    @JvmStatic
    @Composable
    fun AmountRange(amount: Double, minimum: Double? = null, maximum: Double? = null) {
        // A red line needs a positive amount, so an empty field (0.0) stays grey. A missing bound
        // is not checked. For example, with a minimum of 100 an amount of 50 is outside, while 0
        // is not.
        val outside = amount > 0 && ((minimum != null && amount < minimum) || (maximum != null && amount > maximum))
        // Only the bounds that are present are joined; for example, 100 and 50000 give "Min ₹100
        // •  Max ₹50000", and no bounds give an empty line.
        Text(
            listOfNotNull(minimum?.let { "Min ${money(it)}" }, maximum?.let { "Max ${money(it)}" }).joinToString("  •  "),
            color = if (outside) notInstalledColor else AppColors.textSecondary,
            fontSize = 12.sp,
        )
    }

    @JvmStatic
    @Composable
    fun LabeledField(label: String, value: String, onValueChange: (String) -> Any?) {
        // Drops the callback's result to match the field's Unit callback.
        OutlinedTextField(value, { onValueChange(it) }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
    }
}

/** A quick-amount chip; it fills in [amount] and is outlined in accent while that amount is typed. */
@Composable
fun ActionButton(text: String, onClick: (String) -> Any?, amount: Double, selectedAmount: Double, modifier: Modifier) {
    // The amount is truncated with toInt before it is handed on, so any fraction is lost. The
    // accent border needs exact Double equality, so a typed "500" lights the 500.0 chip.
    OutlinedButton(
        onClick = { IntValueCallback(amount.toInt(), 0, onClick).invoke() },
        modifier = modifier,
        border = BorderStroke(1.dp, if (amount == selectedAmount) AppColors.accent else AppColors.textSecondary.copy(alpha = 0.3f)),
    ) { Text(text, fontSize = 13.sp) }
}

/** One deposit method as a card to choose; the body is PaymentMethodCard. */
@Composable
fun MethodCard(
    method: DepositMethod, selected: Boolean, onClick: () -> Any?, clipboard: ClipboardManager,
    isInstalled: Boolean, isInstant: Boolean, isBank: Boolean,
) {
    val pm = LocalContext.current.packageManager
    // The app icon is looked up only for an installed method with a package name; a failed lookup
    // becomes null through runCatching instead of throwing.
    val icon = method.packageName?.takeIf { isInstalled }?.let { runCatching { pm.getApplicationIcon(it) }.getOrNull() }
    // The UPI app and copy UPI flags come from exact matches on method.type, so any other type
    // gets neither.
    val body = PaymentMethodCard(
        selected, icon, method, isInstant, isBank, isUpiApp = method.type == "UPI_APP",
        isInstalled = isInstalled, isCopyUpi = method.type == "COPY_UPI", clipboardManager = clipboard,
    )
    Card(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(),
        border = if (selected) BorderStroke(2.dp, AppColors.accent) else null,
    ) { with(body) { invoke() } }
}

/** The coupon part: active coupons to pick, the code with Apply / Remove, the check's message and bonus. */
@Composable
fun FormField(
    value: String, onValueChange: (String) -> Any?, onApply: () -> Any?, onRemove: () -> Any?, enabled: Boolean,
    message: String, isValid: Boolean, bonus: Double, coupons: List<CouponDto>, modifier: Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each active coupon row counts as picked when the typed code equals its code, and picking
        // it writes that code into the field.
        coupons.forEach { c ->
            val pick = { onValueChange(c.code) }
            // The percentage is truncated by toInt, so 12.9 shows as "12% bonus".
            draw(SwitchableTextComposable(c.code, c.description, "${c.bonusPercent.toInt()}% bonus", value == c.code, pick, 0, 1))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field is locked once the coupon is valid, so an applied code cannot be edited;
            // Remove is the way back to editing.
            OutlinedTextField(value, { onValueChange(it) }, Modifier.weight(1f), label = { Text("Coupon code") }, singleLine = true, enabled = !isValid)
            // Apply needs both the enabled flag and a non-blank code, so a field of spaces cannot
            // be checked.
            if (isValid) TextButton(onClick = { onRemove() }) { Text("Remove") }
            else TextButton(onClick = { onApply() }, enabled = enabled && value.isNotBlank()) { Text("Apply") }
        }
        // The check's message is green when the coupon is valid and red otherwise; an empty
        // message hides the line.
        if (message.isNotEmpty()) Text(message, color = if (isValid) instantColor else notInstalledColor, fontSize = 12.sp)
        if (isValid) {
            Surface(shape = RoundedCornerShape(6.dp), color = AppColors.accent.copy(alpha = 0.08f)) {
                draw(PromoCouponBannerText("+${money(bonus)} bonus with $value"))
            }
        }
    }
}

/** An amount input with the rupee prefix; red outside [min]..[max], [hint] under it while focused. */
@Composable
fun InputField(
    title: String, onFocusChange: (Boolean) -> Any?, hint: String, onValueChange: (String) -> Any?, value: String,
    min: Double, max: Double, enabled: Boolean, onDone: () -> Any?, modifier: Modifier,
) {
    // An empty or malformed value such as "1.2.3" parses to null, and then no error is shown.
    val amount = value.toDoubleOrNull()
    // The filter keeps only digits and dots, so a pasted "1,000" becomes "1000"; several dots can
    // still pass.
    OutlinedTextField(
        value = value,
        onValueChange = { v -> onValueChange(v.filter { it.isDigit() || it == '.' }) },
        modifier = modifier.fillMaxWidth().onFocusChanged { onFocusChange(it.isFocused) },
        label = { Text(title) },
        prefix = ComposableSingletons.rupeeLambda as @Composable () -> Unit,
        supportingText = { Text(hint) },
        isError = amount != null && (amount < min || amount > max),
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}

/** The withdraw methods as cards; the chosen one's account can be copied. */
@Composable
fun SelectionList(
    items: List<String>, selected: String, onSelect: (String) -> Any?, bankAccount: String, upiId: String,
    isError: Boolean, clipboard: ClipboardManager, enabled: Boolean, modifier: Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Withdraw to", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        // Only the item "UPI" shows the UPI ID; every other item shows the bank account.
        items.forEach { item ->
            val detail = if (item == "UPI") upiId else bankAccount
            // While disabled, a tap still reaches this lambda but does not call onSelect, so the
            // selection stays put.
            val choose = { if (enabled) onSelect(item) }
            draw(SwitchableTextComposable(item, if (item == "UPI") "UPI transfer" else "Bank transfer", detail, item == selected, choose, 0, 0))
        }
        // The error line depends only on isError, not on which method is selected.
        if (isError) Text("Add your bank details to withdraw", color = notInstalledColor, fontSize = 12.sp)
        val chosen = if (selected == "UPI") upiId else bankAccount
        // The copy row needs both a selection and a non-empty detail for it, so missing details
        // show no empty row.
        if (selected.isNotEmpty() && chosen.isNotEmpty()) detailRow("Paid to", chosen, true, ClipboardCopyAction(clipboard, chosen, 0))
    }
}

@Composable
fun ToggleRow(title: String, subtitle: String? = null, checked: Boolean, onClick: () -> Any?) {
    // The whole row takes the click, and the checkbox has a null onCheckedChange, so only the row
    // toggles the value and there is no separate tap target.
    Row(Modifier.fillMaxWidth().clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, onCheckedChange = null)
        Column {
            Text(title, color = AppColors.textPrimary)
            if (subtitle != null) Text(subtitle, fontSize = 12.sp, color = AppColors.textSecondary)
        }
    }
}
