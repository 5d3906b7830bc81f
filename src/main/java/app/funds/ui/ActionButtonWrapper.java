/*
 * Holds every argument of one FundsComponents.ActionButton call so that the composable can be
 * rerun later with exactly those values. Compose invokes it with a composer and a changed value.
 * It then forwards the stored arguments and the stored changed flags to ActionButton and returns
 * Unit.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that replays ActionButton with the text, click callback, amount, selected amount and
 * modifier it was built with.
 */
public final class ActionButtonWrapper implements Function2<Object, Object, Object> {

    public final String text;
    public final Function1 onClick;
    public final double amount;
    public final double selectedAmount;
    public final Modifier modifier;
    /**
     * Changed flags of the original call. Before passing them on, invoke sets bit 0, which
     * Compose's changed-flag convention uses to force the rerun instead of skipping it.
     */
    public final int changedFlags;

    public ActionButtonWrapper(String text, Function1 onClick, double amount, double selectedAmount,
                        Modifier modifier, int changedFlags) {
        this.text = text;
        this.onClick = onClick;
        this.amount = amount;
        this.selectedAmount = selectedAmount;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FundsComponents.ActionButton(text, onClick, amount, selectedAmount, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
