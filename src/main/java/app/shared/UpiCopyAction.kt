/*
 * Runs as a plain click callback, so it can be passed wherever a () -> Unit is expected; a null
 * UPI ID puts an empty string on the clipboard.
 */
package app.shared

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dorvatec.sattamatka.domain.model.DepositMethod

/** Copies the method's UPI ID to the clipboard. */
class UpiCopyAction(val kind: Int, private val clipboard: ClipboardManager, private val method: DepositMethod) : () -> Unit {
    override fun invoke() = clipboard.setText(AnnotatedString(method.upiId.orEmpty()))
}
