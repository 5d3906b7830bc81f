/*
 * Small dashboard repositories over ApiService. SliderRepository and ProfileRepository each make
 * one call through apiCall and return its ApiResult, while GameResultRepository only holds the
 * service.
 */
package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.ui.screens.dashboard.SliderItem
import com.dorvatec.sattamatka.ui.screens.dashboard.UserProfile

/** Today's results; the dashboard reads them from the markets that HomeViewModel loads, so nothing calls this. */
class GameResultRepository(@Suppress("unused") private val api: ApiService)

/** The dashboard's slider banners. */
class SliderRepository(private val api: ApiService) {
    suspend fun slides(): ApiResult<List<SliderItem>> = apiCall { api.getSlider() }
}

/** The signed-in user's profile. */
class ProfileRepository(private val api: ApiService) {
    suspend fun profile(): ApiResult<UserProfile> = apiCall { api.getProfile() }
}
