/*
 * A fun interface, so a lambda taking a NavEntry can serve as the listener.
 */
package navcompose

import navigation.NavEntry

/** Told when a NavEntry is destroyed. */
fun interface OnDestroyListener {
    fun onDestroy(entry: NavEntry)
}
