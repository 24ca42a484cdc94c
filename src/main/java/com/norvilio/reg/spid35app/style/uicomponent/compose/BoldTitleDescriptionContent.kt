/*
 * Lays out a column node, measured by the arrangement and horizontal alignment read first, holding
 * the title in the medium font size followed by an optional description. The e, e, r, e openings
 * before the children are closed by N, O, N, N after them.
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

// Content of BoldTitleDescriptionWithIcon: a column with the title and, when not empty, the description.
internal class BoldTitleDescriptionContent(
    private val title: String,
    private val changed: Int,
    private val description: String,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        // Early exit needs changed and 81 to be exactly 16 with s() true. For example, changed =
        // 80 masks to 80, so it draws.
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(-784233951, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.BoldTitleDescriptionWithIcon.<anonymous>.<anonymous> (ComposeBlocks.kt:190)")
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
        // Bits 1 to 3 of this.changed pass through unchanged beside 48.
        ComposeTexts.plainText(title, modifiercolumn, null, 0L, ComposeDimens.mediumFontSize(composer, 0), null, 0, 0, 0, composer, this.changed and 14 or 48, 492)
        // An empty description leaves the title as the only child; any length above 0 adds the
        // second text.
        val hasDescription = if (description.length > 0) 1 else 0
        if (hasDescription != 0) {
            // Bits 4 to 6 of this.changed move to bits 1 to 3 for the description.
            ComposeTexts.styledText(description, null, null, ComposeDimens.descriptionFontSize(composer, 0), null, 0L, 0, 0, 0, 6, null, null, composer, this.changed shr 3 and 14 or 805306368, 0, 3574)
        }
        // These close, in reverse order, the three e(...) calls and the r() opened above.
        composer.N()
        composer.O()
        composer.N()
        composer.N()
        if (o_2.I()) {
            o_2.T()
        }
    }
}
