package app.jackpot

import com.dorvatec.sattamatka.domain.model.JackpotMarket

/** The jackpot markets and the bet form: the entered number and amount and the last message. */
data class JackpotUiState(
    val isLoading: Boolean = true,
    val markets: List<JackpotMarket> = emptyList(),
    val errorMessage: String? = null,
    val number: String = "",
    val amountText: String = "",
    val isPlacing: Boolean = false,
    val successMessage: String? = null,
)

/** The jackpot history: the bets loaded so far and the next page to ask for. */
data class JackpotHistoryUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val bets: List<JackpotBet> = emptyList(),
    val hasMore: Boolean = true,
    val page: Int = 0,
)
