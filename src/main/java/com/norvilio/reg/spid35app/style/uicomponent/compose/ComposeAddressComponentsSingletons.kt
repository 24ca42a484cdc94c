/*
 * Keeps one composable lambda for the address components: a right-arrow icon loaded from a
 * drawable resource and tinted with iconTint. It is built once by composableLambdaInstance under a
 * fixed key, which the body also passes to traceEventStart. getLambda1 hands out the field's
 * current value. The body either skips to the group end or emits the icon, wrapped in a start/end
 * trace pair when tracing is on.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes

// Shared composable lambdas used by the address components.
object ComposeAddressComponentsSingletons {
    // Right arrow icon shown in an address row.
    @JvmField
    var lambda1: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            874469945,
            false,
            object : Function3<ColumnScope, Composer, Int, Unit> {
                // The ColumnScope receiver goes unused, so the icon lands in whatever column
                // invokes this lambda.
                override fun invoke(
                    columnScope: ColumnScope,
                    composer: Composer,
                    i: Int
                ) {
                    // Skip when the inputs are unchanged and the composer allows skipping.
                    if (i and 0x51 != 16 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                874469945,
                                i,
                                -1,
                                "com.norvilio.reg.spid35app.style.uicomponent.compose.ComposableSingletons\$ComposeAddressComponentsKt.lambda-1.<anonymous> (ComposeAddressComponents.kt:92)"
                            )
                        }
                        // painterResource loads the drawable on each run. The size chain applies
                        // 20.dp and then 10.dp through z0_2, and the trailing 440 and 0 are passed
                        // through as written.
                        Icon(
                            painterResource(DrawableRes.ic_arrow_right_dark_cherry, composer, 0),
                            "",
                            z0_2.i(
                                z0_2.r(
                                    Modifier,
                                    20.dp
                                ), 10.dp
                            ),
                            iconTint(composer, 0),
                            composer,
                            440,
                            0
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // When the group is skipped, the icon from the previous composition stays
                        // as it was.
                        composer.skipToGroupEnd()
                    }
                }
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This returns the field as it is now, so any later assignment to lambda1 is what callers
     * receive.
     */
    fun getLambda1(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda1
    }
}
