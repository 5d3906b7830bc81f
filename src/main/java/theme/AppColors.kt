/*
 * Fixed ARGB colours for the drawer, cards and screens. titleColor and subtitleColor hold the same
 * values as textPrimary and textSecondary.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The app's colours; Java reads accent as accent() (the packed long). */
object AppColors {
    @JvmStatic
    @get:JvmName("accent")
    val accent = Color(0xFF1565C0)
    val primary = Color(0xFF0D47A1)
    val Background = Color(0xFFF5F6FA)
    val textPrimary = Color(0xFF1C1C1E)
    val textSecondary = Color(0xFF5F6368)
    val titleColor = Color(0xFF1C1C1E)
    val subtitleColor = Color(0xFF5F6368)
    val iconTint = Color(0xFF455A64)
}
