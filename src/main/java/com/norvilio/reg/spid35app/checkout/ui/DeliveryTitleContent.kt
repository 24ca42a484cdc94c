/*
 * Composable block that draws the short heading of a delivery option in normal text, chosen by the
 * kind of delivery.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import model.DeliveryInfo
import resources.StringRes

internal class DeliveryTitleContent(
    private val deliveryInfo: DeliveryInfo,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-317326948, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1127)")
        }
        // When the delivery is neither express nor today, the text is the part of the time window
        // before the first hyphen. For example "10:00-12:00" gives "10:00", a window with no
        // hyphen is shown whole, and an empty window gives an empty heading.
        normalText(
            when {
                // Express is checked before today, so a delivery that is both shows the express
                // title.
                deliveryInfo.isExpress() -> s0.i_2.b(StringRes.checkout_express_title, composer, 0)
                deliveryInfo.isToday() -> s0.i_2.b(StringRes.cart_today_delivery, composer, 0)
                else -> deliveryInfo.getTimeWindow().split("-")[0]
            },
            null,
            null,
            0L,
            null,
            0L,
            0,
            0,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            4094,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
