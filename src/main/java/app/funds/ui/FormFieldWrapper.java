package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for FormField. A replay passes the same list object and callbacks that were
 * captured at construction, not whatever later state holds.
 */
public final class FormFieldWrapper implements Function2<Object, Object, Object> {

    public final String title;
    public final Function1 onChange;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final String placeholder;
    public final boolean isError;
    public final double errorText;
    public final List items;
    public final Modifier modifier;
    public final int changedFlags;

    public FormFieldWrapper(
        String title, Function1 onChange, Function0 onConfirm, Function0 onDismiss,
        boolean enabled, String placeholder, boolean isError, double errorText,
        List items, Modifier modifier, int changedFlags) {
        this.title = title;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.placeholder = placeholder;
        this.isError = isError;
        this.errorText = errorText;
        this.items = items;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is added to the stored flags to force recomposition. The flag argument of invoke
        // is ignored after unboxing.
        FundsComponents.FormField(title, onChange, onConfirm, onDismiss, enabled, placeholder, isError, errorText, items, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
