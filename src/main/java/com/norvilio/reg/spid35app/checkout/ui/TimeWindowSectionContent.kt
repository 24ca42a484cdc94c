/*
 * Places a time-window body in a horizontally aligned container by wrapping a TimeWindowContent,
 * built from the same captured values, in a composableLambda and handing it to alignHorizontally.
 * The key given to composableLambda equals the trace key that TimeWindowContent uses. The flags
 * pass through unchanged, so the inner renderer does its own bit rearranging.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.alignHorizontally
import kotlin.jvm.functions.Function3

internal class TimeWindowSectionContent(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val from: String,
    private val to: String,
    private val cTime: Int,
    private val flags: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        // Uses the same skip test as the other renderers: changed and 81 must equal 16 while the
        // composer is skipping.
        if (changed and 81 == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -488998171,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.ItemTimeWindow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:396)"
            )
            // The changed argument to alignHorizontally is the fixed value 6 and is not derived
            // from this call's changed mask.
            alignHorizontally(
                composable = composableLambda(
                    composer, -1120715919,
                    true, TimeWindowContent(
                        selected = selected,
                        enabled = enabled,
                        from = from,
                        to = to,
                        cTime = cTime,
                        flags = flags
                    )
                ),
                composer = composer,
                changed = 6
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
