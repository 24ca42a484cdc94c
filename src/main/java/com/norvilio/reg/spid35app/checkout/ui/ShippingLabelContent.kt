/*
 * Composable box content that draws order.getLabel() as a bold title in the size from dimen12Sp,
 * the same style DeliveryDescriptionContent uses for descriptions.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import model.OrderRequest

internal class ShippingLabelContent(
    private val order: OrderRequest,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // A skipped pass returns before any trace call, so the trace start and end calls stay
        // paired.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1722202021, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1224)")
        }
        // The constructor takes a non-null OrderRequest, so getLabel() is called without a null
        // check on each pass that runs.
        boldTitle(
            order.getLabel(),
            null,
            null,
            0L,
            dimen12Sp(composer, 0),
            null,
            0,
            0,
            0,
            composer,
            0,
            494,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
