@file:JvmName("Color")

package app.compose

import androidx.compose.ui.graphics.Color

/** Java-callable twin of Color.Companion.getWhite-0d7_KjU(): the packed bits of Color.White. */
@JvmName("getWhite_0d7_KjU")
fun white(): Color = Color.White
