/*
 * Composable lambda that draws one given string as bold monospace text in the accent colour. It
 * uses the theme's bodySmall style with 6 dp horizontal and 2 dp vertical padding. It follows the
 * usual skip check and wraps the drawing in trace calls only while tracing is active.
 */
package app.funds.ui;

import app.compose.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.Dp;

import theme.AppColors;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PromoCouponBannerText implements Function2<Object, Object, Object> {

    public final String text;

    public PromoCouponBannerText(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean skipping is allowed. If the composer is also skipping, the
        // earlier output is kept and the text is not redrawn; for example, changed 6 gives 6 & 3 =
        // 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1239980025, changed, -1, "com.dorvatec.sattamatka.ui.screens.funds.PromoCouponBanner.<anonymous>.<anonymous>.<anonymous> (DepositScreen.kt:1863)");
            }
            // The explicit colour, bold weight and monospace family take precedence over the
            // matching fields of the bodySmall style passed as the style argument.
            TextKt.Text__4IGK_g(
                text,
                PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(6),
                    Dp.constructor_impl(2)),
                AppColors.accent(), 0L, null,
                FontWeight.Companion.getBold(), FontFamily.Companion.getMonospace(),
                0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(),
                composer, 196656, 0, 65432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
