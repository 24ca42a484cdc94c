package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.v0_2

import events.PaymentsEvent

class PaymentTypeSelectedHandler(
    private val activity: PaymentsActivity,
    private val sheetVisible: v0_2<Boolean>
) : (String) -> Unit {

    override fun invoke(type: String) = onPaymentTypeSelected(type)

    /**
     * Stores the type and clears old fields before dispatching. showSheet takes the flag's value
     * at this moment.
     */
    private fun onPaymentTypeSelected(type: String) {
        activity.paymentType = type
        activity.clearPaymentFields()
        activity.viewModel.dispatch(
            PaymentsEvent.TypeSelection.Selected(
                type = type,
                showSheet = PaymentTypeScreen.sheetVisible(sheetVisible)
            )
        )
    }
}
