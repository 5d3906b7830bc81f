/*
 * A coroutine body that, each time it is launched, calls refreshFunds and then loadAccounts with
 * true on the captured view model. create rebinds the view model to a new continuation, and invoke
 * runs that new instance immediately.
 */
package app.funds.ui;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class RefreshFundsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FundsViewModel viewModel;

    public RefreshFundsCoroutine(FundsViewModel fundsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fundsViewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshFundsCoroutine(this.viewModel, continuation);
    }
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshFundsCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FundsViewModel fundsViewModel = this.viewModel;
        // refreshFunds is called before loadAccounts, and both calls happen in one step with no
        // suspension point between them.
        fundsViewModel.refreshFunds();
        fundsViewModel.loadAccounts(true);
        return Unit.INSTANCE;
    }
}
