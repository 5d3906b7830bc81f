package app.auth.ui;

import V3.l0_2;
import n4.p_2;
import androidx.compose.runtime.State;
import a4.e_2;
import c4.j_2;
import z4.F_2;
import a2.b_2;

/**
 * Coroutine body that checks the state once per run and calls the action only then; later state
 * changes do not trigger it.
 */
public final class ConditionalInvokeEffect extends j_2 implements p_2 {
	public final n4.a_2 action;
	public final State state;

	public ConditionalInvokeEffect(n4.a_2 action, State state, e_2 completion) {
		super(2, completion);
		this.action = action;
		this.state = state;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ConditionalInvokeEffect) create((F_2) scope, (e_2) continuation)).invokeSuspend(l0_2.a);
	}

	@Override
	public final e_2 create(Object value, e_2 completion) {
		// Each run gets a fresh instance sharing the same action and state.
		return new ConditionalInvokeEffect(this.action, this.state, completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		b4.a_2 coroutineSuspended;
		coroutineSuspended = b4.a_2.COROUTINE_SUSPENDED;
		b_2.R($result);
		// Run the callback only when the current state is flagged as completed
		if (((ScreenState) this.state.getValue()).completed) {
			this.action.invoke();
		}
		return l0_2.a;
	}
}
