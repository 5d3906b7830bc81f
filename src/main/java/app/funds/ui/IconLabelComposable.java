/*
 * A restart block for two composables whose argument types differ, so three fields are typed
 * Object and cast per kind. Kind 0 recomposes ActionContent.iconOption, reading cause as a String,
 * details as an ImageVector and selectAction as a Modifier. Any other kind recomposes
 * ScreenContent.amountField, reading cause as a Function1, details as a Double and selectAction as
 * a Function0.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconLabelComposable implements Function2 {
    public final int kind;
    public final String title;
    /**
     * The type of this value depends on kind. If it does not match the kind used, invoke throws
     * ClassCastException.
     */
    public final Object cause;
    public final Object details;
    public final boolean isSelected;
    public final Function0 onSelect;
    public final Object selectAction;
    public final int flags;

    public IconLabelComposable(String title, Object cause, Object details, boolean isSelected, Function0 onSelect, Object selectAction, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.cause = cause;
        this.details = details;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.selectAction = selectAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer)changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String title = this.title;
                String label = (String) this.cause;
                Function0 selectHandler = this.onSelect;
                Modifier modifier = (Modifier) this.selectAction;
                // details and isSelected are read from the fields here rather than through locals.
                // The argument order is title, label, icon, selected, handler, modifier, composer,
                // mask.
                ActionContent.iconOption(title, label, (ImageVector) details, isSelected, selectHandler, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer amountComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This uses the same mask derivation as kind 0: bit 0 of flags is set before
                // updateChangedFlags.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // title and onSelect serve both kinds unchanged. Only cause, details and
                // selectAction change meaning.
                ScreenContent.amountField(this.title, (Function1) this.cause, (Double) this.details, isSelected, this.onSelect, (Function0) this.selectAction, amountComposer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
