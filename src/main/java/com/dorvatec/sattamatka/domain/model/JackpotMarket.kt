package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A jackpot market of today; the server says whether it still takes bets and, once closed, its result. */
@Serializable
data class JackpotMarket(
    @SerialName("id") val marketId: Long,
    @SerialName("name") val displayName: String,
    val openTime: String = "",
    val closeTime: String = "",
    @SerialName("isOpen") val isBettingOpen: Boolean = false,
    val result: String? = null,
)
