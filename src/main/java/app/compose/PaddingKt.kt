@file:JvmName("PaddingKt")

package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Java-callable twin of foundation's Modifier.padding(horizontal, vertical) (JVM padding-VpY3zN4). */
@JvmName("padding_VpY3zN4")
fun Modifier.paddingTwin(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    padding(horizontal = horizontal, vertical = vertical)
