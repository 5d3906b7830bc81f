/*
 * A coroutine body that reads the funds UI state once and, if a withdrawal has succeeded, sets the
 * dismissed flag to true. create copies both captured references into a fresh instance bound to
 * the new continuation, and invoke runs that copy at once.
 */
package app.funds.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class MessageFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State stateRef;
    public final MutableState dismissed;

    public MessageFlagSuspend(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.stateRef = state;
        this.dismissed = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessageFlagSuspend(this.stateRef, this.dismissed, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Running a fresh instance keeps each launch separate from this one.
        return ((MessageFlagSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The check runs once per launch. If isWithdrawSuccess is false, the flag is left as it
        // was, not reset to false.
        if (((FundsUiState) this.stateRef.getValue()).isWithdrawSuccess()) {
            this.dismissed.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
