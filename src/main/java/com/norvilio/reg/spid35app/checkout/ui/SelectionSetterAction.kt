package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.l1_2

/**
 * Stores the chosen action in selectionState through writeSelection.
 */
internal class SelectionSetterAction(
    private val selectionState: l1_2<CodeAction?>,
) : (CodeAction) -> Unit {
    override fun invoke(action: CodeAction) {
        writeSelection(selectionState, action)
    }
}
