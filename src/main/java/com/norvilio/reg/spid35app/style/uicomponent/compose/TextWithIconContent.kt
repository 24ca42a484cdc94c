/*
 * Lays out a column node, measured by the arrangement and horizontal alignment read first, and
 * draws the text inside it through ComposeTexts.styledText. That call passes 2, b1.t_2.a.b() and 6
 * as style arguments. The opening e, e, r, e calls are closed by N, O, N, N at the end.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.b_2 as Alignment
import androidx.compose.ui.h_2 as Modifier
import androidx.compose.ui.node.g_2 as ComposeUiNode

// Content of TextWithIcon: a column showing the text only when it is not empty.
internal class TextWithIconContent(
    private val text: String,
    private val changed: Int,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        // Early exit needs changed and 81 to be exactly 16 with s() true. For example, changed =
        // 18 masks to 16 and can stop.
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(-2023322087, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.TextWithIcon.<anonymous>.<anonymous> (ComposeBlocks.kt:1150)")
        }
        composer.e(-483455358)
        val modifiercolumn = Modifier.a_5
        val arrangementcolumn = androidx.compose.foundation.layout.c_2.a.f()
        val horizontalAligncolumn = Alignment.a.k()
        val measurePolicycolumn = androidx.compose.foundation.layout.n_2.a(arrangementcolumn, horizontalAligncolumn, composer, 0)
        composer.e(-1323940314)
        val compositeKeyHashcolumn = androidx.compose.runtime.i_2.a(composer, 0)
        val localMapcolumn = composer.E()
        val resultscolumn = ComposeUiNode.e_4
        val factorycolumn = resultscolumn.a()
        val materializecolumn = androidx.compose.ui.layout.x_2.b(modifiercolumn)
        if (composer.v() !is e_2) {
            androidx.compose.runtime.i_2.c()
        }
        composer.r()
        // The factory from resultscolumn.a() goes to Q only when m() is true; otherwise G() is
        // called.
        if (composer.m()) {
            composer.Q(factorycolumn)
        } else {
            composer.G()
        }
        val uicolumn = s3_2.a(composer)
        s3_2.b(uicolumn, measurePolicycolumn, resultscolumn.e())
        s3_2.b(uicolumn, localMapcolumn, resultscolumn.g())
        val setCompositeKeyHashcolumn = resultscolumn.b()
        if (uicolumn.m() || uicolumn.f() != compositeKeyHashcolumn) {
            uicolumn.I(compositeKeyHashcolumn)
            uicolumn.S(compositeKeyHashcolumn, setCompositeKeyHashcolumn)
        }
        materializecolumn(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val columnScope = androidx.compose.foundation.layout.p_2.a
        // A zero-length text skips the only child, leaving the column empty.
        val hasText = if (text.length > 0) 1 else 0
        if (hasText != 0) {
            // Bits 1 to 3 of this.changed pass through, combined with 819462144.
            ComposeTexts.styledText(text, null, null, 0L, null, 0L, 2, b1.t_2.a.b(), 0, 6, null, null, composer, this.changed and 14 or 819462144, 0, 3390)
        }
        composer.N()
        composer.O()
        composer.N()
        composer.N()
        if (o_2.I()) {
            o_2.T()
        }
    }
}
