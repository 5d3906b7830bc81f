/*
 * Renders one selectable deposit method as a Compose card whose layout is driven by boolean flags
 * supplied by the caller rather than derived here. The header row is always drawn, with a
 * selection circle, an icon (a drawable when one is given, otherwise a tinted fallback), the
 * method name, a status chip and a one-line subtitle. The details section appears only while
 * selected and lists UPI and bank fields, each skipped when null or blank. Copy buttons get
 * actions built inside remember, so they survive recomposition until their keys change.
 */
package app.funds.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shared.UpiCopyAction
import theme.AppColors
import com.google.accompanist.drawablepainter.rememberDrawablePainter

import com.dorvatec.sattamatka.domain.model.DepositMethod

// Card body: selection mark, method icon, name with status chip, and the method's details when selected.
class PaymentMethodCard(
    val selected: Boolean,
    val icon: Drawable?,
    val method: DepositMethod,
    val isInstant: Boolean,
    val isBank: Boolean,
    val isUpiApp: Boolean,
    val isInstalled: Boolean,
    val isCopyUpi: Boolean,
    val clipboardManager: ClipboardManager,
) {

    /**
     * The method is declared as an operator extension on ColumnScope, so the card can only be
     * invoked from inside a Column's content lambda, with this instance in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws a radio-style mark. It is clipped to a circle before the border and fill
                // are applied, so both follow the round shape. When selected, it is filled with
                // the accent colour and shows a check mark, and when not selected it shows only a
                // faint outline.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .border(
                            2.dp,
                            if (selected) AppColors.accent else AppColors.textSecondary.copy(alpha = 0.4f),
                            CircleShape
                        )
                        .background(if (selected) AppColors.accent else Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    if (selected) {
                        Icon(Icons.Default.Check, null, modifier = Modifier.size(14.dp), tint = Color.White)
                    }
                }

                if (icon != null) {
                    Image(
                        painter = rememberDrawablePainter(icon),
                        contentDescription = method.displayName,
                        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp))
                    )
                } else {
                    // Fallback when no drawable is supplied. The background tint is picked by the
                    // first matching flag, so a method flagged both instant and bank gets the
                    // instant colour, at 10% alpha.
                    Surface(
                        modifier = Modifier.size(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = when {
                            isInstant -> instantIconColor.copy(alpha = 0.1f)
                            isBank -> AppColors.textSecondary.copy(alpha = 0.1f)
                            else -> AppColors.accent.copy(alpha = 0.1f)
                        }
                    ) {
                        MethodIconContent(isBank, isInstant)()
                    }
                }

                // Weight makes this column take the row's remaining width, so a long name
                // ellipsizes instead of pushing the row out of bounds.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            method.displayName,
                            color = AppColors.textPrimary,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Chip priority is not-installed, then instant, then auto, and only one
                        // chip is shown. For example, an uninstalled UPI app that is also instant
                        // shows NOT INSTALLED. A not-installed result needs a non-null package
                        // name, so a UPI app without one never gets this chip.
                        if (isUpiApp && method.packageName != null && !isInstalled) {
                            paymentChip("NOT INSTALLED", notInstalledColor.copy(alpha = 0.1f), notInstalledColor, Icons.Default.Error)
                        } else if (isInstant) {
                            paymentChip("INSTANT", instantColor.copy(alpha = 0.1f), instantColor)
                        } else if (method.autoUpiVerify && !isInstant) {
                            // Reached only when the method is not instant, so AUTO appears only
                            // for non-instant methods that have autoUpiVerify set. With none of
                            // the three conditions true, no chip is drawn.
                            paymentChip("AUTO", autoColor.copy(alpha = 0.1f), autoColor, Icons.Default.Speed)
                        }
                    }

                    // The subtitle checks the flags in its own order: not-installed, instant,
                    // bank, copy-UPI, auto-verifying UPI app, plain UPI app, then a generic
                    // fallback. Because the first case uses the same condition as the NOT
                    // INSTALLED chip, the chip and this text always switch together, and the text
                    // colour changes with them.
                    Text(
                        text = when {
                            isUpiApp && method.packageName != null && !isInstalled -> "App not available on this device"
                            isInstant -> "Automated • Instant confirmation"
                            isBank -> "Bank Transfer • UTR required"
                            isCopyUpi -> "Copy UPI ID • Pay manually"
                            isUpiApp && method.autoUpiVerify -> "Opens app • Instant credit"
                            isUpiApp -> "Opens ${method.displayName} • UTR required"
                            else -> "Pay via ${method.displayName}"
                        },
                        color = if (isUpiApp && method.packageName != null && !isInstalled) notInstalledColor.copy(alpha = 0.8f) else AppColors.textSecondary,
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            if (selected) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    HorizontalDivider(color = AppColors.textSecondary.copy(alpha = 0.1f))

                    // The flags are checked independently rather than as an if/else chain, so a
                    // method flagged as both copy-UPI and bank shows the UPI row and the bank rows
                    // together.
                    if (isCopyUpi || isUpiApp) {
                        // A null or blank UPI ID leaves out the whole row, including its copy
                        // button.
                        method.upiId?.takeIf(String::isNotBlank)?.let { upi ->
                            val copyAction = remember(clipboardManager, method) {
                                UpiCopyAction(10, clipboardManager, method)
                            }
                            detailRow("UPI ID", upi, copyable = true, copyAction = copyAction)
                        }
                    }

                    // Each bank field is shown only if it is present and not blank. Only the
                    // account number and IFSC get copy buttons, while the bank name and account
                    // holder are shown as plain text.
                    if (isBank) {
                        method.bankName?.takeIf(String::isNotBlank)?.let {
                            detailRow("Bank", it)
                        }
                        method.accountHolder?.takeIf(String::isNotBlank)?.let {
                            detailRow("Account Holder", it)
                        }
                        method.accountNumber?.takeIf(String::isNotBlank)?.let { account ->
                            val copyAction = remember(clipboardManager, account) {
                                ClipboardCopyAction(clipboardManager, account, 1)
                            }
                            detailRow(
                                "Account No",
                                account,
                                copyable = true,
                                copyAction = copyAction
                            )
                        }
                        method.ifscCode?.takeIf(String::isNotBlank)?.let { ifsc ->
                            val copyAction = remember(clipboardManager, ifsc) {
                                ClipboardCopyAction(clipboardManager, ifsc, 2)
                            }
                            detailRow("IFSC", ifsc, copyable = true, copyAction = copyAction)
                        }
                    }

                    // Instant methods get an extra tinted panel below the details, filled with
                    // AutoUpiContent.
                    if (isInstant) {
                        Surface(
                            shape = RoundedCornerShape(8.dp),
                            color = instantColor.copy(alpha = 0.08f),
                            content = AutoUpiContent
                        )
                    }
                }
            }
        }
    }
}
