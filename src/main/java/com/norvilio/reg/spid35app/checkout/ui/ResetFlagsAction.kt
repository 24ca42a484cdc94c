/*
 * Callback that sets two shared flags to false on every call, whatever their current values, so a
 * second call changes nothing more.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Clears isDeliverySaved and then isCheckoutLoaded.
 */
internal class ResetFlagsAction(
    private val isDeliverySaved: MutableState<Boolean>,
    private val isCheckoutLoaded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDeliverySaved.value = false
        isCheckoutLoaded.value = false
    }
}
