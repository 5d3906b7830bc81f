package app.funds.ui;

import androidx.compose.runtime.MutableState;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

import c4.j_2;
import a4.e_2;
import z4.F_2;
import b4.a_2;
import a2.b_2;
import n4.p_2;

/**
 * Two-argument effect body that marks the section visible and asks the view model to refresh.
 */
public final class FundsRefreshEffect extends j_2 implements p_2 {

    public final FundsViewModel viewModel;
    public final MutableState visibleState;

    public FundsRefreshEffect(FundsViewModel viewModel, MutableState visibleState,
                       e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        // Each launch gets a fresh instance that holds the same view model and state.
        return new FundsRefreshEffect(viewModel, visibleState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FundsRefreshEffect) create((F_2) scope, (e_2) continuation)).invokeSuspend(V3.l0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        b_2.R(result);
        // Visibility is set before the refresh call. The body never suspends, so it finishes in a
        // single step.
        visibleState.setValue(Boolean.TRUE);
        viewModel.refresh();
        return V3.l0_2.a;
    }
}
