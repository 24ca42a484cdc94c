/*
 * Draws one icon from iconResId with a null description and the modifier z0_2.o(iconWidth,
 * iconHeight). It passes q1_2.b.i() when isActive is true and q1_2.b.h() otherwise.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.h_2 as Modifier

internal class TimeWindowsAnnotatedIconContent(
    private val iconWidth: Float,
    private val iconHeight: Float,
    private val iconResId: Int,
    private val changed: Int,
    private val isActive: Boolean,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(-338070669, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.timeWindowsAnnotatedContent.<anonymous>.<anonymous> (ComposeBlocks.kt:774)")
        }
        val modifier = z0_2.o(Modifier.a_5, iconWidth, iconHeight)
        // Bits 10 to 12 of this.changed become bits 1 to 3 for the resource load. For example,
        // this.changed = 1024 gives 1024 shr 9 = 2, and 14 = 2.
        val androidVector = s0.e_2.d(iconResId, composer, this.changed shr 9 and 14)
        val tint = if (isActive) {
            q1_2.b.i()
        } else {
            q1_2.b.h()
        }
        // The fixed 56 here means no bit of this.changed reaches this call.
        androidx.compose.material.z0_2.b(androidVector, null, modifier, tint, composer, 56, 0)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
