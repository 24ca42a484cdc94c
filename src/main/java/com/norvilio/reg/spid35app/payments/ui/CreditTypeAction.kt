/*
 * Callable that reports the credit payment type by passing PaymentMethodType.CREDIT's string value
 * to the supplied selection callback.
 */
package com.norvilio.reg.spid35app.payments.ui

import paymentmethod.PaymentMethodType

class CreditTypeAction(private val onSelected: (String) -> Unit) : () -> Unit {
    override fun invoke() = selectCredit()

    private fun selectCredit() {
        onSelected(PaymentMethodType.CREDIT.value)
    }
}
