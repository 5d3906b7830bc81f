/*
 * A composable content lambda that draws the stored label as medium-weight text in the stored
 * color. It is padded by 8 and 4 dp and uses the theme's labelSmall typography.
 */
package app.funds.ui;

import app.compose.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelTextComposable implements Function2 {
    public final String label;
    public final long color;

    public LabelTextComposable(String label, long color) {
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The lambda skips only when the low two bits of the mask equal 2 and the composer may
        // skip. For example, mask 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
        // end, while mask 1 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are paired around the text call and run only while a trace is in
            // progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1371949268, changed, -1, "com.dorvatec.sattamatka.ui.screens.funds.WithdrawScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WithdrawScreen.kt:509)");
            }
            // Most optional text parameters are left at zero or null, and the trailing mask tells
            // Text to treat them as defaults.
            TextKt.Text__4IGK_g(this.label, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(4)), this.color, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 196656, 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping to the group end keeps the composer's slot table aligned when the text is
            // not redrawn.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
