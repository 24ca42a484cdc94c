/*
 * Draws one saved card as content of an outer row: a column holding two rows, then a c1_2.a child,
 * then, when deletable is true, a delete icon and Spacer5Dp. Row one shows the image chosen by
 * getCardIcon(brand, type) through VisaLogoContent beside the title. Row two shows three
 * CardCensor calls built from points, then the subtitle. Each layout node is built inline: groups
 * are opened with composer.e, the node is emitted, its measure policy and locals are written
 * through an updater, the modifier materializer runs, and the groups are closed in reverse with N
 * and O calls. outerChanged is an Int whose shifted bit slices are forwarded as flags to the child
 * texts and CardCensor.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.h_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.g_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer5Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import res.ColorRes
import res.DrawableRes
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * outerChanged is never tested for this lambda's own skip check; slices at shifts 3, 9 and 21 are
 * forwarded to the title, the subtitle and CardCensor. onDelete is read only when deletable is
 * true.
 */
internal class CardDataRowContent(
    private val deletable: Boolean,
    private val title: String,
    private val outerChanged: Int,
    private val brand: String,
    private val type: String,
    private val points: Long,
    private val subtitle: String,
    private val onDelete: Function0<Unit>
) : Lambda<Unit>(3),
    Function3<x0_2, l_2, Int, Unit> {
    override fun invoke(p1: x0_2, p2: l_2, p3: Int) {
        drawCardDataRow(p1, p2, p3)
    }

    private fun drawCardDataRow(rowScope: x0_2, composer: l_2, changed: Int) {
        // mark the row scope as changed when it differs from the remembered one
        val dirty = if ((changed and 0xE) == 0) changed or (if (composer.R(rowScope)) 4 else 2) else changed
        // 0x5B keeps bits 1, 2, 8, 16 and 64, and skipping needs exactly 2 and 16 among them:
        // dirty = 18 masks to 18 and may skip, dirty = 20 masks to 16 and always draws, so a
        // rowScope reported by composer.R forces a full draw.
        if ((dirty and 0x5B) == 18 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(
                -1331563571,
                changed,
                -1,
                "com.norvilio.reg.spid35app.payments.ui.CardDataView.<anonymous>.<anonymous> (PaymentLayouts.kt:442)"
            )
        }
        // Opens the column with groups -483455358 and -1323940314, then composer.r() and group
        // 2058660585 after the materializer; the last four of the eight closing calls undo these
        // in reverse as N, O, N, N.
        composer.e(-483455358)
        val modifier = h_2.a_5
        val arrangement = androidx.compose.foundation.layout.c_2.a
        val verticalArrangement = arrangement.f()
        val topStart = androidx.compose.ui.b_2.a
        // The column's policy comes from arrangement.f() and topStart.k(), while both rows below
        // use arrangement.e() and topStart.l().
        val columnMeasurePolicy = n_2.a(verticalArrangement, topStart.k(), composer, 0)
        composer.e(-1323940314)
        val currentContent2 = androidx.compose.runtime.i_2.a(composer, 0)
        val currentCompositionLocalMap = composer.E()
        val factory = g_2.e_4.a()
        val materializer = x_2.b(modifier)
        // When composer.v() is not an e_2, androidx.compose.runtime.i_2.c() is called before the
        // node is emitted; the same check guards each of the three nodes.
        if (composer.v() !is e_2) {
            androidx.compose.runtime.i_2.c()
        }
        composer.r()
        // The node is emitted by one of two paths: composer.Q with the factory when composer.m()
        // is true, otherwise composer.G().
        if (composer.m()) {
            composer.Q(factory)
        } else {
            composer.G()
        }
        val updater = s3_2.a(composer)
        s3_2.b(updater, columnMeasurePolicy, g_2.e_4.e())
        s3_2.b(updater, currentCompositionLocalMap, g_2.e_4.g())
        val blockF = g_2.e_4.b()
        // currentContent2 is stored and then passed with blockF to S only when updater.m() is true
        // or the stored value f() differs; an equal value leaves the node as it is.
        if (updater.m() || updater.f() != currentContent2) {
            updater.I(currentContent2)
            updater.S(currentContent2, blockF)
        }
        // The materializer built from x_2.b(modifier) is invoked only after emission and the
        // updater writes, the same order both row blocks follow.
        materializer.invoke(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val columnScopeInstance = androidx.compose.foundation.layout.p_2.a
        // padding (10f) goes to all four edge arguments of m0_2.l for row one; row two passes 0.0f
        // in its second edge slot instead.
        val padding = 10f
        // first row: card logo and title
        val rowModifier = b0_2.a(
            m0_2.l(modifier, d1.h_2.o(padding), d1.h_2.o(padding), d1.h_2.o(padding), d1.h_2.o(padding)),
            d0_2.Max
        )
        // Row one repeats the column's opening sequence with key 693286680 in place of -483455358,
        // so it needs its own closing N, O, N, N after the title.
        composer.e(693286680)
        val verticalArrangement2 = arrangement.e()
        val vertical = topStart.l()
        val rowMeasurePolicy = w0_2.a(verticalArrangement2, vertical, composer, 0)
        composer.e(-1323940314)
        val currentContent3 = androidx.compose.runtime.i_2.a(composer, 0)
        val currentCompositionLocalMap3 = composer.E()
        val factory2 = g_2.e_4.a()
        val materializer2 = x_2.b(rowModifier)
        if (composer.v() !is e_2) {
            androidx.compose.runtime.i_2.c()
        }
        composer.r()
        if (composer.m()) {
            composer.Q(factory2)
        } else {
            composer.G()
        }
        val updater2 = s3_2.a(composer)
        s3_2.b(updater2, rowMeasurePolicy, g_2.e_4.e())
        s3_2.b(updater2, currentCompositionLocalMap3, g_2.e_4.g())
        val blockF2 = g_2.e_4.b()
        if (updater2.m() || updater2.f() != currentContent3) {
            updater2.I(currentContent3)
            updater2.S(currentContent3, blockF2)
        }
        materializer2.invoke(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val rowScopeInstance = y0_2.a
        // Key -880631059 is the one VisaLogoContent passes to o_2.U; a new VisaLogoContent holding
        // brand and type is built on each draw.
        AlignVertically(
            a0.c_2.b(
                composer,
                -880631059,
                true,
                VisaLogoContent(
                    brand = brand,
                    type = type
                )
            ) as Function3<i_2, l_2, Int, Unit>,
            composer,
            6
        )
        // The flags passed are outerChanged shr 3 and 0xE: for outerChanged = 80, 80 shr 3 = 10
        // and 10 and 14 = 10, so bits 2 and 8 reach normalText.
        normalText(
            title,
            m0_2.m(modifier, dimen10Dp(composer, 0), 0.0f, 0.0f, 0.0f, 14, null),
            null,
            textMedium(composer, 0),
            null,
            s0.b_2.a(ColorRes.gray_dark, composer, 0),
            0,
            0,
            0,
            0,
            null,
            null,
            composer,
            outerChanged shr 3 and 0xE,
            0,
            4052
        )
        // Closes row one in reverse of its e, e, r, e opening; it must finish before row two opens
        // so that row two becomes a sibling in the column.
        composer.N()
        composer.O()
        composer.N()
        composer.N()
        // second row
        val rowModifier2 = b0_2.a(
            m0_2.m(
                modifier,
                d1.h_2.o(padding),
                0.0f,
                d1.h_2.o(padding),
                d1.h_2.o(padding),
                2,
                null
            ),
            d0_2.Max
        )
        composer.e(693286680)
        val verticalArrangement3 = arrangement.e()
        val vertical2 = topStart.l()
        val rowMeasurePolicy2 = w0_2.a(verticalArrangement3, vertical2, composer, 0)
        composer.e(-1323940314)
        val currentContent6 = androidx.compose.runtime.i_2.a(composer, 0)
        val currentCompositionLocalMap6 = composer.E()
        val factory3 = g_2.e_4.a()
        val materializer3 = x_2.b(rowModifier2)
        if (composer.v() !is e_2) {
            androidx.compose.runtime.i_2.c()
        }
        composer.r()
        if (composer.m()) {
            composer.Q(factory3)
        } else {
            composer.G()
        }
        val updater3 = s3_2.a(composer)
        s3_2.b(updater3, rowMeasurePolicy2, g_2.e_4.e())
        s3_2.b(updater3, currentCompositionLocalMap6, g_2.e_4.g())
        val blockF3 = g_2.e_4.b()
        if (updater3.m() || updater3.f() != currentContent6) {
            updater3.I(currentContent6)
            updater3.S(currentContent6, blockF3)
        }
        materializer3.invoke(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.e(2058660585)
        // One slice is computed once and shared by all three CardCensor calls: outerChanged = 1
        // shl 22 gives (1 shl 22) shr 21 = 2, and 2 and 14 = 2.
        val censorChanged = outerChanged shr 21 and 0xE
        // Three identical CardCensor calls with the same points value, each drawn as a separate
        // child of row two ahead of the subtitle.
        CardCensor(points, composer, censorChanged)
        CardCensor(points, composer, censorChanged)
        CardCensor(points, composer, censorChanged)
        val subtitleModifier = m0_2.m(modifier, 0.0f, 0.0f, dimen10Dp(composer, 0), 0.0f, 11, null)
        val subtitleSize = dimen12Sp(composer, 0)
        // The subtitle's flags are outerChanged shr 9 and 0xE, for example 1024 shr 9 = 2 and 2
        // and 14 = 2; its size comes from dimen12Sp and its color from ColorRes.gray_dark.
        boldTitle(
            subtitle,
            subtitleModifier,
            null,
            s0.b_2.a(ColorRes.gray_dark, composer, 0),
            subtitleSize,
            null,
            0,
            0,
            0,
            composer,
            outerChanged shr 9 and 0xE,
            484
        )
        // Eight closing calls: the first four end row two and the last four end the column, after
        // which children go directly into rowScope.
        composer.N()
        composer.O()
        composer.N()
        composer.N()
        composer.N()
        composer.O()
        composer.N()
        composer.N()

        // c1_2.a gets a modifier made by x0_2.b from rowScope with 1.0f and false, placed after
        // the column and before the optional delete icon.
        c1_2.a(
            x0_2.b(
                rowScope,
                modifier,
                1.0f,
                false,
                2,
                null
            ),
            composer,
            0
        )

        // When deletable is false, neither the icon nor Spacer5Dp is drawn; key 629979182 is the
        // one DeleteIconContent passes to o_2.U.
        if (deletable) {
            AlignVertically(
                a0.c_2.b(
                    composer,
                    629979182,
                    true,
                    DeleteIconContent(
                        onDelete = onDelete
                    )
                ) as Function3<i_2, l_2, Int, Unit>,
                composer,
                6
            )
            Spacer5Dp(composer, 0)
        }

        // Pairs with the o_2.U call at the top; every path that passes the early return reaches
        // this point.
        if (o_2.I()) {
            o_2.T()
        }
    }

    /**
     * Draws the card image: the drawable id comes from getCardIcon(brand, type), while the
     * description is the fixed string "visa_logo" for any brand and the color comes from
     * q1_2.b.h().
     */
    internal class VisaLogoContent(
        private val brand: String,
        private val type: String
    ) : Lambda<Unit>(3),
        Function3<i_2, l_2, Int, Unit> {
        override fun invoke(p1: i_2, p2: l_2, p3: Int) {
            drawVisaLogo(p1, p2, p3)
        }

        private fun drawVisaLogo(scope: i_2, composer: l_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.A()
                return
            }
            if (o_2.I()) {
                o_2.U(
                    -880631059,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.payments.ui.CardDataView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentLayouts.kt:449)"
                )
            }
            androidx.compose.material.z0_2.b(
                s0.e_2.d(getCardIcon(brand, type), composer, 0),
                "visa_logo",
                z0_2.i(z0_2.r(h_2.a_5, d1.h_2.o(36f)), d1.h_2.o(24f)),
                q1_2.b.h(),
                composer,
                3512,
                0
            )
            if (o_2.I()) {
                o_2.T()
            }
        }
    }

    /**
     * onDelete is handed to androidx.compose.foundation.o_2.e together with false and 7, the only
     * place it is used; the description text is R.string.delete_card_question, read through
     * s0.i_2.b.
     */
    internal class DeleteIconContent(
        private val onDelete: Function0<Unit>
    ) : Lambda<Unit>(3),
        Function3<i_2, l_2, Int, Unit> {
        override fun invoke(p1: i_2, p2: l_2, p3: Int) {
            drawDeleteIcon(p1, p2, p3)
        }

        private fun drawDeleteIcon(scope: i_2, composer: l_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.A()
                return
            }
            if (o_2.I()) {
                o_2.U(
                    629979182,
                    changed,
                    -1,
                    "com.norvilio.reg.spid35app.payments.ui.CardDataView.<anonymous>.<anonymous>.<anonymous> (PaymentLayouts.kt:484)"
                )
            }
            val painterD = s0.e_2.d(DrawableRes.ic_delete, composer, 0)
            // 24f feeds both z0_2.r and z0_2.i, unlike the 36f and 24f pair used for the card
            // icons.
            val size = 24f
            val modifierR = z0_2.r(h_2.a_5, d1.h_2.o(size))
            val modifierI = z0_2.i(modifierR, d1.h_2.o(size))
            val modifierE = androidx.compose.foundation.o_2.e(modifierI, false, null, null, onDelete, 7, null)
            // The color comes from AppColors.iconTint on each draw rather than from a constructor
            // field.
            val click = AppColors.iconTint(composer, 0)
            androidx.compose.material.z0_2.b(
                painterD,
                s0.i_2.b(com.norvilio.reg.spid35app.R.string.delete_card_question, composer, 0),
                modifierE,
                click,
                composer,
                56,
                0
            )
            if (o_2.I()) {
                o_2.T()
            }
        }
    }


}
