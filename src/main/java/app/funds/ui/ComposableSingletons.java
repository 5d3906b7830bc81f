/*
 * Holds one shared composable lambda that draws a bold 20 sp rupee sign in the accent colour. The
 * body is a stateless singleton. It is wrapped once in a static ComposableLambda under a fixed
 * key, so every caller reuses the same instance instead of building its own.
 */
package app.funds.ui;

import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import theme.AppColors;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Built once at class load. The key here is the same number the body passes to
     * traceEventStart, and the false argument marks the lambda as untracked.
     */
    public static final ComposableLambda rupeeLambda = ComposableLambdaKt.composableLambdaInstance(-255009131, false, RupeeSymbolLambda.INSTANCE);

    public static final class RupeeSymbolLambda implements Function2<Object, Object, Object> {

        public static final RupeeSymbolLambda INSTANCE = new RupeeSymbolLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            // Skips only when the low two bits equal 2 and the composer allows skipping. Changed
            // values 2 or 6 give 2 and may skip; 3 gives 3 and always draws.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Tracing calls run only while a trace is in progress, and the matching end is
                // checked the same way after the text is drawn.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-255009131, changed, -1, "com.dorvatec.sattamatka.ui.screens.funds.ComposableSingletons$FundsComponentsKt.lambda-1.<anonymous> (FundsComponents.kt:399)");
                }
                TextKt.Text__4IGK_g(
                    "₹", null, AppColors.accent(), TextUnitKt.getSp(20),
                    null, FontWeight.Companion.getBold(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 200070, 0, 131026);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
