/*
 * Adapts a Boolean callback by forwarding each value unchanged to onValue.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class BooleanCallback constructor(
    private val onValue: (Boolean) -> Unit,
) : Function1<Boolean, Unit> {
	override fun invoke(it: Boolean) {
		onValue(it)
	}
}
