/*
 * A no-argument callback that picks one of three actions from its stored flags and runs it.
 * useFirst wins first. Failing that, showSecondary and then showTertiary each select their own
 * callback. When no flag is set, the confirm callback runs with the stored title, message and tag.
 */
package app.funds.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ConditionalAction implements Function0 {
    public final boolean useFirst;
    public final Function3 onConfirm;
    public final String title;
    public final String message;
    public final String tag;
    public final boolean showSecondary;
    public final Function0 secondaryAction;
    public final boolean showTertiary;
    public final Function0 tertiaryAction;

    public ConditionalAction(boolean useFirst, Function3 onConfirm, String title, String message, String tag, boolean showSecondary, Function0 secondaryAction, boolean showTertiary, Function0 tertiaryAction) {
        this.useFirst = useFirst;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.showSecondary = showSecondary;
        this.secondaryAction = secondaryAction;
        this.showTertiary = showTertiary;
        this.tertiaryAction = tertiaryAction;
    }
    @Override
    public final Object invoke() {
        // The order of these tests matters. For example, with useFirst false and both
        // showSecondary and showTertiary true, only secondaryAction runs.
        if (this.useFirst) {
            this.onConfirm.invoke(this.title, this.message, this.tag);
        } else if (this.showSecondary) {
            this.secondaryAction.invoke();
        } else if (this.showTertiary) {
            this.tertiaryAction.invoke();
        } else {
            // This falls back to onConfirm, so onConfirm is called with the same three arguments
            // in both the first branch and this last one.
            this.onConfirm.invoke(this.title, this.message, this.tag);
        }
        // Every branch returns Unit, whichever action ran.
        return Unit.INSTANCE;
    }
}
