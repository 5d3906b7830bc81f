package config

import app.api.ApiService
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
        apiCall { api.getBetConfig() }.let { if (it is app.data.ApiResult.Success) _config.value = BetConfig(it.data.minBet, it.data.maxBet) }
    }
}
