/*
 * Non-inclusive popUpTo: a stack of init, payment, paymentNewCard becomes init, payment, and then
 * the new destination is pushed.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.PopUpToBuilder

object PopUpToPaymentOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }
}
