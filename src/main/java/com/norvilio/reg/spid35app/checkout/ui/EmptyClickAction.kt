/*
 * A click handler that does nothing; one shared object serves every caller.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal object EmptyClickAction : Function0<Unit> {
	override fun invoke() {}
}
