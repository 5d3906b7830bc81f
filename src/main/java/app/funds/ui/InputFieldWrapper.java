package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import n4.a_2;
import n4.l_2;
import n4.p_2;
import V3.l0_2;

/**
 * Restart lambda for InputField. The min and max doubles are stored and passed through unchanged,
 * and nothing here checks that min does not exceed max.
 */
public final class InputFieldWrapper implements p_2 {
    public final String title;
    public final l_2 onFocusChange;
    public final String hint;
    public final l_2 onTextChange;
    public final String value;
    public final double min;
    public final double max;
    public final boolean enabled;
    public final a_2 onDone;
    public final Modifier modifier;
    public final int changedFlags;

    public InputFieldWrapper(String title, l_2 onFocusChange, String hint,
                                             l_2 onTextChange, String value,
                                             double min, double max, boolean enabled,
                                             a_2 onDone, Modifier modifier, int changedFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 on the stored flags forces the replayed call to recompose instead of skipping.
        FundsComponents.InputField(this.title, this.onFocusChange, this.hint, this.onTextChange, this.value, this.min, this.max, this.enabled, this.onDone, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return l0_2.a;
    }
}
