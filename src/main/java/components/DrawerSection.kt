/*
 * Draws one titled section of the navigation drawer from DrawerItem data: a small bold header, a
 * row per item and an optional divider. The caller supplies the current route for highlighting and
 * a route callback for clicks, such as one of the drawer click handlers. The section keeps no
 * state of its own.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** One drawer entry: the route it opens (or the action it names, for the ACTIONS section). */
data class DrawerItem(val icon: ImageVector, val label: String, val route: String, val isDestructive: Boolean = false)

/**
 * A titled group of drawer items; the item of the current route is highlighted (never an action's),
 * and a click hands the item's route to [onItemClick].
 */
@Composable
fun DrawerSection(
    title: String,
    items: List<DrawerItem>,
    currentRoute: String,
    onItemClick: (String) -> Unit,
    showDivider: Boolean,
    isActionSection: Boolean = false,
) {
    /**
     * The title is drawn even when items is empty.
     */
    Text(title, Modifier.padding(start = 20.dp, top = 12.dp, bottom = 4.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold, color = AppColors.textSecondary)
    for (item in items) {
        // Matching is exact string equality with currentRoute, and in an action section no item is
        // ever selected.
        val selected = !isActionSection && item.route == currentRoute
        // Red takes priority over the selection colour: a destructive item that matches the route
        // gets the tinted background but keeps red text and icon.
        val color = if (item.isDestructive) Color(0xFFC62828) else if (selected) AppColors.primary else AppColors.textPrimary
        // clickable comes before background and padding in the chain, so the whole row, padding
        // included, takes the click and shows its indication.
        Row(
            Modifier.fillMaxWidth().clickable { onItemClick(item.route) }
                .background(if (selected) AppColors.primary.copy(alpha = 0.1f) else Color.Transparent)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null; the label Text beside the icon is the row's readable
            // text.
            Icon(item.icon, contentDescription = null, tint = color)
            // A null fontWeight leaves unselected items at the Text's default weight.
            Text(item.label, color = color, fontWeight = if (selected) FontWeight.Bold else null)
        }
    }
    /**
     * The divider comes after the items, so it separates this section from the next one.
     */
    if (showDivider) HorizontalDivider(Modifier.padding(vertical = 8.dp))
}
