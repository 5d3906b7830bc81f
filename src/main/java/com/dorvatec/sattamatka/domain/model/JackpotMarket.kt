package com.dorvatec.sattamatka.domain.model

/** A jackpot market as the bid callback reads it (minimal; the jackpot slice owns the full one). */
data class JackpotMarket(val marketId: Long?, val displayName: String?, val isBettingOpen: Boolean)
