/*
 * Snapshots every argument of a FundsComponents.FormField call so that Compose can rerun that
 * call. The snapshot covers the current text, the change, apply and remove callbacks, enabled and
 * validity state, a message, a bonus amount and a list of items. Invoking it passes the snapshot
 * to FormField, with the stored changed flags and bit 0 set, and returns Unit.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FormFieldWrapper implements Function2<Object, Object, Object> {

    public final String value;
    public final Function1 onChange;
    public final Function0 onApply;
    public final Function0 onRemove;
    public final boolean enabled;
    public final String message;
    public final boolean isValid;
    public final double bonus;
    /**
     * Raw List held by reference, so a rerun sees whatever the list contains at that time.
     */
    public final List items;
    public final Modifier modifier;
    /**
     * Bits from the original call; these are sent to FormField, not the changed value passed to
     * invoke.
     */
    public final int changedFlags;

    public FormFieldWrapper(
        String value, Function1 onChange, Function0 onApply, Function0 onRemove,
        boolean enabled, String message, boolean isValid, double bonus,
        List items, Modifier modifier, int changedFlags) {
        this.value = value;
        this.onChange = onChange;
        this.onApply = onApply;
        this.onRemove = onRemove;
        this.enabled = enabled;
        this.message = message;
        this.isValid = isValid;
        this.bonus = bonus;
        this.items = items;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FundsComponents.FormField(value, onChange, onApply, onRemove, enabled, message, isValid, bonus, items, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
