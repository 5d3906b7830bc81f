/*
 * A suspend function object that runs one wallet sync each time it is invoked.
 */
package walletsync

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The wallet sync job that WalletSyncCoroutine launches ([completion] is the compiled lambda's, unused). */
class SyncWalletJob(private val model: WalletSyncViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used and the result of sync is dropped; a new balance reaches screens
     * through WalletManager.wallet.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.sync()
    }
}
