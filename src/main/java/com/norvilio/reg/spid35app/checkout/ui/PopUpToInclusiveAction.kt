/*
 * Sets inclusive to true, so popping removes the target destination as well.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveAction : Function1<PopUpToBuilder, Unit> {
	override fun invoke(builder: PopUpToBuilder) {
		builder.inclusive = true
	}
}
