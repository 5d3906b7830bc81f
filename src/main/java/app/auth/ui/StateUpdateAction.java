/*
 * Zero-argument callback that applies one fixed update to the MutableState it holds, based on an
 * id given at construction: flip a Boolean, set true or false, store null, or pass a flag to
 * StateSetters.setBoolean.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.starline.StateSetters;

public final class StateUpdateAction implements Function0<Object> {
    /**
     * Ids 0 to 18 have their own cases, and any other value, including a negative one, falls to
     * default and sets false.
     */
    public final int actionId;
    public final MutableState state;

    public StateUpdateAction(int actionId, MutableState state) {
        this.actionId = actionId;
        this.state = state;
    }

    // Each action id selects how the shared state is updated
    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Ids 0, 1, 2, 10 and 12 toggle, so one call on false leaves true and a second
                // call restores false; they need the state to hold a Boolean, and the cast or
                // unboxing throws on null or another type.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 3:
                // Ids 3, 5 and 7 set true; ids 4, 6, 8, 9, 11 and 18 set false, the same as the
                // default.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                // Id 13 is the only case that stores null rather than a Boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                // Ids 14 and 15 pass true, and ids 16 and 17 pass false, to
                // StateSetters.setBoolean instead of writing the state directly.
                StateSetters.setBoolean(this.state, true);
                return Unit.INSTANCE;
            case 15:
                StateSetters.setBoolean(this.state, true);
                return Unit.INSTANCE;
            case 16:
                StateSetters.setBoolean(this.state, false);
                return Unit.INSTANCE;
            case 17:
                StateSetters.setBoolean(this.state, false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
