/*
 * Pairs a mutable list of per-item details with a separately stored Float total.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CheckoutDiscountByItem(
    val details: ArrayList<CheckoutDetailsByItem>,
    val total: Float
)
