package com.dorvatec.sattamatka.data.remote.dto

import kotlinx.serialization.Serializable

/** A PayU order the server created; [status] stays UNPAID until the gateway confirms it. */
@Serializable
data class PayUCreateOrderResponse(
    val orderId: String,
    val amount: Double,
    val key: String = "",
    val hash: String = "",
    val status: String = "UNPAID",
)

/** A Razorpay order the server created; [status] stays UNPAID until the gateway confirms it. */
@Serializable
data class RazorpayCreateOrderResponse(
    val orderId: String,
    val amount: Double,
    val keyId: String = "",
    val currency: String = "INR",
    val status: String = "UNPAID",
)
