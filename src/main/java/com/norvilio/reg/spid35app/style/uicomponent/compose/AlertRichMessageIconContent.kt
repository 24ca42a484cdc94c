/*
 * Composable lambda that shows an AnnotatedString as clickable text, padded 10 dp on every side.
 * It uses the same skip-or-draw check and optional tracing as the plain message content and
 * forwards part of the captured bits as change flags.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

private class AlertRichMessageIconContent(
    private val text: AnnotatedString,
    private val bits: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(p1: i_2, p2: Composer, p3: Int) {
        var `$composer` = p2
        var `$changed` = p3
        if ((`$changed` and 0x51) == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    254879823, `$changed`, -1,
                    "com.norvilio.reg.spid35app.style.uicomponent.compose.AlertRichMessageIcon.<anonymous>.<anonymous>.<anonymous> (AlertMessages.kt:100)"
                )
            }
            // RichIconClickAction is the click handler, and ClickableText passes it the character
            // offset under the tap.
            ClickableText(
                text, Modifier.padding(10.dp), null, false, 0, 0, null, RichIconClickAction, `$composer`,
                ((bits shr 3) and 0xe) or 0xc00030, 124
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
