/*
 * Draws text through ComposeTexts.plainText in the small font size. Its color is read from
 * R.color.white when isActive is true and from R.color.black otherwise.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import designsystem.R

internal class TimeWindowsTextColorContent(
    private val isActive: Boolean,
    private val text: String,
    private val changed: Int,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(597910518, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.timeWindowsContent.<anonymous>.<anonymous> (ComposeBlocks.kt:751)")
        }
        val constantLineHeighttext = ComposeDimens.smallFontSize(composer, 0)
        val colorResource = if (isActive) {
            // Each branch calls e(...) with its own key, so the single N() after the color read
            // matches whichever branch ran.
            composer.e(2019409024)
            R.color.white
        } else {
            composer.e(2019409063)
            R.color.black
        }
        val textColor = s0.b_2.a(colorResource, composer, 0)
        composer.N()
        // Bits 10 to 12 of this.changed become bits 1 to 3 for the text.
        ComposeTexts.plainText(text, null, null, textColor, constantLineHeighttext, null, 0, 0, 0, composer, this.changed shr 9 and 14, 486)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
