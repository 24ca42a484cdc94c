/*
 * A no-argument action that simply calls onAction each time it is invoked.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class CloseAction constructor(
    private val onAction: () -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onAction()
	}
}
