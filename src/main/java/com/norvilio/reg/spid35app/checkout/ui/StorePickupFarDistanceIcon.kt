/*
 * Draws one store entry inside a box, using the item's name and address with a fixed "2.4km"
 * distance text. It skips its body when the change flags and the composer allow skipping.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class StorePickupFarDistanceIcon constructor(
    private val item: ItemAddress,
) : Function3<BoxScope, Composer, Int, Unit> {
	override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
		if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1680079211, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.StorePickupView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1835)")
            }
            // The distance text is always the literal "2.4km", and the flag passed is always
            // false, whatever the item.
            itemStoreAddress(item.name, item.address, null as String?, "2.4km", false, composer, 27648, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
	}
}
