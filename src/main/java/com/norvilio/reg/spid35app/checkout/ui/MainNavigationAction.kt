/*
 * Navigation options that pop the back stack up to the "main" route while keeping "main" itself.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.NavOptionsBuilder

internal object MainNavigationAction : Function1<NavOptionsBuilder, Unit> {
	override fun invoke(navigate: NavOptionsBuilder) {
		navigate.popUpTo("main", PopUpToExclusiveAction)
	}
}
