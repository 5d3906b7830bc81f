/*
 * Lays out number strings as a grid with four equal-width tappable cells per row and highlights
 * the cell whose text equals selected. A tap writes the number into the shared selectedState and
 * then calls onClick. The highlight follows the selected value passed in, not selectedState, so it
 * changes only when a new selected value arrives.
 */
package app.starline

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * selectedState is only written here and never read.
 */
class PannaGridItem(
    val numbers: List<String>,
    val selected: String,
    val onClick: (String) -> Unit,
    val selectedState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Content() {

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // chunked(4) splits ten numbers into rows of 4, 4 and 2. An empty list leaves the
            // Column empty.
            numbers.chunked(4).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The match is by exact string, so duplicate entries highlight together.
                    rowItems.forEach { number ->

                        val isSel = (number == selected)

                        val bg =
                            if (isSel) AppColors.accent else Color.LightGray.copy(alpha = 0.3f)

                        // weight(1f) gives each cell a quarter of the row. clip comes before
                        // background, so the fill follows the rounded corners. Padding after
                        // clickable keeps the whole cell tappable.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .background(bg)
                                .clickable { selectedState.value = number; onClick(number) }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                number,
                                color = if (isSel) Color.White else AppColors.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // Fill a short last row so every cell keeps the same width
                    repeat(4 - rowItems.size) {
                        // A last row of 2 gets 4 − 2 = 2 weighted spacers, and a full row gets
                        // none.
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
