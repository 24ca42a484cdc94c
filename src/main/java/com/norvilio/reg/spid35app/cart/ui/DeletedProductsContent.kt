/*
 * Chooses the bottom sheet shown when products were deleted from the cart. It shows a plain
 * message dialog when the response lists no removed items, or a list of the removed items
 * otherwise. Both sheets close through HideProductsAction.
 */
package com.norvilio.reg.spid35app.cart.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.BottomSheetRemovedItems
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidBottomSheetDialog
import androidx.compose.ui.res.stringResource
import gi.StringRes

class DeletedProductsContent(
    private val response: DeliveryResponse,
    private val fragment: CartFragment
) {
    @Composable
    operator fun invoke() {
        // A null list and an empty list both take this branch; the message gets a trailing period
        // here.
        if (response.removedItems.isNullOrEmpty()) {
            SpidBottomSheetDialog(
                title = stringResource(StringRes.almost_ready_title),
                description = stringResource(StringRes.delete_products_message) + ".",
                buttonText = stringResource(StringRes.understood),
                onDismissRequest = HideProductsAction(fragment)
            )
        } else {
            // Reached only when removedItems was non-empty at the check above; this message has no
            // trailing period.
            BottomSheetRemovedItems(
                removedItems = response.removedItems!!,
                message = stringResource(StringRes.delete_products_message),
                retryAction = HideProductsAction(fragment)
            )
        }
    }
}
