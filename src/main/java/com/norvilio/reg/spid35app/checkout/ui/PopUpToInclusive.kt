package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.d0_2

/**
 * Calls c(true) on each builder passed in and keeps no state, so it can be reused.
 */
private val PopUpToInclusive: ((d0_2) -> Unit) = { it: d0_2 ->
    it.c(true)
}
