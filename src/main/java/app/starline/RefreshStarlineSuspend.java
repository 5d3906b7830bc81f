/*
 * Coroutine body started by each tap on the dashboard's Refresh button, which sets the refreshing
 * flag in dashboardState, calls loadStarlineData and then clears the flag. Both flag writes use a
 * read, copy and compare-and-set loop, so a change another writer makes to the flow between the
 * read and the write is never overwritten. Only the second field of StarlineUiState changes;
 * loading state, slots, results and balance pass through as they stand.
 */
package app.starline;

/**
 * Runs one refresh cycle on dashboardState: raise the flag, load, then clear the flag.
 */
public final class RefreshStarlineSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;

    public RefreshStarlineSuspend(com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.viewModel = vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RefreshStarlineSuspend(viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshStarlineSuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the start value; a normal start passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        
        com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm = viewModel;
        
        // Mark refreshing, retrying until the state swap succeeds
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = vm.dashboardState;
        // compareAndSet fails when the value changed after getValue; the loop then rebuilds the
        // copy from the newer value and tries again.
        while (true) {
            Object oldVal = stateFlow.getValue();
            StarlineUiState state = (StarlineUiState) oldVal;
            // Every field but the second keeps its current value, so only the second field takes
            // the passed value.
            Object newVal = state.copy(state.isLoading(), true, state.getErrorMessage(), state.getOpenSlots(), state.getClosedSlots(), state.getTodayResults(), state.getUserStats(), state.getServerTimeIST(), state.getAllSlots(), state.getPayouts(), state.getWalletBalance());
            
            // The comparison uses equality of the state objects, so a different but equal value
            // also lets the swap go through.
            if (stateFlow.compareAndSet(oldVal, newVal)) {
                break;
            }
        }
        
        // The flag is cleared as soon as this call returns.
        vm.loadStarlineData();
        
        // The value is read again on each try, so fields changed during loading are kept and only
        // the flag is reset.
        while (true) {
            Object oldVal = stateFlow.getValue();
            StarlineUiState state = (StarlineUiState) oldVal;
            Object newVal = state.copy(state.isLoading(), false, state.getErrorMessage(), state.getOpenSlots(), state.getClosedSlots(), state.getTodayResults(), state.getUserStats(), state.getServerTimeIST(), state.getAllSlots(), state.getPayouts(), state.getWalletBalance());
            
            if (stateFlow.compareAndSet(oldVal, newVal)) {
                break;
            }
        }
        
        // No step suspends, so the whole cycle runs before the launch returns.
        return kotlin.Unit.INSTANCE;
    }
}
