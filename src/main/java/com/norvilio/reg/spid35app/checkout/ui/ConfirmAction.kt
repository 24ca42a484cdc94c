/*
 * A no-argument action that simply calls onConfirm each time it is invoked.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class ConfirmAction constructor(
    private val onConfirm: () -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onConfirm()
	}
}
