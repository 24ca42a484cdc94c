/*
 * Draws one store entry inside a box, using the item's name and address, a fixed "2km" distance
 * text and the isFar flag given at construction. It skips its body when the change flags and the
 * composer allow skipping.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class StorePickupDistanceIcon constructor(
    private val item: ItemAddress,
    private val isFar: Boolean,
) : Function3<BoxScope, Composer, Int, Unit> {
	override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
		// The box scope is never read, so skipping depends only on the flags and the composer
		// state.
		if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(972033580, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.StorePickupView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1816)")
            }
            // null is passed for the third text argument, and the distance is always the literal
            // "2km", whatever the item.
            itemStoreAddress(item.name, item.address, null as String?, "2km", isFar, composer, 3072, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
	}
}
