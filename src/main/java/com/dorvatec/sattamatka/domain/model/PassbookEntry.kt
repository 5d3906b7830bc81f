package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.Serializable

/** One movement of the wallet ([amount] < 0 is money out) and the balance after it. */
@Serializable
data class PassbookEntry(
    val transactionId: String,
    val amount: Double,
    val balance: Double,
    val note: String = "",
    val createdAt: String = "",
)
