/*
 * Boxes the flag as a Boolean before storing it, for callers holding an untyped MutableState.
 */
package app.starline;

import androidx.compose.runtime.MutableState;

/** Writes a flag into a screen's state holder. */
public final class StateSetters {
    private StateSetters() {
    }

    public static void setBoolean(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
