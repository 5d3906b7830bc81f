/*
 * Pairs a route string with its destroy listeners; @JvmField exposes the list to Java as a plain
 * field.
 */
package navigation

import navcompose.OnDestroyListener

/** A destination the app has shown, with the listeners to tell when it is destroyed. */
class NavEntry(val route: String) {
    @JvmField val observers = mutableListOf<OnDestroyListener>()
}
