/*
 * Composable lambda that draws a given string in medium weight and the accent colour. It uses the
 * theme's labelMedium style with 12 dp horizontal and 4 dp vertical padding. A skip check lets
 * Compose keep the earlier output, and trace calls wrap the drawing only while tracing is on.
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

import theme.AppColors;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WithdrawDialogLabel implements Function2<Object, Object, Object> {

    public final String text;

    public WithdrawDialogLabel(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Draws unless the low two bits are exactly 2 and the composer is skipping. Changed 0
        // gives 0 and draws; changed 2 gives 2 and can skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2059887777, changed, -1, "com.dorvatec.sattamatka.ui.screens.funds.WithdrawSuccessDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WithdrawScreen.kt:993)");
            }
            // The explicit colour and weight override those in labelMedium. No font family is set
            // here, so the family comes from that style.
            TextKt.Text__4IGK_g(
                text,
                PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12),
                    Dp.constructor_impl(4)),
                AppColors.accent(), 0L, null,
                FontWeight.Companion.getMedium(), null,
                0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium(),
                composer, 196656, 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
