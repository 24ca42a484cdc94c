package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Writes whatever value it receives into flagState.
 */
internal class FlagSetterAction(
    private val flagState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flagState.value = value
    }
}
