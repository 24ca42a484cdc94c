/*
 * Callback wrapper that runs the held no-argument callback on each invoke.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class InvokeActionCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
