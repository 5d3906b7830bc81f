package repository

import app.api.ApiService
import app.bid.BetSlip
import app.bid.BidEntry
import app.data.ApiResult
import app.data.apiCall
import retrofit2.Retrofit

/** The market and bet calls of the ApiService: markets, histories and bet placement. */
class MarketBetRepository(private val api: ApiService, private val retrofit: Retrofit) {
    // Bets: whether a market takes bets (false when it can't be read), and bet placement.
    suspend fun isBettingEnabled(marketId: Long): Boolean =
        (apiCall { api.getBettingStatus(marketId) } as? ApiResult.Success)?.data?.enabled ?: false

    suspend fun placeBets(slip: BetSlip): ApiResult<List<BidEntry>> = apiCall { api.placeBets(slip) }
}
