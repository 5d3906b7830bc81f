/*
 * Reads the wallet's history: all fund requests in one call, and passbook entries one page at a
 * time, each as an ApiResult.
 */
package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import app.funds.ui.FundRequestDto

/** The wallet's history calls of the ApiService. */
class WalletRepository(private val api: ApiService) {
    suspend fun fundRequests(): ApiResult<List<FundRequestDto>> = apiCall { api.getFundRequests() }
    suspend fun passbook(page: Int, size: Int): ApiResult<com.dorvatec.sattamatka.domain.model.PassbookPage> = apiCall { api.getPassbook(page, size) }
}
