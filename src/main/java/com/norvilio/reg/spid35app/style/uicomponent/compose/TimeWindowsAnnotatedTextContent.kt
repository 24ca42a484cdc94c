/*
 * Draws the stored d_2 text with o2_2.c, passing d1.w_2.g(12) in the fourth slot and null, 0, 0L
 * or false in the other value slots.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.material.o2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.text.d_2

internal class TimeWindowsAnnotatedTextContent(
    private val text: d_2,
    private val changed: Int,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(134087214, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.timeWindowsAnnotatedContent.<anonymous>.<anonymous> (ComposeBlocks.kt:784)")
        }
        // Bits 7 to 9 of this.changed become bits 1 to 3 beside 3072. For example, this.changed =
        // 128 gives 2 or 3072 = 3074.
        o2_2.c(text, null, 0L, d1.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, this.changed shr 6 and 14 or 3072, 0, 262134)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
