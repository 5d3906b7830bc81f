/*
 * Composable lambda that draws the default filled schedule icon at 18 dp, with a content
 * description for accessibility. It is tinted with a colour fixed at construction. It uses the
 * same skip check and optional trace wrapping as the other drawing lambdas in this package.
 */
package app.funds.ui;

import app.compose.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ScheduleKt;
import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.compose.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WithdrawTimingIcon implements Function2<Object, Object, Object> {

    /**
     * Compose colour held as a long value and passed straight to Icon as its tint.
     */
    public final long tint;

    public WithdrawTimingIcon(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-845137218, changed, -1, "com.dorvatec.sattamatka.ui.screens.funds.WithdrawTimingBanner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WithdrawScreen.kt:680)");
            }
            // Accessibility services read the description string for this icon, so changing it
            // changes what is announced.
            IconKt.Icon_ww6aTOc(
                ScheduleKt.getSchedule(Icons.INSTANCE.getDefault()),
                "Refresh timing",
                SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)),
                tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
