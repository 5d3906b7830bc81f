/*
 * A reusable selectable card for choice lists. It draws the selected look from the flag it is
 * given and reports clicks. The caller decides which card is chosen.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

object SelectionCards {
    /** A card that can be chosen: title, a line below and a detail, outlined in accent when chosen. */
    @JvmStatic
    @Composable
    fun selectionCard(title: String, subtitle: String, detail: String, selected: Boolean, onClick: () -> Any?) {
        // The lambda adapts onClick, which returns Any?, to the () -> Unit that OutlinedCard
        // expects, and the result is dropped. A selected card gets a 2 dp accent border; otherwise
        // the border is 1 dp of textSecondary at 30 percent alpha.
        OutlinedCard(
            onClick = { onClick() },
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppColors.accent else AppColors.textSecondary.copy(alpha = 0.3f)),
        ) {
            Column(Modifier.padding(12.dp)) {
                Text(title, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                // An empty subtitle or detail is left out rather than drawn as a blank line, so
                // the card can shrink to its title alone.
                if (subtitle.isNotEmpty()) Text(subtitle, fontSize = 12.sp, color = AppColors.textSecondary)
                if (detail.isNotEmpty()) Text(detail, fontSize = 12.sp, color = AppColors.accent)
            }
        }
    }
}
