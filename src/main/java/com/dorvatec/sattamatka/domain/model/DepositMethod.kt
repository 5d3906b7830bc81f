package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.Serializable

/**
 * A way to pay in, as the server lists it. [type] is UPI_APP (opens [packageName]), BANK (transfer
 * to the account), COPY_UPI (pay [upiId] by hand) or INSTANT (a gateway order; [gateway] PAYU or
 * RAZORPAY).
 */
@Serializable
data class DepositMethod(
    val id: Long,
    val type: String,
    val displayName: String,
    val packageName: String? = null,
    val upiId: String? = null,
    val bankName: String? = null,
    val accountHolder: String? = null,
    val accountNumber: String? = null,
    val ifscCode: String? = null,
    val gateway: String? = null,
    val autoUpiVerify: Boolean = false,
)
