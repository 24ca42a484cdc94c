package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * A charge held on the card for weighed products: the message to show, where "{{value}}" stands
 * for the amount, and the amount in cents.
 */
@Keep
data class CheckoutPartialCharge(
    val message: String?,
    val value: Float?
)
