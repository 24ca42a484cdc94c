/*
 * Draws the title text of a delivery-day item with boldTitle, choosing text size and color by
 * whether the day is selected. It follows the same pattern as the subtitle renderer, but computes
 * size before color and passes the captured flags masked without a shift. Each composable lookup
 * runs in its own replaceable group, and the whole body is skipped when the changed mask allows
 * it.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.q1_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import kotlin.jvm.functions.Function3

internal class DayTitleContent(
    private val selected: Boolean,
    private val text: String,
    private val flags: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        // Uses the same skip test as the subtitle: changed and 81 must equal 16, and the composer
        // must be skipping.
        if (changed and 81 == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -2011368148,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.ItemDeliverday.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:348)"
            )
            // There is one keyed group per branch, closed by the single end call after the if;
            // selected uses textMedium, and otherwise dimen12Sp is used.
            val textSize = if (selected) {
                composer.startReplaceableGroup(1190461627)
                textMedium(composer, 0)
            } else {
                composer.startReplaceableGroup(1190461645)
                dimen12Sp(composer, 0)
            }
            composer.endReplaceableGroup()
            // Only the unselected branch inside this group reads AppColors.unselectedTextColor
            // from the composer.
            composer.startReplaceableGroup(1190461698)
            val textColor = if (selected) q1_2.b.i() else AppColors.unselectedTextColor(composer, 0)
            composer.endReplaceableGroup()
            // Only the bits of flags within 14 pass through: flags = 39 gives 39 and 14 = 6.
            boldTitle(
                text = text,
                textSize = textSize,
                textColor = textColor,
                composer = composer,
                changed = flags and 14,
                defaults = 486
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
