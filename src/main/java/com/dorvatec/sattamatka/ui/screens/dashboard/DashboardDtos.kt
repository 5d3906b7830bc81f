package com.dorvatec.sattamatka.ui.screens.dashboard

import kotlinx.serialization.Serializable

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
