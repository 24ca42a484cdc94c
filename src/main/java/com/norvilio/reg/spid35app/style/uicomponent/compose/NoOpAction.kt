/*
 * Provides a shared no-argument action whose invocation has no effect.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal object NoOpAction : () -> Unit {

    override fun invoke(): Unit =
        onClick()

    private fun onClick() = Unit
}
