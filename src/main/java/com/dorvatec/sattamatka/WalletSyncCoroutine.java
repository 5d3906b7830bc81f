package com.dorvatec.sattamatka;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import walletsync.SyncWalletJob;

/**
 * A two-argument suspend block taking a scope and a continuation. Its body only starts the wallet
 * sync and returns without waiting for it.
 */
public final class WalletSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WalletSyncViewModel model;
    
    public WalletSyncCoroutine(WalletSyncViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.model = viewModel;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets a new instance, so no state carries over between runs.
        return new WalletSyncCoroutine(model, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {

        // The scope argument is passed on, and the block is started with Unit as its first result.
        return ((WalletSyncCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // If the block was resumed with a failure, the failure is rethrown here before any work
        // starts.
        ResultKt.throwOnFailure(result);
        WalletSyncViewModel viewModel = this.model;
        // The sync job runs in the view model's own scope, so it is cancelled when the view model
        // is cleared, not when the caller's scope ends. The context and start are the defaults.
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(viewModel), 
            EmptyCoroutineContext.INSTANCE, 
            CoroutineStart.DEFAULT, 
            new SyncWalletJob(viewModel, null));

        return Unit.INSTANCE;
    }
}
