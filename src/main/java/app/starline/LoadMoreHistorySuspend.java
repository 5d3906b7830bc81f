/*
 * Coroutine body the history screen launches once the list is scrolled to its last row: it reads
 * the current history state and asks the view model for the next page. It reads state once and
 * never suspends, so each launch finishes before returning.
 */
package app.starline;

/**
 * Calls loadHistory(false) once, and only if the result state allows another request.
 */
public final class LoadMoreHistorySuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;

    public LoadMoreHistorySuspend(com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.viewModel = vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LoadMoreHistorySuspend(viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance through create and runs its body with Unit as the start value,
        // which is how a launched suspend lambda begins.
        return ((LoadMoreHistorySuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value it resumes with carries a failure; on a normal start it is Unit
        // and nothing happens.
        kotlin.ResultKt.throwOnFailure(result);
        
        StarlineHistoryUiState state = (StarlineHistoryUiState) viewModel.historyState.getValue();
        // Nothing happens while a load is running or once hasMore is false, so repeated launches
        // cannot stack requests.
        if (!state.isLoading() && state.getHasMore()) {
            // False asks for the next page, unlike the true that the refresh body passes.
            viewModel.loadHistory(false);
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
