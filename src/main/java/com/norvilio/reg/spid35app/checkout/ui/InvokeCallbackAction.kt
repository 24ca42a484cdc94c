/*
 * Each invoke calls the stored no-argument callback once and does nothing else.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
