package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel

/**
 * The checkout of the current cart as the checkout service computes it. Amounts are in cents.
 * totalNorvilio is the total when paying with the store's card; totalTmp is the total before the
 * shipping is chosen.
 */
@Keep
data class Checkout(
    val subtTotal: Float,
    val shippingCost: Float,
    val totalTmp: Float,
    val totalNorvilio: Float,
    val totalCouponDiscount: Float?,
    val discounts: CheckoutDiscounts,
    val discountByItem: CheckoutDiscountByItem?,
    val slas: ArrayList<SlaWindowsModel>,
    val selectedSla: String?,
    val partialCharge: CheckoutPartialCharge?,
    val marketingData: CheckoutMarketingData
)
