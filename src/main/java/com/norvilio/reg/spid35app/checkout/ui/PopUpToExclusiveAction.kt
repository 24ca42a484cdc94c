/*
 * Sets inclusive to false, so popping stops at the target destination and keeps it.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToExclusiveAction : Function1<PopUpToBuilder, Unit> {
	override fun invoke(builder: PopUpToBuilder) {
		builder.inclusive = false
	}
}
