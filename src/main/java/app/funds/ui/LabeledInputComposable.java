/*
 * A restart block that re-invokes WithdrawScreenKt.withdrawSuccessDialog with a stored amount,
 * label and two callbacks. The changedArg it receives is only cast to Integer. The restart mask
 * comes from the stored flags instead.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for the withdraw success dialog. onDone and onDismiss are passed as its third
 * and fourth arguments.
 */
public final class LabeledInputComposable implements Function2 {
    public final double amount;
    public final String label;
    public final Function0 onDone;
    public final Function0 onDismiss;
    public final int flags;

    public LabeledInputComposable(double amount, String label, Function0 onDone, Function0 onDismiss, int flags) {
        this.amount = amount;
        this.label = label;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = this.flags;
        double amount = this.amount;
        String label = this.label;
        Function0 onDone = this.onDone;
        Function0 onDismiss = this.onDismiss;
        // For example, flags 0 becomes 1 here before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The argument order is amount, label, onDone, onDismiss, then composer and mask.
        WithdrawScreenKt.withdrawSuccessDialog(amount, label, onDone, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
