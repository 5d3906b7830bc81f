/*
 * Coroutine body that starts a data load on the view model when the UI state has no slots and no
 * load is running. It reads the state once at start, so it acts on that snapshot rather than on
 * later changes.
 */
package app.starline;

public final class RefreshIfEmptySuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.runtime.State stateHolder;
    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;

    public RefreshIfEmptySuspend(com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm, androidx.compose.runtime.State stateHolder, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.viewModel = vm;
        this.stateHolder = stateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RefreshIfEmptySuspend(viewModel, stateHolder, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshIfEmptySuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        
        StarlineUiState state = (StarlineUiState) this.stateHolder.getValue();
        // The isLoading check keeps a second request from starting while one is in progress. A
        // load that finished with no slots is requested again the next time this runs.
        if (state.getAllSlots().isEmpty() && !state.isLoading()) {
            this.viewModel.loadStarlineData();
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
