package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

/**
 * Sets inclusive on each builder passed in and keeps no state, so it can be reused.
 */
private val PopUpToInclusive: ((PopUpToBuilder) -> Unit) = { it: PopUpToBuilder ->
    it.inclusive = true
}
