/*
 * Lets NavController.navigate take its options from an object instead of a lambda literal; what it
 * does depends only on kind and the controller's graph.
 */
package app.home

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options of the drawer and the dashboard: kind 3 opens home on a cleared back stack,
 * any other kind opens a screen once (a second click does not stack it again).
 */
class HomeRouteLambda(val navController: NavController, val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Popping to the graph's own id inclusively removes every entry below the new one.
        if (kind == 3) options.popUpTo(navController.graph.id) { inclusive = true }
        options.launchSingleTop = true
    }
}
