/*
 * Callable selection handler that stores the chosen type on the activity and clears its payment
 * fields. It then sends a Selected event carrying the type and the sheetVisible value read at call
 * time.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState

import event.PaymentsEvent

class PaymentTypeSelectedHandler(
    private val activity: PaymentsActivity,
    private val sheetVisible: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(type: String) = onPaymentTypeSelected(type)

    private fun onPaymentTypeSelected(type: String) {
        activity.paymentType = type
        activity.clearPaymentFields()
        activity.viewModel.onEvent(
            PaymentsEvent.TypeSelection.Selected(
                type = type,
                showSheet = sheetVisible.value
            )
        )
    }
}
