/*
 * Composable wrapper that shows a bottom sheet dialog with the given title and description, and
 * sends the balancer-dismissed event when the sheet is dismissed.
 */
package com.norvilio.reg.spid35app.cart.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidBottomSheetDialog

class BalancerCodeMessageContent(
    private val title: String,
    private val description: String,
    private val fragment: CartFragment
) {
    @Composable
    operator fun invoke() {
        SpidBottomSheetDialog(
            title = title,
            description = description,
            onDismissRequest = BalancerDismissAction(fragment)
        )
    }
}
