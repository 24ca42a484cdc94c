/*
 * Draws a card option inside a row scope: an icon loaded from DrawableRes.ic_norvilio_card with
 * iconColor, a Spacer8Dp, and a title aligned by AlignVertically. The title comes from the nested
 * StoreCardTitleContent, which the outer class builds on each draw, wraps through a0.c_2.b and
 * hands to AlignVertically to be called back with that scope. Both classes are three-argument
 * Kotlin Lambda objects whose invoke only forwards to a private draw method. Both read
 * StringRes.norvilio_card, the outer one as the icon's description and the nested one as visible
 * text.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.h_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import res.DrawableRes
import res.StringRes
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import s0.e_2

/**
 * Both colors are raw Long values used unchanged: iconColor goes to the icon call and textColor
 * into the StoreCardTitleContent created on every draw.
 */
internal class AddCardRowContent(
    private val iconColor: Long,
    private val textColor: Long
) : Lambda<Unit>(3),
    Function3<x0_2, l_2, Int, Unit> {
    override fun invoke(p1: x0_2, p2: l_2, p3: Int) {
        drawAddCardRow(p1, p2, p3)
    }

    private fun drawAddCardRow(rowScope: x0_2, composer: l_2, changed: Int) {
        // 0x51 keeps bits 1, 16 and 64, so the early return needs exactly bit 16 among them plus
        // composer.s() being true; changed = 16 gives 16 and 81 = 16 and may skip, while changed =
        // 17 gives 17 and always draws.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(
                1560079103,
                changed,
                -1,
                "com.norvilio.reg.spid35app.payments.ui.AddCardView.<anonymous>.<anonymous>.<anonymous> (PaymentLayouts.kt:251)"
            )
        }
        androidx.compose.material.z0_2.b(
            e_2.d(DrawableRes.ic_norvilio_card, composer, 0),
            s0.i_2.b(StringRes.norvilio_card, composer, 0),
            z0_2.i(
                z0_2.r(h_2.a_5, d1.h_2.o(36f)),
                d1.h_2.o(24f)
            ),
            iconColor,
            composer,
            392,
            0
        )
        Spacer8Dp(composer, 0)
        // The key 834326393 is the same one StoreCardTitleContent passes to o_2.U, and the wrapped
        // lambda is cast to the Function3 shape AlignVertically takes.
        AlignVertically(
            a0.c_2.b(
                composer,
                834326393,
                true,
                StoreCardTitleContent(textColor)
            ) as Function3<i_2, l_2, Int, Unit>,
            composer,
            6
        )
        // o_2.T() pairs with the o_2.U() call above under the same o_2.I() check; the early return
        // happens before U, so each path that called U also reaches T.
        if (o_2.I()) {
            o_2.T()
        }
    }

    internal class StoreCardTitleContent(
        private val textColor: Long
    ) : Lambda<Unit>(3),
        Function3<i_2, l_2, Int, Unit> {
        override fun invoke(p1: i_2, p2: l_2, p3: Int) {
            drawStoreCardTitle(p1, p2, p3)
        }

        private fun drawStoreCardTitle(scope: i_2, composer: l_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.A()
                return
            }
            if (o_2.I()) {
                o_2.U(
                    834326393,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.payments.ui.AddCardView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentLayouts.kt:261)"
                )
            }
            normalText(
                s0.i_2.b(StringRes.norvilio_card, composer, 0),
                null,
                null,
                textMedium(composer, 0),
                null,
                textColor,
                0,
                0,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                4054
            )
            if (o_2.I()) {
                o_2.T()
            }
        }
    }


}
