/*
 * Wraps three ApiService endpoints. Notifications and referral pass each call's ApiResult straight
 * through, while notices map it to a NoticeResult and keep the last good list in memory.
 */
package com.dorvatec.sattamatka.domain

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import com.dorvatec.sattamatka.domain.model.AppNotification
import com.dorvatec.sattamatka.domain.model.NoticeList
import com.dorvatec.sattamatka.domain.model.NoticeResult
import com.dorvatec.sattamatka.domain.model.ReferralInfo

/** The notice banners; a fetch without refresh answers from the last list fetched, if any. */
class NoticeRepository(private val api: ApiService) {
    /**
     * Volatile, so a list saved by one coroutine's thread is seen by reads on another.
     */
    @Volatile private var cached: NoticeList? = null

    suspend fun fetchNotices(showRefresh: Boolean): NoticeResult {
        // Without refresh, a cached list is returned with no network call; before the first
        // success there is nothing cached, so it fetches anyway.
        if (!showRefresh) cached?.let { return NoticeResult.Success(it) }
        // Only a success replaces the cache; an error returns Failure and leaves the last good
        // list in place for later calls without refresh.
        return when (val result = apiCall { api.getNotices() }) {
            is ApiResult.Success -> NoticeResult.Success(result.data.also { cached = it })
            is ApiResult.Error -> NoticeResult.Failure(result.message)
        }
    }
}

/** The notifications sent to the app's users. */
class NotificationRepository(private val api: ApiService) {
    suspend fun notifications(): ApiResult<List<AppNotification>> = apiCall { api.getNotifications() }
}

/** The user's referral code and referred users. */
class ReferralRepository(private val api: ApiService) {
    suspend fun referral(): ApiResult<ReferralInfo> = apiCall { api.getReferral() }
}
