package com.dorvatec.sattamatka.ui.screens.dashboard

import kotlinx.serialization.Serializable

/** A titled group of markets on the dashboard (betting open, betting closed). */
@Serializable
data class MarketSection(val title: String, val markets: List<SectionMarket> = emptyList())

/** A market as the dashboard lists it. */
@Serializable
data class SectionMarket(val id: Long, val name: String, val openTime: String = "", val closeTime: String = "", val isOpen: Boolean = false)

/** Today's result of a market, as far as it is declared ("137-1*-***"). */
@Serializable
data class GameResult(val marketId: Long, val marketName: String = "", val result: String = "")

/** One banner of the dashboard's slider. */
@Serializable
data class SliderItem(val id: Long, val title: String = "")

/** The signed-in user and what the app offers them: game verticals, a how-to-play page, a share text. */
@Serializable
data class UserProfile(
    val name: String = "",
    val mobile: String = "",
    val gameVerticals: Boolean = false,
    val howToPlayUrl: String? = null,
    val shareText: String = "",
)
