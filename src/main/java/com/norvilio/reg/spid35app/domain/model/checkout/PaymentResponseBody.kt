package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The answer to a payment: the group of the orders it created.
 */
@Keep
data class PaymentResponseBody(
    val orderGroup: String?
)
