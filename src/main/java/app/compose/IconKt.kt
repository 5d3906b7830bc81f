/*
 * Forwards one call to material3 Icon under a fixed JVM name and adds no behavior of its own.
 */
@file:JvmName("IconKt")

package app.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Java-callable twin of material3 Icon(imageVector, ...) (JVM name Icon-ww6aTOc). */
@Composable
@JvmName("Icon_ww6aTOc")
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // tint defaults to LocalContentColor as read where this is called.
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}
