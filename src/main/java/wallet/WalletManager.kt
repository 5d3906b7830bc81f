/*
 * Keeps the wallet in a StateFlow that starts at a zero balance and changes only when refresh
 * succeeds.
 */
package wallet

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class Wallet(val balance: Double = 0.0)

/** The signed-in user's wallet, shared by every screen that shows or spends the balance. */
class WalletManager(private val api: ApiService) {
    private val _wallet = MutableStateFlow(Wallet())
    val wallet: StateFlow<Wallet> = _wallet.asStateFlow()

    /** Reads the balance from the server; on an error the last known balance stays. */
    suspend fun refresh(): ApiResult<Wallet> {
        // Only the balance is copied from the response into a new Wallet, and refresh hands the
        // same ApiResult back to its caller.
        val result = apiCall { Wallet(api.getWallet().balance) }
        if (result is ApiResult.Success) _wallet.value = result.data
        return result
    }
}
