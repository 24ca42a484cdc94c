package com.norvilio.reg.spid35app.checkout.ui

import app.checkout.intent.CheckoutIntent

/**
 * Forwards code and online unchanged, nulls included, as a ValidateCuponCode intent.
 */
internal class ValidateCouponAction(
    private val onIntent: (CheckoutIntent) -> Unit,
) : (String?, Boolean?) -> Unit {
    override fun invoke(code: String?, online: Boolean?) {
        onIntent(CheckoutIntent.ValidateCuponCode(code, online))
    }
}
