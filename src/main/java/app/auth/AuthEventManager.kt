/*
 * Passes session events from callers of send to every active collector, through a shared flow with
 * no replay and 16 extra buffer slots.
 */
package app.auth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import session.SessionEvent

/** Hands session events from the network layer to the UI that collects them. */
class AuthEventManager {
    private val _events = MutableSharedFlow<SessionEvent.Event>(extraBufferCapacity = 16)
    val events: SharedFlow<SessionEvent.Event> = _events

    fun send(event: SessionEvent.Event) {
        // tryEmit never suspends and its result is ignored. An event that finds no collector, or
        // finds the buffer full, is dropped.
        _events.tryEmit(event)
    }
}
