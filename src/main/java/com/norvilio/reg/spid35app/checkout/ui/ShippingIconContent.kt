/*
 * Composable box content that shows an order's label aligned vertically by passing a
 * ShippingLabelContent, built from the same order, to AlignVertically.
 */
package com.norvilio.reg.spid35app.checkout.ui

import a0.c_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import model.OrderRequest

internal class ShippingIconContent(
    private val order: OrderRequest,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skipping happens only when the masked flags equal 16 and the composer allows it, before
        // any trace starts.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1502740513, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1223)")
        }
        // The key 1722202021 passed with ShippingLabelContent is the same number that class passes
        // to traceEventStart.
        AlignVertically(
            c_2.b(composer, 1722202021, true, ShippingLabelContent(order)),
            composer,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
