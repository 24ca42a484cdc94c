package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * One discount of the checkout, with its amount in cents.
 */
@Keep
data class CheckoutDetails(
    val id: String,
    val name: String,
    val amount: Float
)
