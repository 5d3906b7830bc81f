/*
 * A coroutine body that stores the id of the given deposit method into the view model's UI state
 * flow, or null when no method is given. It boxes the id first. It then loops with compareAndSet,
 * so a concurrent change to the state between the read and the write causes a retry instead of
 * being overwritten.
 */
package app.funds.ui;

import com.dorvatec.sattamatka.domain.model.DepositMethod;
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class UpdateDepositIdSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FundsViewModel viewModel;
    public final DepositMethod method;

    public UpdateDepositIdSuspend(FundsViewModel viewModel, DepositMethod depositMethod, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.method = depositMethod;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateDepositIdSuspend(this.viewModel, this.method, continuation);
    }
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateDepositIdSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This stays null when method is null, so null is what withDepositMethodId receives.
        Long methodId = null;
        DepositMethod depositMethod = this.method;
        if (depositMethod != null) {
            // For example, a method with id 7 yields the boxed Long 7.
            long id = depositMethod.getId();
            methodId = new Long(id);
        }
        FundsViewModel fundsViewModel = this.viewModel;
        MutableStateFlow stateFlow;
        Object current;
        // Retries until the selected method id is stored atomically in the UI state.
        do {
            // The flow and its value are re-read on every pass, so each retry starts from the
            // latest state.
            stateFlow = fundsViewModel.mutableUiState;
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, FundsViewModelKt.withDepositMethodId((FundsUiState) current, methodId)));
        return Unit.INSTANCE;
    }
}
