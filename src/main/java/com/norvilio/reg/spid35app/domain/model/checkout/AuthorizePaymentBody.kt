package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * Authorizes the payment of an order group.
 */
@Keep
data class AuthorizePaymentBody(
    val orderGroup: String,
    val paymentMethod: String?,
    val cardId: String?
)
