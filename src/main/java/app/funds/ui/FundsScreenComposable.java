/*
 * A restart block shared by two funds screens and chosen by kind. Kind 0 recomposes
 * ActionContent.screen, and any other kind recomposes ScreenContent.screen. Both branches pass the
 * same navigate callback and view model, plus a changed mask built from the stored flags.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FundsScreenComposable implements Function2 {
    public final int kind;
    public final Function0 navigate;
    public final FundsViewModel viewModel;
    public final int flags;

    public FundsScreenComposable(Function0 navigate, FundsViewModel fundsViewModel, int flags, int kind) {
        this.kind = kind;
        this.navigate = navigate;
        this.viewModel = fundsViewModel;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Each branch casts changedArg to Integer only to check its type; its value is never used.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                Function0 navigateAction = this.navigate;
                FundsViewModel fundsViewModel = this.viewModel;
                // ORing in 1 sets bit 0 of the captured flags before updateChangedFlags. For
                // example, flags 0 becomes 1 and flags 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionContent.screen(navigateAction, fundsViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                Function0 navigateAction2 = this.navigate;
                FundsViewModel fundsViewModel2 = this.viewModel;
                // This is the same mask derivation as kind 0, so both screens restart with
                // identical flag handling.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScreenContent.screen(navigateAction2, fundsViewModel2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
