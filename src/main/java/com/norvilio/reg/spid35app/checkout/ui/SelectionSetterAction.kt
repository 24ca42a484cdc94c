/*
 * Callback built by CheckoutContentSection for CouponComponent; each call replaces the previous
 * selection, so the last call wins.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Stores the chosen action in selectionState.
 */
internal class SelectionSetterAction(
    private val selectionState: MutableState<CodeAction>,
) : (CodeAction) -> Unit {
    override fun invoke(action: CodeAction) {
        selectionState.value = action
    }
}
