/*
 * Wraps the market and bidding endpoints, each through apiCall into an ApiResult. The exception is
 * isBettingEnabled, which turns anything but a success carrying data into false.
 */
package repository

import app.api.ApiService
import app.bid.BetSlip
import app.bid.BidEntry
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.data.remote.dto.BidHistoryItem
import com.dorvatec.sattamatka.data.remote.dto.HistoryPage
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.domain.model.WinRecord
import retrofit2.Retrofit

/** The market and bet calls of the ApiService: markets, histories and bet placement. */
class MarketBetRepository(private val api: ApiService, private val retrofit: Retrofit) {
    // Bets: whether a market takes bets (false when it can't be read), and bet placement.
    suspend fun isBettingEnabled(marketId: Long): Boolean =
        (apiCall { api.getBettingStatus(marketId) } as? ApiResult.Success)?.data?.enabled ?: false

    /**
     * The whole slip goes out in one request, and the placed entries come back as a list.
     */
    suspend fun placeBets(slip: BetSlip): ApiResult<List<BidEntry>> = apiCall { api.placeBets(slip) }

    suspend fun fetchMarkets(): ApiResult<List<MarketState>> = apiCall { api.getMarkets() }

    /** The user's bets, newest first; marketId 0 means all markets. */
    suspend fun fetchBidHistory(marketId: Long, page: Int, size: Int): ApiResult<HistoryPage<BidHistoryItem>> =
        apiCall { api.getBidHistory(marketId, page, size) }

    /**
     * Win history takes no market parameter; WinHistoryFilterState filters the loaded wins by
     * market.
     */
    suspend fun fetchWinHistory(page: Int, size: Int): ApiResult<HistoryPage<WinRecord>> = apiCall { api.getWinHistory(page, size) }
}
