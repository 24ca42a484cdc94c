/*
 * When invoked, writes the item's name into the shared text state and then clears focus through
 * the given FocusManager.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnApplyAction(
    private val item: ItemAddress,
    private val focusManager: FocusManager,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        text.value = item.name
        focusManager.clearFocus()
    }
}
