/*
 * Captures the arguments of one FundsSections.AmountRange call and reruns that call with those
 * values when invoked with a composer, returning Unit.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AmountRangeComposable implements Function2<Object, Object, Object> {

    public final double amount;
    /**
     * Boxed, so minimum and maximum may be null, and a null is passed on to AmountRange as null.
     */
    public final Double minimum;
    public final Double maximum;
    public final int changedFlags;
    /**
     * Passed to AmountRange unchanged, unlike changedFlags, which gets bit 0 set and goes through
     * updateChangedFlags first.
     */
    public final int defaultFlags;

    public AmountRangeComposable(double amount, Double minimum, Double maximum, int changedFlags, int defaultFlags) {
        this.amount = amount;
        this.minimum = minimum;
        this.maximum = maximum;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FundsSections.AmountRange(amount, minimum, maximum, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
