/*
 * Coroutine body that computes the potential payout for the bet form held in a state and writes
 * it, with a flag set to true, into two mutable states. Nothing happens unless a game is selected,
 * so the earlier payout and flag stay as they were.
 */
package app.starline;

public final class PayoutCalcSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.runtime.State stateHolder;
    public final androidx.compose.runtime.MutableState payoutState;
    public final androidx.compose.runtime.MutableState statusState;

    public PayoutCalcSuspend(androidx.compose.runtime.State stateHolder, 
                      androidx.compose.runtime.MutableState payoutState, 
                      androidx.compose.runtime.MutableState statusState, 
                      kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.stateHolder = stateHolder;
        this.payoutState = payoutState;
        this.statusState = statusState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PayoutCalcSuspend(stateHolder, payoutState, statusState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PayoutCalcSuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        
        StarlineBetFormState currentForm = (StarlineBetFormState) this.stateHolder.getValue();
        if (currentForm.selectedGame != null) {
            // Unparsable amount counts as zero
            Double amount = kotlin.text.StringsKt.toDoubleOrNull(currentForm.amountText);
            // Example: amount text "50" with multiplier 9.5 gives 475.0, while text "abc" gives a
            // payout of 0.0.
            double betVal = amount != null ? amount.doubleValue() : 0.0;
            // Plain double product with no rounding, so fractional payouts are kept as they are.
            double totalPayout = betVal * currentForm.multiplier;
            this.payoutState.setValue(totalPayout);
            // The flag is set to true on every calculation, even when the amount parses as zero.
            this.statusState.setValue(Boolean.TRUE);
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
