package com.dorvatec.sattamatka;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;

import continuation.ContinuationHandle;
import coroutines.CoroutineBuilders;
import coroutines.TaskScope;
import functions.NodeInitializer;
import intrinsics.CoroutineState;
import lang.UnitValue;
import support.Results;
import suspending.SuspendBlock;
import walletsync.SyncWalletJob;

/**
 * A two-argument suspend block taking a scope and a continuation. Its body only starts the wallet
 * sync and returns without waiting for it.
 */
public final class WalletSyncCoroutine extends SuspendBlock implements NodeInitializer {

    public final WalletSyncViewModel model;
    
    public WalletSyncCoroutine(WalletSyncViewModel walletSyncviewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.model = walletSyncviewModel;
    }
    
    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // Each invocation gets a new instance, so no state carries over between runs.
        return new WalletSyncCoroutine(model, continuation);
    }
    
    @Override
    public final Object invoke(Object obj, Object jsonArrayBuilder) {

        // The scope argument is only cast, and the block is started with Unit as its first result.
        return ((WalletSyncCoroutine)this.create((TaskScope)obj, (ContinuationHandle)jsonArrayBuilder)).invokeSuspend(UnitValue.INSTANCE);
        
    }
    
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState jsonObjectBuilder = CoroutineState.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, the failure is rethrown here before any work
        // starts.
        Results.throwOnFailure(object);
        WalletSyncViewModel walletSyncviewModel = this.model;
        // The sync job runs in the view model's own scope, so it is cancelled when the view model
        // is cleared, not when the caller's scope ends. The mask 3 marks the null context and
        // start arguments as defaults.
        CoroutineBuilders.launch_default(
            ViewModelKt.getViewModelScope(walletSyncviewModel), 
            null, 
            null, 
            new SyncWalletJob(walletSyncviewModel, null), 
            3);

        return UnitValue.INSTANCE;
    }
}
