/*
 * A dismiss handler that does nothing; one shared object serves every caller.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal object EmptyDismissAction : Function0<Unit> {
	override fun invoke() {}
}
