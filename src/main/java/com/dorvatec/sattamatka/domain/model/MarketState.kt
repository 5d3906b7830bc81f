package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.Serializable

/**
 * A market with its IST open and close times; [isOpen] is true until the close time, and [result]
 * is today's "open panna-jodi-close panna", with stars for what is not declared yet.
 */
@Serializable
data class MarketState(
    val id: Long,
    val name: String,
    val openTime: String,
    val closeTime: String,
    val isOpen: Boolean = false,
    val result: String = "***-**-***",
    val type: String = "MAIN",
)

/** A winning bet of the user, as listed in the win history. */
@Serializable
data class WinRecord(
    val betId: Long,
    val marketId: Long,
    val marketName: String,
    val gameType: String,
    val session: String = "",
    val number: String,
    val amount: Double,
    val winAmount: Double,
    val placedAt: String = "",
)
