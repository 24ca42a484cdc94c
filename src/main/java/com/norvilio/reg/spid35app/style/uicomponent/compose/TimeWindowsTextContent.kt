/*
 * Draws text through ComposeTexts.styledText in the medium font size, with both color and font
 * weight chosen from isActive. It uses q1_2.b.i() with b0_2.q.a() when isActive is true, and
 * q1_2.b.a() with b0_2.q.d() when it is false.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.q1_2

internal class TimeWindowsTextContent(
    private val isActive: Boolean,
    private val text: String,
    private val changed: Int,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        // For example, changed = 0 masks to 0, which is not 16, so that call draws.
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(1394683135, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.timeWindowsContent.<anonymous>.<anonymous> (ComposeBlocks.kt:742)")
        }
        val color = if (isActive) {
            q1_2.b.i()
        } else {
            q1_2.b.a()
        }
        val constantLineHeighttext = ComposeDimens.mediumFontSize(composer, 0)
        val fontWeighttext = if (isActive) {
            androidx.compose.ui.text.font.b0_2.q.a()
        } else {
            androidx.compose.ui.text.font.b0_2.q.d()
        }
        // Bits 7 to 9 of this.changed become bits 1 to 3, with no other bits set.
        ComposeTexts.styledText(text, null, null, constantLineHeighttext, null, color, 0, 0, 0, 0, fontWeighttext, null, composer, this.changed shr 6 and 14, 0, 3030)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
