/*
 * Draws the debit-card option inside a row scope: an image from DrawableRes.ic_debito passed with
 * iconColor, a Spacer8Dp, then StringRes.debit_card_title in textMedium style and textColor. The
 * invoke override only forwards its three arguments to drawDebitCardRow. Both colors are Long
 * values stored at construction and never altered.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.h_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import res.DrawableRes
import res.StringRes
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import s0.e_2
import s0.i_2

internal class DebitCardRowContent(
    private val iconColor: Long,
    private val textColor: Long
) : Lambda<Unit>(3),
    Function3<x0_2, l_2, Int, Unit> {
    override fun invoke(p1: x0_2, p2: l_2, p3: Int) {
        drawDebitCardRow(p1, p2, p3)
    }

    private fun drawDebitCardRow(rowScope: x0_2, composer: l_2, changed: Int) {
        // changed = 0 masks to 0, not 16, so it always draws; only values whose bits 1, 16 and 64
        // reduce to exactly 16 may skip, and only when composer.s() is true.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(795731143, changed, -1, "com.norvilio.reg.spid35app.payments.ui.AddCardView.<anonymous>.<anonymous>.<anonymous> (PaymentLayouts.kt:291)")
        }
        // The icon call matches the credit and prepaid rows, including the 36f and 24f size pair
        // and 440 as its sixth argument; only DrawableRes.ic_debito differs.
        androidx.compose.material.z0_2.b(
            e_2.d(DrawableRes.ic_debito, composer, 0),
            "acme",
            z0_2.i(z0_2.r(h_2.a_5, d1.h_2.o(36f)), d1.h_2.o(24f)),
            iconColor,
            composer,
            440,
            0
        )
        Spacer8Dp(composer, 0)
        normalText(
            i_2.b(StringRes.debit_card_title, composer, 0),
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
