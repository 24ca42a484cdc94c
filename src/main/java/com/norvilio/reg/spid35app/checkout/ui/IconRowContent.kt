/*
 * Composable box content that lays out one delivery option as a HeightAlignedRow whose body is a
 * DeliveryRowContent. It forwards the same deliveryInfo down the chain to the title and
 * description blocks.
 */
package com.norvilio.reg.spid35app.checkout.ui

import a0.c_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import model.DeliveryInfo

internal class IconRowContent(
    private val deliveryInfo: DeliveryInfo,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skipping happens only when the masked flags equal 16 and the composer allows it, before
        // any trace call.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-2026347825, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1125)")
        }
        // The key 1884040098 passed with DeliveryRowContent equals the number that class uses for
        // its trace event.
        HeightAlignedRow(
            null,
            c_2.b(composer, 1884040098, true, DeliveryRowContent(deliveryInfo)),
            composer,
            48,
            1,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
