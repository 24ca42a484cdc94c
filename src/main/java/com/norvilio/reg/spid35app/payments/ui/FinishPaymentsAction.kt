/*
 * A callable that finishes the PaymentsActivity it was built with.
 */
package com.norvilio.reg.spid35app.payments.ui

class FinishPaymentsAction(
    private val activity: PaymentsActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
