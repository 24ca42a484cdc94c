/*
 * Composable body with an i_2 receiver that calls IconComposable with
 * ComposableSingletons.addCouponTextLambda as its content, the DrawableRes.ic_cupon resource and
 * two dimen24Dp sizes. Because couponIconLambda is itself read from ComposableSingletons, that
 * object has already finished initializing, and addCouponTextLambda is set by the time this body
 * runs.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen24Dp
import resources.DrawableRes

internal val CouponIconLambda: (i_2, Composer, Int) -> Unit =
    { scope: i_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1435857950,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.ComposableSingletons\$CouponComponentKt.lambda-2.<anonymous> (CouponComponent.kt:164)",
                )
            }
            // The first argument is the shared singleton wrapper rather than a new lambda, so
            // every run passes the same instance.
            IconComposable(
                ComposableSingletons.addCouponTextLambda,
                DrawableRes.ic_cupon,
                null,
                dimen24Dp(
                    composer,
                    0x0,
                ),
                dimen24Dp(
                    composer,
                    0x0,
                ),
                0L,
                0.0f,
                null,
                composer,
                0x6,
                0xe4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
