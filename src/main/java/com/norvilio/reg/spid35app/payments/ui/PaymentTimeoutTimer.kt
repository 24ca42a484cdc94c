/*
 * A one-second CountDownTimer with an empty tick, which decides on finish whether to send AddCard
 * to the view model or open the iframe.
 */
package com.norvilio.reg.spid35app.payments.ui

import actions.PaymentAction
import android.os.CountDownTimer
import paymentmethod.PaymentMethodType

internal class PaymentTimeoutTimer(private val activity: PaymentsActivity) : CountDownTimer(1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    /**
     * && binds before ||, so a Norvilio card always sends AddCard, and otherwise only non-debit,
     * non-prepaid types do.
     */
    override fun onFinish() {
        // Debit and prepaid cards that are not Norvilio cards go through the iframe instead.
        if (!activity.paymentType().equals(PaymentMethodType.DEBIT.value) &&
            !activity.paymentType().equals(PaymentMethodType.PREPAID.value) ||
            activity.isNorvilioCard()
        ) {
            activity.viewModel.onAction(PaymentAction.AddCard(activity.cardType(), activity.cardNumber()))
        } else {
            activity.openIframe(true)
        }
    }
}
