/*
 * Holds one immutable snapshot of the starline screen: load and error flags, slots split into open
 * and closed plus the full list, today's results, payouts, user stats, server time and wallet
 * balance.
 */
package app.starline

import com.dorvatec.sattamatka.data.starline.dto.StarlinePayout
import com.dorvatec.sattamatka.data.starline.dto.StarlineResult
import com.dorvatec.sattamatka.data.starline.dto.StarlineSlot
import com.dorvatec.sattamatka.data.starline.dto.StarlineUserStats

/**
 * The defaults start in loading, with empty lists and a zero balance.
 */
data class StarlineUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val openSlots: List<StarlineSlot> = emptyList(),
    val closedSlots: List<StarlineSlot> = emptyList(),
    val todayResults: List<StarlineResult> = emptyList(),
    val userStats: StarlineUserStats? = null,
    val serverTimeIST: String? = null,
    val allSlots: List<StarlineSlot> = emptyList(),
    val payouts: List<StarlinePayout> = emptyList(),
    val walletBalance: Double = 0.0
)
