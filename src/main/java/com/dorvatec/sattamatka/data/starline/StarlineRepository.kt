/*
 * Exposes the starline endpoints of ApiService. Every call runs inside apiCall, so callers branch
 * on the returned ApiResult and never handle the raw response.
 */
package com.dorvatec.sattamatka.data.starline

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetHistoryItem
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetPage
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetRequest
import com.dorvatec.sattamatka.data.starline.dto.StarlinePayout
import com.dorvatec.sattamatka.data.starline.dto.StarlineResult
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import com.dorvatec.sattamatka.data.starline.dto.StarlineUserStats

/** The starline endpoints, each call turned into an ApiResult. */
class StarlineRepository(private val api: ApiService) {
    suspend fun fetchSlots(): ApiResult<List<StarlineTimeSlotResponse>> = apiCall { api.getStarlineSlots() }
    suspend fun fetchResults(): ApiResult<List<StarlineResult>> = apiCall { api.getStarlineResults() }
    suspend fun fetchPayouts(): ApiResult<List<StarlinePayout>> = apiCall { api.getStarlinePayouts() }
    suspend fun fetchUserStats(): ApiResult<StarlineUserStats> = apiCall { api.getStarlineStats() }

    /**
     * The four arguments go into a StarlineBetRequest in the same order, and the placed bet
     * returns as a history item.
     */
    suspend fun placeBet(slotId: Long, betType: String, number: String, amount: Double): ApiResult<StarlineBetHistoryItem> =
        apiCall { api.placeStarlineBet(StarlineBetRequest(slotId, betType, number, amount)) }

    /**
     * Page and size are passed to the endpoint unchanged.
     */
    suspend fun fetchBetHistory(page: Int, size: Int): ApiResult<StarlineBetPage> =
        apiCall { api.getStarlineBets(page, size) }
}
