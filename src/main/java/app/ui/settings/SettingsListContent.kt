/*
 * Holds two composable lambdas for a LazyColumn's item and itemsIndexed-style slots while a
 * settings list loads.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The items of a settings list shown while it loads: a header and placeholder rows. */
object SettingsListContent {
    val headerItem: @Composable LazyItemScope.() -> Unit = { Text("Loading...", Modifier.padding(vertical = 8.dp)) }
    /**
     * The index is ignored, so every placeholder row is the same dash.
     */
    val placeholderRow: @Composable LazyItemScope.(Int) -> Unit = { Text("-", Modifier.padding(vertical = 4.dp)) }
}
