/*
 * Info and ErrorMessage carry a message as a Java field. The other events are payload-free
 * singletons, compared by identity.
 */
package session

/** Session events sent through app.auth.AuthEventManager and shown by SessionEventCollector. */
object SessionEvent {
    sealed class Event {
        class Info(@JvmField val message: String) : Event()
        class ErrorMessage(@JvmField val message: String) : Event()
        object Unauthorized : Event()
        object SessionExpired : Event()
        object SessionInvalidated : Event()
        object LoginRequired : Event()
    }
}
