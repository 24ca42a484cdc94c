/*
 * Callback that chooses which of two load intents to send, based on the arePaymentsLoaded flag.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.checkout.intent.CheckoutIntent
import model.OrderRequest

internal class ConfirmPaymentAction(
    private val onIntent: (CheckoutIntent) -> Unit,
    private val order: OrderRequest?,
    private val isCheckoutLoaded: MutableState<Boolean>,
    private val arePaymentsLoaded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // isCheckoutLoaded is cleared first, whichever intent is sent.
        isCheckoutLoaded.value = false
        if (arePaymentsLoaded.value) {
            // A null order still sends GetCheckout, with a null id, through the safe call.
            onIntent(CheckoutIntent.GetCheckout(order?.getId()))
        } else {
            onIntent(CheckoutIntent.GetCardsUiIntent)
        }
    }
}
