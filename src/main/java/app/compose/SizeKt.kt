@file:JvmName("SizeKt")

package app.compose

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Java-callable twin of foundation's Modifier.size(size) (JVM size-3ABfNKs). */
@JvmName("size_3ABfNKs")
fun Modifier.sizeTwin(size: Dp): Modifier = size(size)
