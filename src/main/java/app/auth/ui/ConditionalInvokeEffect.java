/*
 * Suspend lambda that holds an action and a State; each invoke builds a fresh instance through
 * create, bound to the given continuation, and starts it with Unit so the stored condition is
 * checked once per run.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Function0 action;
	public final State state;

	public ConditionalInvokeEffect(Function0 action, State state, Continuation completion) {
		super(2, completion);
		this.action = action;
		this.state = state;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// create copies the same action and state into a new instance, so separate launches never
		// share one continuation.
		return ((ConditionalInvokeEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ConditionalInvokeEffect(this.action, this.state, completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		// Rethrows if the incoming result carries a failure, so the check below runs only on a
		// normal start.
		ResultKt.throwOnFailure($result);
		// Run the callback only when the current state is flagged as completed
		if (((ScreenState) this.state.getValue()).completed) {
			this.action.invoke();
		}
		return Unit.INSTANCE;
	}
}
