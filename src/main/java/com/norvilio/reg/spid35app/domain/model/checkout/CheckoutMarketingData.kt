package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The marketing data of the checkout; coupon is the applied coupon code, if any.
 */
@Keep
data class CheckoutMarketingData(
    val coupon: String?
)
