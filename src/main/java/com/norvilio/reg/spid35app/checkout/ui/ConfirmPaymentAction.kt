package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.l1_2
import app.checkout.intent.CheckoutIntent
import model.OrderRequest

internal class ConfirmPaymentAction(
    private val onIntent: (CheckoutIntent) -> Unit,
    private val order: OrderRequest?,
    private val checkedState: l1_2<Boolean>,
    private val visibleState: l1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The checked flag is cleared first, whichever intent is sent.
        writeChecked(checkedState, false)
        if (readVisible(visibleState)) {
            // When order is null, the intent carries a null id.
            onIntent(CheckoutIntent.GetCheckout(order?.getId()))
        } else {
            onIntent(CheckoutIntent.EmptyIntentM)
        }
    }
}
