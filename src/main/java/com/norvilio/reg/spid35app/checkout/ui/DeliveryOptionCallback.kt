package com.norvilio.reg.spid35app.checkout.ui

import app.checkout.intent.CheckoutIntent

/**
 * Sends CheckoutIntent.GetAddressLocal on every call; it takes no input.
 */
internal class DeliveryOptionCallback constructor(
    private val onIntent: (CheckoutIntent) -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onIntent(CheckoutIntent.GetAddressLocal)
	}
}
