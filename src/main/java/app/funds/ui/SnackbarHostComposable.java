/*
 * A content lambda that places a SnackbarHost bound to the stored host state. It is shared by four
 * screens that differ only in trace key and trace label, chosen by kind. Each branch reads the
 * changed mask and skips to the group end when allowed. Otherwise it draws the host, bracketed by
 * trace events while tracing is on.
 */
package app.funds.ui;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarHostComposable implements Function2 {
    /**
     * Values 0, 1 and 2 select the first three branches. Any other value falls to the default
     * branch.
     */
    public final int kind;
    public final SnackbarHostState snackbarHostState;

    public SnackbarHostComposable(SnackbarHostState snackbarHostState, int kind) {
        this.kind = kind;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                int intValue = ((Number) changedArg).intValue();
                // The host skips only when the low two bits of the mask equal 2 and the composer
                // may skip. For example, mask 2 with skipping true jumps to the group end, while
                // mask 3 gives 3 & 3 = 3 and draws again.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-145682308, intValue, -1, "com.dorvatec.sattamatka.ui.screens.funds.BankDetailsScreen.<anonymous> (BankDetailsScreen.kt:87)");
                    }
                    // Modifier and snackbar content are passed as null, and the final mask marks
                    // them as defaults, so the host falls back to its standard values.
                    SnackbarHostKt.SnackbarHost(this.snackbarHostState, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping to the group end keeps the composer's slot table aligned when the
                    // host is not redrawn.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This branch is identical to kind 0 apart from its trace key and label.
            case 1:
                int intValue_2 = ((Number) changedArg).intValue();
                if ((intValue_2 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-358044276, intValue_2, -1, "com.dorvatec.sattamatka.ui.screens.funds.DepositScreen.<anonymous> (DepositScreen.kt:334)");
                    }
                    SnackbarHostKt.SnackbarHost(this.snackbarHostState, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This branch is identical to kind 0 apart from its trace key and label.
            case 2:
                int intValue_3 = ((Number) changedArg).intValue();
                if ((intValue_3 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2027720171, intValue_3, -1, "com.dorvatec.sattamatka.ui.screens.funds.WithdrawScreen.<anonymous> (WithdrawScreen.kt:123)");
                    }
                    SnackbarHostKt.SnackbarHost(this.snackbarHostState, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here, with its own trace key and label but the
            // same host call.
            default:
                int intValue_4 = ((Number) changedArg).intValue();
                if ((intValue_4 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-323566557, intValue_4, -1, "com.dorvatec.sattamatka.ui.screens.starline.StarlineBetScreen.<anonymous> (StarlineBetScreen.kt:201)");
                    }
                    SnackbarHostKt.SnackbarHost(this.snackbarHostState, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
