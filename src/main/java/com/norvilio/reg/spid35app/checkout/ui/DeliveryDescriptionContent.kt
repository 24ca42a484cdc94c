/*
 * Composable block that draws a delivery's description as a bold title in the size returned by
 * dimen12Sp; DeliveryRowContent places it after the separator.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import model.DeliveryInfo

internal class DeliveryDescriptionContent(
    private val deliveryInfo: DeliveryInfo,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // The early return comes before traceEventStart, so a skipped pass never opens a trace
        // section that it would then have to close.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-162813883, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1149)")
        }
        // The description is read from deliveryInfo on every pass that is not skipped, so each
        // such pass shows its current value.
        boldTitle(
            deliveryInfo.getDescription(),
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
