/*
 * Composable body with an i_2 receiver that renders the StringRes.add text, resolved through
 * s0.i_2.b, by passing it to o2_2.b together with the style returned by styleBoldRedCherry.
 * ComposableSingletons wraps it as addButtonLambda under -2097228035, the same key this body
 * reports to traceEventStart.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.material.o2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldRedCherry
import resources.StringRes

internal val AddButtonLambda: (i_2, Composer, Int) -> Unit =
    { scope: i_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2097228035,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.ComposableSingletons\$CouponComponentKt.lambda-3.<anonymous> (CouponComponent.kt:177)",
                )
            }
            o2_2.b(
                s0.i_2.b(
                    StringRes.add,
                    composer,
                    0x0,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0x0,
                false,
                0x0,
                0x0,
                null,
                styleBoldRedCherry(
                    0L,
                    0L,
                    composer,
                    0x0,
                    0x3,
                ),
                composer,
                0x0,
                0x0,
                65534,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
