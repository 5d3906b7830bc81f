package app.auth.ui

/** What a form screen shows: a call running, its refusal, or that it completed. */
data class ScreenState(
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val completed: Boolean = false,
)
