/*
 * A restart block that re-invokes the deposit method section with the arguments it captured. It
 * holds the UI state, method, install flag, content lambda, two callbacks and modifier. On invoke
 * it hands them unchanged to ScreenContent.depositMethodSection, together with the composer and a
 * recomputed changed mask.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvatec.sattamatka.domain.model.DepositMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DepositMethodContent implements Function2 {
    public final FundsUiState state;
    public final DepositMethod method;
    public final boolean isInstalled;
    public final Function3 content;
    public final Function0 onSelect;
    public final Function0 onOpenApp;
    public final Modifier modifier;
    public final int changed;

    public DepositMethodContent(FundsUiState fundsUiState, DepositMethod depositMethod, boolean isInstalled, Function3 content, Function0 onSelect, Function0 onOpenApp, Modifier modifier, int changed) {
        this.state = fundsUiState;
        this.method = depositMethod;
        this.isInstalled = isInstalled;
        this.content = content;
        this.onSelect = onSelect;
        this.onOpenApp = onOpenApp;
        this.modifier = modifier;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the captured mask before updateChangedFlags forms the mask for the
        // restarted call. For example, changed 4 becomes 5. The caller's changedArg is only cast
        // and otherwise ignored.
        int flags = this.changed | 1;
        FundsUiState fundsUiState = this.state;
        DepositMethod depositMethod = this.method;
        boolean installed = this.isInstalled;
        Function3 contentLambda = this.content;
        Function0 selectAction = this.onSelect;
        Function0 openAppAction = this.onOpenApp;
        Modifier modifier = this.modifier;
        // The argument order must match depositMethodSection: state, method, installed, content,
        // select, open-app, modifier, then composer and mask.
        ScreenContent.depositMethodSection(fundsUiState, depositMethod, installed, contentLambda, selectAction, openAppAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
