/*
 * Nav options that pop back to "init" but keep "init" on the stack.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

object NavigateToInit : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("init", PopUpToInitOptions)
    }
}
