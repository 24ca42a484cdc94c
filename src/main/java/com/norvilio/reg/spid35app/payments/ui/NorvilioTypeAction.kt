/*
 * Callable that records the NORVILIO payment type on the activity and then sends a
 * NorvilioSelected event to its view model, with no callback in between.
 */
package com.norvilio.reg.spid35app.payments.ui

import event.PaymentsEvent
import paymentmethod.PaymentMethodType

class NorvilioTypeAction(private val activity: PaymentsActivity) : () -> Unit {
    override fun invoke() = selectNorvilio()

    private fun selectNorvilio() {
        activity.paymentType = PaymentMethodType.NORVILIO.value
        activity.viewModel.onEvent(PaymentsEvent.NorvilioSelected)
    }
}
