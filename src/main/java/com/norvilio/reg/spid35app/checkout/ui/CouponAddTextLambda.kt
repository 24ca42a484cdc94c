/*
 * Composable body with an i_2 receiver that shows the StringRes.cupon_add text through normalText,
 * styled by bodyTextStyle. ComposableSingletons wraps it as addCouponTextLambda, and
 * CouponIconLambda passes that wrapper to IconComposable as its content.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import resources.StringRes

internal val CouponAddTextLambda: (i_2, Composer, Int) -> Unit =
    { scope: i_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1645186536,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.ComposableSingletons\$CouponComponentKt.lambda-1.<anonymous> (CouponComponent.kt:166)",
                )
            }
            normalText(
                s0.i_2.b(
                    StringRes.cupon_add,
                    composer,
                    0x0,
                ),
                null,
                null,
                0L,
                null,
                bodyTextStyle(
                    composer,
                    0x0,
                ),
                0x0,
                0x0,
                0x0,
                0x0,
                null,
                null,
                composer,
                0x0,
                0x0,
                4062,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
