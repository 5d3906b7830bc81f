/*
 * Coroutine body that sets a visibility state to true and then asks the FundsViewModel to refresh.
 * It has no suspension points, so one invokeSuspend call finishes the work and returns Unit.
 */
package app.funds.ui;

import androidx.compose.runtime.MutableState;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FundsRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FundsViewModel viewModel;
    public final MutableState visibleState;

    public FundsRefreshEffect(FundsViewModel viewModel, MutableState visibleState,
                       Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start builds a fresh instance that shares the same view model and state but gets
        // its own continuation.
        return new FundsRefreshEffect(viewModel, visibleState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FundsRefreshEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        visibleState.setValue(Boolean.TRUE);
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
