package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The coupon code to validate on the checkout.
 */
@Keep
data class CuponBody(
    val coupon: String
)
