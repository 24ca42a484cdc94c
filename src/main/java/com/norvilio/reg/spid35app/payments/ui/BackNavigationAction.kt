/*
 * Callable back handler that pops the navigation back stack when the activity reports an earlier
 * screen, and otherwise finishes the activity.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavController

class BackNavigationAction(private val activity: PaymentsActivity, private val navController: NavController) : () -> Unit {
    override fun invoke() = handleBack()

    private fun handleBack() {
        if (activity.hasPreviousScreen()) {
            activity.popBackStack(navController)
        } else {
            activity.finish()
        }
    }
}
