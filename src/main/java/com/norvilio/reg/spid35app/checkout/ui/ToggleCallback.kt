/*
 * Calls onDismiss when invoked with true and does nothing for false.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class ToggleCallback(
    private val onDismiss: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            onDismiss()
        }
    }
}
