/*
 * Shows one bold, accent-coloured heading row in a lazy list that reads "Ank" followed by the
 * stored integer.
 */
package app.starline

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

// ── Ank label row ──────────────────────────────────────────────────────────────

class AnkLabelItem(val ankValue: Int) {
    /**
     * As an extension on LazyItemScope, it can only be called inside a lazy list item block. The 8
     * dp top padding sets the heading apart from the row above it.
     */
    @Composable
    fun LazyItemScope.Content() {
        Text(
            "Ank $ankValue",
            color      = AppColors.accent,
            fontSize   = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier   = Modifier.padding(top = 8.dp)
        )
    }
}
