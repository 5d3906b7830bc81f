/*
 * A callback that hands its stored integer to a Function1, in a form that depends on kind.
 */
package app.funds.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the stored value to the callback, as text for kind 0 and as an Integer otherwise.
public final class IntValueCallback implements Function0 {
    public final int kind;
    public final Function1 callback;

    public final int value;
    public IntValueCallback(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, with value 50 and kind 0 the callback receives the string "50". Any
                // other kind delivers the boxed Integer 50.
                String valueOf = String.valueOf(this.value);
                this.callback.invoke(valueOf);
                return Unit.INSTANCE;
            default:
                final Integer val = this.value;
                this.callback.invoke(val);
                return Unit.INSTANCE;
        }
    }
}
