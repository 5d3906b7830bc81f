/*
 * Stores a label, a value and a change callback for rerunning one of two composables,
 * FundsSections.LabeledField or StarlineComponents.EntryRow, chosen by kind. The constructor used
 * fixes which one runs; no flag is passed in to choose. Both composables receive the arguments in
 * label, value, callback order.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.starline.StarlineComponents;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DeferredComposable implements Function2<Object, Object, Object> {
    // 0 recomposes FundsSections.LabeledField, 1 recomposes StarlineComponents.EntryRow
    public final int kind;
    public final String label;
    public final Function1 onValueChange;
    public final String value;
    public final int changedFlags;

    /**
     * Callback-before-value parameter order selects kind 0. Swapping the argument order at a call
     * site switches which composable is rerun.
     */
    public DeferredComposable(String label, Function1 onValueChange, String value, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.onValueChange = onValueChange;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    /**
     * Value-before-callback order selects kind 1, which the switch's default branch handles.
     */
    public DeferredComposable(String label, String value, Function1 onValueChange, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Cast to Integer rather than Number, so any other numeric type here throws
        // ClassCastException.
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.intValue();
                FundsSections.LabeledField(this.label, this.value, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                StarlineComponents.EntryRow(this.label, this.value, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
