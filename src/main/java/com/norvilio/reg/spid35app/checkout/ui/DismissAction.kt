/*
 * A no-argument action that simply calls onDismiss each time it is invoked.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class DismissAction constructor(
    private val onDismiss: () -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onDismiss()
	}
}
