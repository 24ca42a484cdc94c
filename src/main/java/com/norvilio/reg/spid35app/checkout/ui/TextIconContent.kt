/*
 * Composable content with an i_2 receiver that renders the held text through boldTitle, using the
 * size from dimen12Sp. The text is fixed at construction, so showing a different string needs a
 * new instance.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp

private class TextIconContent(private val text: String) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(scope: i_2, composer: Composer, changed: Int) {
        // changed = 0x10 masks to 16, so with a skipping composer control jumps to skipToGroupEnd.
        // changed = 0x11 masks to 0x11, so the title is drawn again.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -781437798,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1082)",
                )
            }
            // dimen12Sp is read again on each run that is not skipped and goes into the fifth
            // argument.
            boldTitle(
                text,
                null,
                null,
                0L,
                dimen12Sp(composer, 0x0),
                null,
                0x0,
                0x0,
                0x0,
                composer,
                0x0,
                494,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
