/*
 * Composable body that draws the DrawableRes.ic_cupon resource, read through s0.e_2.d, using
 * androidx.compose.material.z0_2.b. It passes an empty string, a modifier built from Modifier by
 * z0_2.r and then z0_2.i (each given dimen24Dp), and q1_2.b.h(). The body matches
 * CouponIconButtonLambda except for the key 1760574987, which is also its key in
 * ComposableSingletons.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.q1_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen24Dp
import resources.DrawableRes

internal val CouponIconBoxLambda: (Composer, Int) -> Unit =
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1760574987,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.ComposableSingletons\$CouponComponentKt.lambda-4.<anonymous> (CouponComponent.kt:214)",
                )
            }
            // The call is written with its full package because the imported layout z0_2 already
            // owns the short name, which the modifier calls below use.
            androidx.compose.material.z0_2.b(
                s0.e_2.d(
                    DrawableRes.ic_cupon,
                    composer,
                    0x0,
                ),
                "",
                z0_2.i(
                    z0_2.r(
                        Modifier,
                        dimen24Dp(
                            composer,
                            0x0,
                        ),
                    ),
                    dimen24Dp(
                        composer,
                        0x0,
                    ),
                ),
                q1_2.b.h(),
                composer,
                0xc38,
                0x0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
