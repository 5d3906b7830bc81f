package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.ui.screens.dashboard.SliderItem
import com.dorvatec.sattamatka.ui.screens.dashboard.UserProfile

/** Today's results of the markets, by market id ("137-1*-***" while not all declared). */
class GameResultRepository(private val api: ApiService) {
    suspend fun todayResults(): ApiResult<Map<Long, String>> = apiCall { api.getMarkets().associate { it.id to it.result } }
}

/** The dashboard's slider banners. */
class SliderRepository(private val api: ApiService) {
    suspend fun slides(): ApiResult<List<SliderItem>> = apiCall { api.getSlider() }
}

/** The signed-in user's profile. */
class ProfileRepository(private val api: ApiService) {
    suspend fun profile(): ApiResult<UserProfile> = apiCall { api.getProfile() }
}
