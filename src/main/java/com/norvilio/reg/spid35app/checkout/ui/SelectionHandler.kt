package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.checkout.intent.CheckoutIntent
import delivery.DeliveryInfo

/**
 * Handles a chosen delivery option for the pickup person form.
 */
internal class SelectionHandler(
    private val showLoadingDialog: () -> Unit,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val todayLabel: String,
    private val weekdayNames: Array<String>,
    private val pickupState: MutableState<PickupPersonForm>
) : (DeliveryInfo) -> Unit {
    override fun invoke(it: DeliveryInfo) {
        // The loading dialog shows before the intent is sent. pickupState is read at invocation, so the
        // intent carries the form's latest value.
        showLoadingDialog()
        onIntent(
            CheckoutIntent.AddDeliveryUiIntent(
                it,
                pickupState.value,
                it.deliveryValue(),
                todayLabel,
                weekdayNames
            )
        )
    }
}
