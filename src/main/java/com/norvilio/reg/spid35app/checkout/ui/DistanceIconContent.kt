/*
 * Composable content with an i_2 receiver that shows a store entry for one ItemAddress through
 * itemStoreAddress, passing the item's name and address. The item is held in a private field, so
 * each instance is bound to one address.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class DistanceIconContent(private val item: ItemAddress) :
    Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1875024860, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.StorePickupView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1879)")
            }
            // The distance passed is the literal "2km" for every item; nothing here derives it
            // from item.
            itemStoreAddress(
                item.name,
                item.address,
                null,
                "2km",
                false,
                composer,
                0x6c00,
                0x4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
