package com.dorvatec.sattamatka.data.remote.dto

import kotlinx.serialization.Serializable

/** A game type of a market; [route] and [code] name the bet screen that plays it. */
@Serializable
data class GameTypeDto(val id: Long, val name: String, val code: String, val route: String = "game_type_bid")

/** One declared day of a market's chart: open and close panna and their jodi. */
@Serializable
data class ChartEntry(val date: String, val open: String, val close: String, val jodi: String)

/** One bet of the user with its settled status (PENDING, WON or LOST). */
@Serializable
data class BidHistoryItem(
    val id: Long,
    val marketId: Long,
    val marketName: String,
    val gameType: String,
    val session: String = "",
    val number: String,
    val amount: Double,
    val status: String,
    val winAmount: Double = 0.0,
    val placedAt: String = "",
)

/** One page of a history; [last] is true on the final page. */
@Serializable
data class HistoryPage<T>(val content: List<T> = emptyList(), val last: Boolean = true)
