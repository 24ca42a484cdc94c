/*
 * Composable lambda that holds the text, color and font size captured when it is created, and
 * draws them through textSan14Text when invoked. Optional trace events wrap the call.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class AlertMessageIconContent(
    private val text: String,
    private val color: Long,
    private val fontSize: Long,
    private val bits: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(p1: i_2, p2: Composer, p3: Int) {
        var `$composer` = p2
        var `$changed` = p3
        // When the change flags show the inputs unchanged and the composer is skipping, the
        // previous output is kept and nothing is drawn again.
        if ((`$changed` and 0x51) == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    905960525, `$changed`, -1,
                    "com.norvilio.reg.spid35app.style.uicomponent.compose.AlertMessageIcon.<anonymous>.<anonymous> (AlertMessages.kt:63)"
                )
            }
            val textMode = b1.t_2.a.c()
            // Parts of the captured bits are shifted into textSan14Text's flag argument so it can
            // tell which of its inputs changed.
            textSan14Text(
                text, null, null, color, null, fontSize, 10, textMode, 0, 4, null, null, `$composer`,
                ((bits shr 3) and 0xe) or 0x30d80000 or ((bits shr 9) and 0x1c00) or ((bits shl 9) and 0x70000),
                0, 3350
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
