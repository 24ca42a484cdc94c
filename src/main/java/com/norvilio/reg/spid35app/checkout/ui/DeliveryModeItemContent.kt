/*
 * Renders one delivery-day entry of a list. The untyped item is cast to DeliveryWindow and handed
 * to itemDeliverday, together with whether the shared state marks that window as selected. A tap
 * runs a SelectDeliveryModeAction bound to the same item and state, so display and selection read
 * and write one MutableState<DeliveryInfo>.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import delivery.DeliveryInfo
import delivery.DeliveryWindow
import kotlin.jvm.functions.Function3

internal class DeliveryModeItemContent(
    private val selected: Boolean,
    private val flags: Int,
    private val state: MutableState<DeliveryInfo>
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(source: Any, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            1382915248,
            changed,
            -1,
            "com.norvilio.reg.spid35app.checkout.ui.DeliveryMode.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:195)"
        )
        // This cast throws ClassCastException if the list holds anything other than DeliveryWindow
        // values.
        val item = source as DeliveryWindow
        // There is no skip check here, so itemDeliverday is called on every invocation. Only the
        // flags bits within 7168 are forwarded: flags = 5000 gives 4096.
        itemDeliverday(
            date = item.date,
            dayOfTheWeek = item.dayOfTheWeek,
            window = state.getDates().isWindowSelected(item),
            selected = selected,
            onSelected = SelectDeliveryModeAction(item, state),
            composer = composer,
            changed = flags and 7168
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
