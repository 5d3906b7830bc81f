/*
 * Provides two composables under fixed JVM names that forward to material3 CardDefaults.cardColors
 * and cardElevation, passing every argument through in the library's order. They hold no state and
 * compute nothing beyond their defaults.
 */
package app.compose

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Java-callable twins of material3 CardDefaults.cardColors (JVM cardColors-ro_MJ88) and
 * cardElevation (cardElevation-aqJV_2Y), with the library's parameters and defaults.
 */
object CardDefaults {
    /**
     * Defaults are evaluated at the call site in order. contentColor comes from containerColor
     * through the theme, and the disabled content color is contentColor at 38% alpha, so opaque
     * black becomes black at alpha 0.38.
     */
    @Composable
    @JvmName("cardColors_ro_MJ88")
    fun cardColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = contentColorFor(containerColor),
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    ): CardColors = androidx.compose.material3.CardDefaults.cardColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
    )

    /**
     * Any elevation left out is 1 dp, except hovered at 3 dp and dragged at 8 dp.
     */
    @Composable
    @JvmName("cardElevation_aqJV_2Y")
    fun cardElevation(
        defaultElevation: Dp = 1.dp,
        pressedElevation: Dp = 1.dp,
        focusedElevation: Dp = 1.dp,
        hoveredElevation: Dp = 3.dp,
        draggedElevation: Dp = 8.dp,
        disabledElevation: Dp = 1.dp,
    ): CardElevation = androidx.compose.material3.CardDefaults.cardElevation(
        defaultElevation, pressedElevation, focusedElevation, hoveredElevation, draggedElevation, disabledElevation,
    )
}
