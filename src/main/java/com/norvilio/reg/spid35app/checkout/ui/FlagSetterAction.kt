package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.l1_2

/**
 * Writes whatever value it receives into flagState through setFlagState.
 */
internal class FlagSetterAction(
    private val flagState: l1_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setFlagState(flagState, value)
    }
}
