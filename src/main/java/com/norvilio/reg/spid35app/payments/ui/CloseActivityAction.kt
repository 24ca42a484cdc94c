/*
 * Callable close handler that clears the activity's state first and then finishes the activity.
 */
package com.norvilio.reg.spid35app.payments.ui

class CloseActivityAction(private val activity: PaymentsActivity) : () -> Unit {
    override fun invoke() = dismissAndFinish()

    private fun dismissAndFinish() {
        activity.clearState()
        activity.finish()
    }
}
