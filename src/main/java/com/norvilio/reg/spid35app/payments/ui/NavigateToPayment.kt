package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

// Pops the back stack up to the "payment" route
object NavigateToPayment : (NavOptionsBuilder) -> Unit {
    /**
     * Used by SuccessNavigationEffect when it opens the success screen.
     */
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("payment", PopUpToPaymentOptions)
    }
}
