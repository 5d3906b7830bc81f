/*
 * Keeps the arguments of one FundsComponents.InputField call and reruns that call with them when
 * invoked with a composer. These include its title, hint, current text, numeric min and max,
 * enabled flag, focus, text and done callbacks, and modifier. The stored changed flags, with bit 0
 * set and passed through updateChangedFlags, replace the changed value Compose passes in.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InputFieldWrapper implements Function2<Object, Object, Object> {
    public final String title;
    public final Function1 onFocusChange;
    public final String hint;
    public final Function1 onTextChange;
    public final String value;
    /**
     * min and max are handed to InputField exactly as stored, in that order.
     */
    public final double min;
    public final double max;
    public final boolean enabled;
    public final Function0 onDone;
    public final Modifier modifier;
    public final int changedFlags;

    public InputFieldWrapper(String title, Function1 onFocusChange, String hint,
                                             Function1 onTextChange, String value,
                                             double min, double max, boolean enabled,
                                             Function0 onDone, Modifier modifier, int changedFlags) {
        this.title = title;
        this.onFocusChange = onFocusChange;
        this.hint = hint;
        this.onTextChange = onTextChange;
        this.value = value;
        this.min = min;
        this.max = max;
        this.enabled = enabled;
        this.onDone = onDone;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The next step only checks the incoming changed value: casting it to Integer and calling
        // getClass throws if it is another type or null.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        FundsComponents.InputField(this.title, this.onFocusChange, this.hint, this.onTextChange, this.value, this.min, this.max, this.enabled, this.onDone, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
