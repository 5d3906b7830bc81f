/*
 * Holds the shared colours and small display helpers used across the funds screens. instantColor
 * marks success, such as approved requests and valid coupons, notInstalledColor marks errors and
 * rejected requests, and autoColor marks any other status. money formats every rupee amount shown
 * in these screens, and paymentChip and detailRow are small stateless rows that render the values
 * and callbacks they are given.
 */
package app.funds.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

object FundsColors {
    val creditCardTint = Color(0xFF6A1B9A)
}

val instantColor = Color(0xFF2E7D32)
val instantIconColor = Color(0xFF388E3C)
val autoColor = Color(0xFF00838F)
val notInstalledColor = Color(0xFFC62828)

/** A rupee amount without trailing zeros: ₹500, ₹12.50. */
fun money(amount: Double): String =
    "₹" + if (amount % 1.0 == 0.0) amount.toLong().toString() else "%.2f".format(amount)

/** The icon of a method without an app icon: a bank, a card (instant) or a generic payment. */
class MethodIconContent(private val isBank: Boolean, private val isInstant: Boolean) {
    // isInstant is passed through as the credit-card flag, so instant methods draw the card icon.
    @Composable
    operator fun invoke() = PaymentMethodIcon(isBankAccount = isBank, isCreditCard = isInstant)
}

/** The note under an instant method: the gateway confirms the payment itself. */
val AutoUpiContent: @Composable () -> Unit = {
    Text(
        "Pay through the gateway; the deposit is credited once the payment is confirmed.",
        modifier = Modifier.padding(12.dp),
        color = instantColor,
        fontSize = 12.sp,
    )
}

/**
 * Draws a small rounded label; the optional icon is drawn at 12 dp in the same colour as the text.
 */
@Composable
fun paymentChip(label: String, background: Color, color: Color, icon: ImageVector? = null) {
    Surface(shape = RoundedCornerShape(6.dp), color = background) {
        Row(Modifier.padding(horizontal = 6.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) Icon(icon, null, Modifier.size(12.dp), tint = color)
            Text(label, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun detailRow(label: String, value: String, copyable: Boolean = false, copyAction: (() -> Any?)? = null) {
    // SpaceBetween pushes the label to the left edge and the value group to the right edge.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AppColors.textSecondary, fontSize = 13.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
            // The copy button needs both copyable set to true and a non-null action; either one
            // alone shows the value only.
            if (copyable && copyAction != null) {
                // The content description includes the label, so each copy button is announced
                // distinctly, for example "Copy Paid to".
                IconButton(onClick = { copyAction() }) { Icon(Icons.Default.ContentCopy, "Copy $label", Modifier.size(18.dp)) }
            }
        }
    }
}
