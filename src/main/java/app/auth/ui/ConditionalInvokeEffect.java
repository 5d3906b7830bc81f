package app.auth.ui;

import V3.l0_2;
import n4.p_2;
import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import a2.b_2;

/**
 * Coroutine body that checks the state once per run and calls the action only then; later state
 * changes do not trigger it.
 */
public final class ConditionalInvokeEffect extends SuspendLambda implements p_2 {
	public final n4.a_2 action;
	public final State state;

	public ConditionalInvokeEffect(n4.a_2 action, State state, Continuation completion) {
		super(2, completion);
		this.action = action;
		this.state = state;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ConditionalInvokeEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(l0_2.a);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// Each run gets a fresh instance sharing the same action and state.
		return new ConditionalInvokeEffect(this.action, this.state, completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended;
		coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		b_2.R($result);
		// Run the callback only when the current state is flagged as completed
		if (((ScreenState) this.state.getValue()).completed) {
			this.action.invoke();
		}
		return l0_2.a;
	}
}
