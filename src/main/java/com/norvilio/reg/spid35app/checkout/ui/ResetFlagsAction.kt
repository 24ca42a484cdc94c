package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.l1_2

/**
 * Clears the expanded flag and then the checked flag.
 */
internal class ResetFlagsAction(
    private val expandedState: l1_2<Boolean>,
    private val checkedState: l1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeExpanded(expandedState, false)
        writeChecked(checkedState, false)
    }
}
