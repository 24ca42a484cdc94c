/*
 * Wraps action as a plain function; each invoke runs it once.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal class ClickHandler(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
