package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.s_2

class BackNavigationAction(private val activity: PaymentsActivity, private val navController: s_2) : () -> Unit {
    override fun invoke() = handleBack()

    /**
     * Pops only when a previous screen exists; otherwise the activity is finished.
     */
    private fun handleBack() {
        if (activity.hasPreviousScreen()) {
            activity.popBackStack(navController)
        } else {
            activity.finish()
        }
    }
}
