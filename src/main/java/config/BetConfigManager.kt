/*
 * Holds the bet limits in a StateFlow that starts at built-in defaults and is replaced by the
 * server's limits on a successful refresh.
 */
package config

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class BetConfig(val minBet: Double = 10.0, val maxBet: Double = 10000.0)

/** The bet limits; they keep their defaults until the server's are read. */
class BetConfigManager(private val api: ApiService) {
    private val _config = MutableStateFlow(BetConfig())
    val config: StateFlow<BetConfig> = _config.asStateFlow()

    suspend fun refresh() {
        val result = apiCall { api.getBetConfig() }
        // Any non-success leaves the last limits in place, whether defaults or a previous read,
        // and the result is not returned to the caller.
        if (result is ApiResult.Success) _config.value = BetConfig(result.data.minBet, result.data.maxBet)
    }
}
