/*
 * Renders a scrollable navigation drawer as a Compose tree. It starts with a coloured header that
 * shows the app title in a circle plus the user's name and phone, followed by titled groups of
 * DrawerItem rows passed to DrawerSection. All input arrives through constructor values, so the
 * caller supplies the current route, the user details, the feature switches and every callback.
 * Each section except the last gets a click handler object built with remember and reused while
 * its listed keys stay equal. The actions section hands the caller's onActionClick straight
 * through. The game section and the How to Play row appear only when conditions checked during
 * composition hold.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.CurrencyRupee
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.navigation.NavController
import theme.AppColors

/**
 * Drawer content with a profile header followed by these sections:
 * 1. Profile Header
 * 2. PRIMARY (Home, My Bids, Passbook, Funds)
 * 3. GAME VERTICALS (Starline, Jackpot) - only if enabled
 * 4. INFORMATION (Time Table, Chart, Game Rate, Game Rules, How to Play when a URL is set)
 * 5. ACCOUNT (Refer & Earn, Bank Details, Language, Change Password)
 * 6. ACTIONS (Share, Logout)
 */
class AppDrawerContent(
    val currentRoute: String,
    val navController: NavController?,
    val onDrawerClose: () -> Unit,
    val hasGameVerticals: Boolean,
    val drawerController: NavController?,
    val howToPlayUrl: String?,
    val onInformationClick: () -> Unit,
    val onInformationItemClick: (String) -> Unit,
    val onActionClick: (String) -> Unit,
    val appTitle: String,
    val userName: String,
    val userPhone: String,
    val badgeCounts: Map<String, Int>,
    val pinnedRoutes: Set<String>,
) {

    /**
     * Emits the whole drawer on each composition, and every item list and fallback text below is
     * recomputed from the constructor values on each call.
     */
    @Composable
    fun invoke(column: ColumnScope) {
        // rememberScrollState keeps the scroll offset across recompositions, and because the
        // header sits inside this scrolling column it scrolls away with the items rather than
        // staying fixed.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().background(AppColors.primary).padding(horizontal = 20.dp, vertical = 28.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 52 dp white circle clips what it draws, so an appTitle wider than the
                    // circle at 20 sp is cut at the edge instead of enlarging the avatar.
                    Box(
                        modifier = Modifier.size(52.dp).clip(CircleShape).background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = appTitle, color = AppColors.primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    }
                    Column {
                        // Only an exactly empty name falls back to "User"; a name made only of
                        // spaces is not empty and is shown as it is.
                        val displayName = if (userName.isEmpty()) "User" else userName
                        Text(text = displayName, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.height(2.dp))
                        // The phone follows the same rule: only an exactly empty string is
                        // replaced by the fixed fallback text.
                        val displayPhone = if (userPhone.isEmpty()) "+91 xxxxxx" else userPhone
                        Text(text = displayPhone, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            // Every section receives the same currentRoute string alongside its own item routes.
            DrawerSection(
                title = "PRIMARY",
                items = listOf(
                    DrawerItem(Icons.Outlined.Home, "Home", "home"),
                    DrawerItem(Icons.Outlined.History, "My Bids", "bids"),
                    DrawerItem(Icons.AutoMirrored.Outlined.ReceiptLong, "Passbook", "passbook"),
                    DrawerItem(Icons.Outlined.CurrencyRupee, "Funds", "funds"),
                ),
                currentRoute = currentRoute,
                onItemClick = remember(navController, onDrawerClose) {
                    // remember is keyed on navController and onDrawerClose only, so a
                    // recomposition with a different badgeCounts map but the same two keys keeps
                    // the handler built earlier with the earlier map.
                    MainItemClickHandler(badgeCounts, onDrawerClose, navController, 0)
                },
                showDivider = true
            )

            // When hasGameVerticals is false the whole block, including its remember call, is left
            // out; if the flag later turns true, a fresh handler is created because the remembered
            // one left the composition.
            if (hasGameVerticals) {
                DrawerSection(
                    title = "GAME VERTICALS",
                    items = listOf(
                        DrawerItem(Icons.Outlined.Star, "Main Starline", "starline_dashboard"),
                        DrawerItem(Icons.Outlined.EmojiEvents, "Main Jackpot", "jackpot_dashboard"),
                    ),
                    currentRoute = currentRoute,
                    onItemClick = remember(drawerController, onDrawerClose) {
                        // This handler is given drawerController rather than navController, so
                        // game taps go through the second controller the caller supplies.
                        GameVerticalClickHandler(0, drawerController, onDrawerClose)
                    },
                    showDivider = false
                )
            }

            DrawerSection(
                title = "INFORMATION",
                items = mutableListOf(
                    DrawerItem(Icons.Outlined.Schedule, "Time Table", "time_table"),
                    DrawerItem(Icons.Outlined.BarChart, "Chart", "chart"),
                    DrawerItem(Icons.Outlined.Percent, "Game Rate", "game_rate"),
                    DrawerItem(Icons.Outlined.Gavel, "Game Rules", "game_rules"),
                ).apply {
                    // isNullOrBlank treats null, "" and whitespace-only URLs alike: for "   " the
                    // list stays at four rows, while any other text appends How to Play as the
                    // fifth and last row. The URL itself is not handed to the handler here.
                    if (!howToPlayUrl.isNullOrBlank()) {
                        add(DrawerItem(Icons.Outlined.PlayCircle, "How to Play", "how_to_play"))
                    }
                },
                currentRoute = currentRoute,
                onItemClick = remember(onInformationClick, onDrawerClose, onInformationItemClick, drawerController, navController) {
                    // The five remember keys cover the three callbacks and both controllers;
                    // pinnedRoutes and badgeCounts are captured when the handler is created and
                    // are not keys, so new values of those alone reuse the existing handler.
                    InformationClickHandler(onInformationClick, onDrawerClose, onInformationItemClick, pinnedRoutes, drawerController, badgeCounts, navController)
                },
                showDivider = false
            )

            DrawerSection(
                title = "ACCOUNT",
                items = listOf(
                    DrawerItem(Icons.Outlined.CardGiftcard, "Refer & Earn", "refer_earn"),
                    DrawerItem(Icons.Outlined.AccountBalance, "Bank Details", "bank_details"),
                    DrawerItem(Icons.Outlined.Language, "Language", "language"),
                    DrawerItem(Icons.Outlined.Lock, "Change Password", "change_password"),
                ),
                currentRoute = currentRoute,
                onItemClick = remember(drawerController, navController, onDrawerClose) {
                    // Keyed on both controllers and onDrawerClose; pinnedRoutes and badgeCounts
                    // are captured when the handler is first built.
                    AccountClickHandler(pinnedRoutes, drawerController, badgeCounts, onDrawerClose, navController)
                },
                showDivider = false
            )

            Spacer(Modifier.height(4.dp))

            // Unlike the other sections, onActionClick is passed without remember, so the caller's
            // lambda is used as given on each composition. isActionSection and the isDestructive
            // flag on Logout are what this group hands DrawerSection in addition to the fields the
            // other sections pass.
            DrawerSection(
                title = "ACTIONS",
                items = listOf(
                    DrawerItem(Icons.Outlined.Share, "Share", "share"),
                    DrawerItem(Icons.AutoMirrored.Outlined.Logout, "Logout", "logout", isDestructive = true),
                ),
                currentRoute = currentRoute,
                onItemClick = onActionClick,
                showDivider = false,
                isActionSection = true
            )

            Spacer(Modifier.height(24.dp))
        }
    }
}
