/*
 * Callable that reports the prepaid payment type by passing PaymentMethodType.PREPAID's string
 * value to the supplied selection callback.
 */
package com.norvilio.reg.spid35app.payments.ui

import paymentmethod.PaymentMethodType

class PrepaidTypeAction(private val onSelected: (String) -> Unit) : () -> Unit {
    override fun invoke() = selectPrepaid()

    private fun selectPrepaid() {
        onSelected(PaymentMethodType.PREPAID.value)
    }
}
