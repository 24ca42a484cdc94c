package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import delivery.DeliveryInfo
import app.checkout.intent.CheckoutIntent

/**
 * Closes first, then sends the pickup-person intent, then updates isPickupPersonVisible.
 */
internal class AddressSelectionCallback constructor(
    private val onClose: () -> Unit,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val deliveryState: MutableState<DeliveryInfo>,
    private val isPickupPersonVisible: MutableState<Boolean>,
) : Function1<PickupPersonForm, Unit> {
	override fun invoke(it: PickupPersonForm) {
		onClose()
        // The delivery window is read when the callback is invoked, so the latest state value is
        // sent rather than the value at construction.
        onIntent(CheckoutIntent.AddDeliveryPickupPersonUiIntent(deliveryState.value, it))
        // isPickupPersonVisible is set when someone other than the user picks up.
        isPickupPersonVisible.value = !it.selfPickup
	}
}
