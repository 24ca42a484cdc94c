package com.norvilio.reg.spid35app.checkout.ui

import app.checkout.intent.CheckoutIntent

/**
 * Forwards code and isDelete unchanged, nulls included, as a ValidateCuponCode intent.
 */
internal class ValidateCouponAction(
    private val onIntent: (CheckoutIntent) -> Unit,
) : (String?, Boolean?) -> Unit {
    override fun invoke(code: String?, isDelete: Boolean?) {
        onIntent(CheckoutIntent.ValidateCuponCode(code, isDelete))
    }
}
