/*
 * Holds CheckoutDetails entries and a total, which the class never recomputes from them.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CheckoutDiscounts(
    val details: ArrayList<CheckoutDetails>,
    val total: Float
)
