/*
 * Click handlers for the drawer's sections, each a function that takes a route string. The
 * navigating handlers share open, which closes the drawer and then navigates. The information
 * section passes the route on to its callbacks instead. With a null NavController, the navigating
 * handlers only close the drawer.
 */
package components

import androidx.navigation.NavController
import app.home.HomeRouteLambda

/** Closes the drawer, then opens [route] once on [navController] ("home" on a cleared back stack). */
private fun open(navController: NavController?, onDrawerClose: () -> Unit, route: String) {
    // This call runs even when navController is null.
    onDrawerClose()
    // Only the exact string "home" takes the other HomeRouteLambda argument; a route such as
    // "home/1" does not.
    navController?.navigate(route, HomeRouteLambda(navController, if (route == "home") 3 else 0))
}

/** Clicks of the PRIMARY section (Home, My Bids, Passbook, Funds). */
class MainItemClickHandler(
    val badgeCounts: Map<String, Int>,
    val onDrawerClose: () -> Unit,
    val navController: NavController?,
    val kind: Int,
) : (String) -> Unit {
    /**
     * Navigates on navController through the shared close-then-navigate path.
     */
    override fun invoke(route: String) = open(navController, onDrawerClose, route)
}

/** Clicks of the GAME VERTICALS section (Starline, Jackpot). */
class GameVerticalClickHandler(
    val kind: Int,
    val drawerController: NavController?,
    val onDrawerClose: () -> Unit,
) : (String) -> Unit {
    /**
     * Navigates with drawerController, the only controller this handler holds.
     */
    override fun invoke(route: String) = open(drawerController, onDrawerClose, route)
}

/**
 * Clicks of the INFORMATION section: How to Play goes to [onInformationClick] (the page at the
 * drawer's URL), every other item to [onInformationItemClick] with its route.
 */
class InformationClickHandler(
    val onInformationClick: () -> Unit,
    val onDrawerClose: () -> Unit,
    val onInformationItemClick: (String) -> Unit,
    val pinnedRoutes: Set<String>,
    val drawerController: NavController?,
    val badgeCounts: Map<String, Int>,
    val navController: NavController?,
) : (String) -> Unit {
    override fun invoke(route: String) {
        // The drawer closes before either callback runs, so both paths leave it shut; this handler
        // never navigates by itself.
        onDrawerClose()
        // Only the exact route "how_to_play" is singled out, and its callback takes no route.
        if (route == "how_to_play") onInformationClick() else onInformationItemClick(route)
    }
}

/** Clicks of the ACCOUNT section (Refer & Earn, Bank Details, Language, Change Password). */
class AccountClickHandler(
    val pinnedRoutes: Set<String>,
    val drawerController: NavController?,
    val badgeCounts: Map<String, Int>,
    val onDrawerClose: () -> Unit,
    val navController: NavController?,
) : (String) -> Unit {
    /**
     * Follows the same close-then-navigate path as MainItemClickHandler, on navController.
     */
    override fun invoke(route: String) = open(navController, onDrawerClose, route)
}
