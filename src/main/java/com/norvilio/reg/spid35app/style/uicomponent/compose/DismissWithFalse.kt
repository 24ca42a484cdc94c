/*
 * Wraps a Boolean callback as a no-argument action that always passes false to it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal class DismissWithFalse(
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke(): Unit =
        onDismiss()

    private fun onDismiss() =
        callback(false)
}
