/*
 * Composable body that resolves the StringRes.cupon_apply text and several DimenResources sizes,
 * then hands them all to bottomSheetButton with EmptyClickAction as its click action.
 * ComposableSingletons exposes it as applyButtonLambda under -2133908373, the same key this body
 * reports to traceEventStart.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.bottomSheetButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import resources.DimenResources
import resources.StringRes
import s0.f_2

internal val ApplyButtonLambda: (Composer, Int) -> Unit =
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2133908373,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.checkout.ui.ComposableSingletons\$CouponComponentKt.lambda-6.<anonymous> (CouponComponent.kt:272)",
                )
            }
            val text = s0.i_2.b(
                StringRes.cupon_apply,
                composer,
                0x0,
            )
            val margin32 = f_2.a(
                DimenResources.margin_32,
                composer,
                0x0,
            )
            val margin80 = f_2.a(
                DimenResources.margin_80,
                composer,
                0x0,
            )
            // margin_14 is read through dimensionResourceToSp rather than f_2.a. The result, sp,
            // goes into the fifth argument of bottomSheetButton.
            val sp = dimensionResourceToSp(
                DimenResources.margin_14,
                composer,
                0x0,
            )
            val margin8 = f_2.a(
                DimenResources.margin_8,
                composer,
                0x0,
            )
            val margin15 = f_2.a(
                DimenResources.margin_15,
                composer,
                0x0,
            )
            val margin2 = f_2.a(
                DimenResources.margin_2,
                composer,
                0x0,
            )
            // Arguments are positional, so their order matters. margin32, margin80, margin15,
            // margin2 and margin8 fill the seventh, eighth, tenth, eleventh and twelfth slots.
            // Swapping two of these values would still compile but would pass different sizes to
            // bottomSheetButton.
            bottomSheetButton(
                text,
                m0_2.m(
                    Modifier,
                    0.0f,
                    0.0f,
                    f_2.a(
                        DimenResources.margin_8,
                        composer,
                        0x0,
                    ),
                    0.0f,
                    0xb,
                    null,
                ),
                true,
                true,
                sp,
                null,
                margin32,
                margin80,
                false,
                margin15,
                margin2,
                margin8,
                false,
                EmptyClickAction,
                composer,
                0xd80,
                0xc00,
                0x1120,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
