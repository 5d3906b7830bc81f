package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for the withdraw success dialog. increment and decrement are passed as its third
 * and fourth arguments.
 */
public final class LabeledInputComposable implements Function2 {
    public final double amount;
    public final String label;
    public final Function0 increment;
    public final Function0 decrement;
    public final int flags;

    public LabeledInputComposable(double amount, String label, Function0 incrementFunc, Function0 decrementFunc, int flag) {
        this.amount = amount;
        this.label = label;
        this.increment = incrementFunc;
        this.decrement = decrementFunc;
        this.flags = flag;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int i = this.flags;
        double amount = this.amount;
        String label = this.label;
        Function0 incrementFunc = this.increment;
        Function0 decrementFunc = this.decrement;
        // The low bit forces the dialog to redraw; the composer's own changed value is read only
        // for its cast.
        int new_flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        WithdrawScreenKt.withdrawSuccessDialog(amount, label, incrementFunc, decrementFunc, composer, new_flags);
        return Unit.INSTANCE;
    }
}
