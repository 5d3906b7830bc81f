/*
 * Declares the JSON shapes of the starline endpoints, decoded by kotlinx.serialization. Defaults
 * fill missing fields, and SerialName maps the server's names onto the property names used in
 * code.
 */
package com.dorvatec.sattamatka.data.starline.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of today's starline slots; the server decides whether it is still open for bets. */
@Serializable
data class StarlineTimeSlotResponse(
    @SerialName("id") val actualId: Long,
    val slotTime: String,
    val isOpen: Boolean = false,
)

/**
 * Only a second name for the same type, so the two names are interchangeable.
 */
typealias StarlineSlot = StarlineTimeSlotResponse

/** The multiplier paid on a win of one bet type. */
@Serializable
data class StarlinePayout(val betType: String, @SerialName("multiplier") val actualMultiplier: Double)

/** A declared result of one of today's slots. */
@Serializable
data class StarlineResult(val slotTime: String, val result: String)

/**
 * Missing fields decode as zero, so an empty JSON object yields no bets and no amount.
 */
@Serializable
data class StarlineUserStats(val totalBets: Int = 0, val totalAmount: Double = 0.0)

/**
 * The JSON field names of the bet sent to the server come from these property names.
 */
@Serializable
data class StarlineBetRequest(val slotId: Long, val betType: String, val number: String, val amount: Double)

/** One starline bet of the user, as placed and as listed in the history. */
@Serializable
data class StarlineBetHistoryItem(
    val id: Long,
    val slotTime: String,
    val betType: String,
    val number: String,
    val amount: Double,
    val status: String,
)

/**
 * The same type as StarlineBetHistoryItem under a second name.
 */
typealias StarlineBet = StarlineBetHistoryItem

/** One page of the bet history; [last] is true on the final page. */
@Serializable
data class StarlineBetPage(val content: List<StarlineBet> = emptyList(), val last: Boolean = true)
