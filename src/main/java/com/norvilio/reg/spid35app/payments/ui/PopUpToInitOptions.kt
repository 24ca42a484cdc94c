/*
 * Keeps the popUpTo target itself on the stack, so only the entries above it are popped.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.PopUpToBuilder

object PopUpToInitOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }
}
