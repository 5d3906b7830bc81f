/*
 * Declares the serializable shapes of several server answers (notices, notifications, passbook
 * pages, referrals and support info) for kotlinx.serialization to decode. Defaults on most fields
 * let a payload that leaves them out still decode. NoticeResult wraps a notice fetch, so callers
 * branch on Success or Failure instead of catching errors.
 */
package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.Serializable

/** The notice banners, the server's time and how many of them the user has not seen yet. */
@Serializable
data class NoticeList(val serverTime: String = "", val notices: List<Notice> = emptyList(), val count: Int = 0)

/** The outcome of a notice fetch: the list, or the message to show. */
sealed class NoticeResult {
    /**
     * Holds the decoded list, whose notices may still be empty.
     */
    data class Success(val list: NoticeList) : NoticeResult()
    data class Failure(val message: String) : NoticeResult()
}

/** One notification sent to the app's users. */
@Serializable
data class AppNotification(val id: Long, val title: String, val message: String, val createdAt: String = "")

/** One page of the passbook, newest first. */
@Serializable
data class PassbookPage(val content: List<PassbookEntry>, val last: Boolean)

/** A user who signed up with the referral code (mobile masked). */
@Serializable
data class ReferredUser(val name: String, val mobile: String)

/** The user's referral code, its share text and the users referred with it. */
@Serializable
data class ReferralInfo(val code: String, val bonusPercent: Double = 0.0, val shareText: String = "", val users: List<ReferredUser> = emptyList())

/** The game rules and the support contacts. */
@Serializable
data class SupportInfo(val rules: List<String> = emptyList(), val contacts: Map<String, String> = emptyMap())
