/*
 * A restart block that re-invokes ActionContent.textField with the captured value, change
 * callback, label, modifier, keyboard options, enabled flag and trailing slot. It forwards two
 * masks. The first is changed, with bit 0 set and run through updateChangedFlags. The second is
 * defaults, passed as is, so parameters left at their defaults in the first call stay defaulted on
 * recomposition.
 */
package app.funds.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final Modifier modifier;
    public final KeyboardOptions keyboardOptions;
    public final boolean enabled;
    /**
     * A slot lambda taking a composer and a mask, forwarded unchanged to textField.
     */
    public final Function2 trailing;
    public final int changed;
    public final int defaults;

    public TextFieldComposable(String value, Function1 onValueChange, String label, Modifier modifier, KeyboardOptions keyboardOptions, boolean enabled, Function2 trailing, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, changed 0 becomes 1 before updateChangedFlags. changedArg itself is only
        // cast to Integer.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String text = this.value;
        Function1 valueChange = this.onValueChange;
        String labelText = this.label;
        Modifier fieldModifier = this.modifier;
        KeyboardOptions options = this.keyboardOptions;
        boolean isEnabled = this.enabled;
        Function2 slot = this.trailing;
        int defaults = this.defaults;
        // The argument order is value, callback, label, modifier, options, enabled, slot,
        // composer, changed mask, defaults mask.
        ActionContent.textField(text, valueChange, labelText, fieldModifier, options, isEnabled, slot, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
