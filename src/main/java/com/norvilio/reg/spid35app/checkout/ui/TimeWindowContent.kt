/*
 * Draws the body of one time-window option by passing its captured selection, enabled state,
 * from/to strings and cTime to timeWindowsContent. Before the call, it rearranges the bit fields
 * of the captured flags into the layout that timeWindowsContent takes. All of this work is skipped
 * when the incoming changed mask and the composer allow it.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.timeWindowsContent
import kotlin.jvm.functions.Function3

internal class TimeWindowContent(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val from: String,
    private val to: String,
    private val cTime: Int,
    private val flags: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        if (changed and 81 == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -1120715919,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.ItemTimeWindow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:397)"
            )
            // Five slices of flags are combined, each masked after its shift: down by 12 into 14,
            // down by 6 into 112, 896 in place, up by 6 into 7168, and up by 12 into 57344. For
            // flags = 128, only the in-place slice is non-zero, so the result is 128.
            timeWindowsContent(
                selected = selected,
                enabled = enabled,
                daysFrom = from,
                daysUntilTo = to,
                checkoutTime = cTime,
                composer = composer,
                flags = (flags shr 12 and 14) or (flags shr 6 and 112) or
                        (flags and 896) or (flags shl 6 and 7168) or
                        (flags shl 12 and 57344)
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
