/*
 * Draws a 22dp payment-method icon centred in all the space it is given, choosing its image and
 * its tint in two separate when blocks over the same two flags. Because the two blocks check the
 * flags in different orders, both flags true gives the bank icon with FundsColors.creditCardTint.
 */
package app.funds.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun PaymentMethodIcon(isBankAccount: Boolean, isCreditCard: Boolean) {
    // fillMaxSize with centre alignment keeps the fixed-size icon in the middle of whatever area
    // the caller provides.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val imageVector = when {
            // Bank account is checked before credit card here, and neither flag true falls back to
            // the generic Payment icon.
            isBankAccount -> Icons.Default.AccountBalance
            isCreditCard -> Icons.Default.CreditCard
            else -> Icons.Default.Payment
        }
        // The credit card check comes first for the tint, unlike the icon choice
        val color = when {
            isCreditCard -> FundsColors.creditCardTint
            isBankAccount -> AppColors.accent
            else -> AppColors.iconTint
        }
        // A null contentDescription gives this icon no accessibility label.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = color
        )
    }
}
