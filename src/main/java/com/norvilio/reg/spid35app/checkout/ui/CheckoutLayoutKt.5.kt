package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norvilio.reg.spid35app.domain.model.checkout.Checkout

import delivery.DeliveryInfo
import pricing.PriceFormatter
import res.StringRes

/** Formats a coupon discount as a negative price, or an empty string when there is no discount. */
@Composable
fun checkForZeroCoupon(discount: Float): String =
    if (discount == 0f) "" else "-" + PriceFormatter().format(discount, stringResource(StringRes.country_iso))

/** Formats the amount still missing to reach [minimumAmount], or an empty string when it is already reached. */
@Composable
fun getAmountNeededForPurchase(
    minimumAmount: Float,
    checkout: Checkout,
    deliveryOption: DeliveryInfo?,
): String {
    // Negative when the subtotal exceeds the minimum; e.g. minimum 100 and subtotal 80 leave 20 to
    // format.
    val missing = minimumAmount - getOrderSubtotal(checkout, deliveryOption)
    // Strict comparison, so a subtotal exactly at the minimum also returns an empty string.
    return if (missing > 0f) PriceFormatter().format(missing, stringResource(StringRes.country_iso)) else ""
}
