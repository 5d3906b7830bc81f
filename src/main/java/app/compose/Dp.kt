@file:JvmName("Dp")

package app.compose

/** Java-callable twin of androidx.compose.ui.unit.Dp.constructor-impl(float): a Dp is its float. */
fun constructor_impl(value: Float): Float = androidx.compose.ui.unit.Dp(value).value
