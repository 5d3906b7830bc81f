package com.dorvatec.sattamatka.domain.model

/** A bet in a bet history list, keyed by its id. */
data class BetHistoryItem(val id: Long)
