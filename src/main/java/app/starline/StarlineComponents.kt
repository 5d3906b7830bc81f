/*
 * Holds a stateless, one-line, full-width text field: the caller supplies the value and receives
 * every edit, so the field shows only what the caller stores.
 */
package app.starline

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Form parts shared by the Starline and funds screens. */
object StarlineComponents {
    /** A labelled one-line input. */
    @JvmStatic
    @Composable
    fun EntryRow(label: String, value: String, onValueChange: (String) -> Unit) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
