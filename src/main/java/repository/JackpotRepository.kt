/*
 * Makes one apiCall per jackpot endpoint, each returning an ApiResult. placeBet packs the market
 * id, number and amount into a JackpotBetRequest, and history passes page and size to the server
 * unchanged.
 */
package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import app.jackpot.JackpotBet
import app.jackpot.JackpotBetPage
import app.jackpot.JackpotBetRequest
import com.dorvatec.sattamatka.domain.model.JackpotMarket

/** The jackpot calls of the ApiService: markets, bets and the paged history. */
class JackpotRepository(private val api: ApiService) {
    suspend fun markets(): ApiResult<List<JackpotMarket>> = apiCall { api.getJackpotMarkets() }

    suspend fun placeBet(marketId: Long, number: String, amount: Double): ApiResult<JackpotBet> =
        apiCall { api.placeJackpotBet(JackpotBetRequest(marketId, number, amount)) }

    suspend fun history(page: Int, size: Int): ApiResult<JackpotBetPage> = apiCall { api.getJackpotBets(page, size) }
}
