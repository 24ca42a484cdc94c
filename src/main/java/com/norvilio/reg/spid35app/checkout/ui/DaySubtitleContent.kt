/*
 * Draws the subtitle text of a delivery-day item, choosing font color, text size and font weight
 * by whether the day is selected. Each composable style lookup runs inside its own replaceable
 * group, and each branch uses a distinct key so the composer can tell the two paths apart. The
 * body is skipped entirely when the incoming changed mask and the composer allow it. Otherwise the
 * result goes to normalText with a change mask taken from the captured flags.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.b0_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import kotlin.jvm.functions.Function3

internal class DaySubtitleContent(
    private val selected: Boolean,
    private val text: String,
    private val flags: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        // Skips only when changed masked by 81 equals 16 and the composer reports skipping; for
        // example, changed = 16 with skipping true goes straight to the group end.
        if (changed and 81 == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -754060331,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.ItemDeliverday.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:355)"
            )
            // The color group wraps both branches, so it is ended whichever branch runs;
            // AppColors.unselectedTextColor is only called on the unselected path.
            composer.startReplaceableGroup(1190461960)
            val fontColor = if (selected) q1_2.b.i() else AppColors.unselectedTextColor(composer, 0)
            composer.endReplaceableGroup()
            // Each branch opens a group with its own key before calling its size helper, and the
            // single endReplaceableGroup after the if closes whichever group was opened.
            val textSize = if (selected) {
                composer.startReplaceableGroup(1190462064)
                textMedium(composer, 0)
            } else {
                composer.startReplaceableGroup(1190462082)
                dimen12Sp(composer, 0)
            }
            composer.endReplaceableGroup()
            // The captured flags are shifted before masking: flags = 40 gives 40 shr 3 = 5, and 5
            // and 14 = 4, which is passed as changed.
            normalText(
                text = text,
                fontColor = fontColor,
                textSize = textSize,
                fontWeight = if (selected) b0_2.q.a() else b0_2.q.d(),
                composer = composer,
                changed = flags shr 3 and 14,
                changed1 = 0,
                defaults = 3030
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
