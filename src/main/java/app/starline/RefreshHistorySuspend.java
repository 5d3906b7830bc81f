/*
 * Coroutine body the history screen launches on first composition to reload the bet history from
 * its start. Unlike the load-more body, it does not look at isLoading or hasMore first, so it asks
 * for a reload whatever the current history state is.
 */
package app.starline;

/**
 * This coroutine body has no suspension point. Each launch calls loadHistory(true) exactly once and
 * completes.
 */
public final class RefreshHistorySuspend 
    extends kotlin.coroutines.jvm.internal.SuspendLambda 
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;

    public RefreshHistorySuspend(com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.viewModel = vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each launch gets a fresh instance that carries the same view model.
        return new RefreshHistorySuspend(viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the fresh instance and starts its body with Unit.
        return ((RefreshHistorySuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        
        // True asks for a reload from the first page rather than the next one.
        viewModel.loadHistory(true);
        
        return kotlin.Unit.INSTANCE;
    }
}
