package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvatec.sattamatka.domain.model.DepositMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart block that redraws the deposit method section with the captured arguments when Compose
 * recomposes this scope.
 */
public final class DepositMethodContent implements Function2 {
    public final FundsUiState state;
    public final DepositMethod method;
    public final boolean featureEnabled;
    public final Function3 content;
    public final Function0 onBackClick;
    public final Function0 onCancel;
    public final Modifier m;
    public final int changed;

    public DepositMethodContent(FundsUiState fundsUiState, DepositMethod depositMethod, boolean featureEnabled, Function3 content, Function0 onBackClick, Function0 onCancel, Modifier modifier, int changed) {
        this.state = fundsUiState;
        this.method = depositMethod;
        this.featureEnabled = featureEnabled;
        this.content = content;
        this.onBackClick = onBackClick;
        this.onCancel = onCancel;
        this.m = modifier;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting the low bit forces the restarted call to run rather than skip.
        // updateChangedFlags then turns the captured flags into ones valid for this new call.
        int flags = this.changed | 1;
        FundsUiState fundsUiState = this.state;
        DepositMethod depositMethod = this.method;
        boolean enabled = this.featureEnabled;
        Function3 contentLambda = this.content;
        Function0 backAction = this.onBackClick;
        Function0 cancelAction = this.onCancel;
        Modifier modifier = this.m;
        ScreenContent.depositMethodSection(fundsUiState, depositMethod, enabled, contentLambda, backAction, cancelAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
