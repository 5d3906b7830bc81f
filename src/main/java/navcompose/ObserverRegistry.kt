/*
 * A set of NavEntry objects; adding one already present changes nothing.
 */
package navcompose

import navigation.NavEntry

/** The entries whose destruction is being watched. */
class ObserverRegistry {
    val callbacks = mutableSetOf<NavEntry>()
}
