/*
 * Stores the title, subtitle, checked state and click callback of one FundsComponents.ToggleRow
 * call. It reruns that call with those values when invoked with a composer and returns Unit.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleRowWrapper implements Function2<Object, Object, Object> {

    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * Gets bit 0 set before being passed on, while defaultFlags goes through untouched.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ToggleRowWrapper(String title, String subtitle, boolean checked,
                     Function0 onClick, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        // A rerun shows checked as stored here, even if the state it came from has since changed.
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FundsComponents.ToggleRow(title, subtitle, checked, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
