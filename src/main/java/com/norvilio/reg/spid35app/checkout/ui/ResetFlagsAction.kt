package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Clears the expanded flag and then the checked flag.
 */
internal class ResetFlagsAction(
    private val expandedState: MutableState<Boolean>,
    private val checkedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        checkedState.value = false
    }
}
