package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The Object fields change type with kind. For kind 0, cause is a String, details an ImageVector
 * and selectAction a Modifier; otherwise they are a Function1, a Double and a Function0.
 */
public final class IconLabelComposable implements Function2 {
    public final int kind;
    public final String title;
    public final Object cause;
    public final Object details;
    public final boolean isSelected;
    public final Function0 onSelect;
    public final Object selectAction;
    public final int flags;

    public IconLabelComposable(String title, Object cause, Object details, boolean sel, Function0 selectAction, Object onSelect, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.cause = cause;
        this.details = details;
        this.isSelected = sel;
        // The constructor's selectAction parameter is stored in onSelect, and its onSelect
        // parameter in selectAction.
        this.onSelect = selectAction;
        this.selectAction = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object child1, Object child2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) child1;
                ((Integer)child2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String title = this.title;
                String label = (String) this.cause;
                Function0 selectHandler = this.onSelect;
                Modifier therapyList = (Modifier) this.selectAction;
                ActionContent.iconOption(title, label, (ImageVector) details, isSelected, selectHandler, therapyList, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) child1;
                ((Integer) child2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // If kind does not match the stored values, these casts throw ClassCastException.
                ScreenContent.amountField(this.title, (Function1) this.cause, (Double) this.details, isSelected, this.onSelect, (Function0) this.selectAction, composer1, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
