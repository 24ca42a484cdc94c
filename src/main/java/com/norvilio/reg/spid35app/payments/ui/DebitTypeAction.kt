/*
 * Callable that reports the debit payment type by passing PaymentMethodType.DEBIT's string value
 * to the supplied selection callback.
 */
package com.norvilio.reg.spid35app.payments.ui

import paymentmethod.PaymentMethodType

class DebitTypeAction(private val onSelected: (String) -> Unit) : () -> Unit {
    override fun invoke() = selectDebit()

    private fun selectDebit() {
        onSelected(PaymentMethodType.DEBIT.value)
    }
}
