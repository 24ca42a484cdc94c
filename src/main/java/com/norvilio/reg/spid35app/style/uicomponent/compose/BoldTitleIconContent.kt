/*
 * Draws one icon from iconResId through androidx.compose.material.z0_2.b with the stored color and
 * an empty description. Its modifier applies iconWidth through r(...) and then iconHeight through
 * i(...).
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.h_2 as Modifier

internal class BoldTitleIconContent(
    private val iconWidth: Float,
    private val iconHeight: Float,
    private val iconResId: Int,
    private val changed: Int,
    private val color: Long,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignVertically: i_2, composer: l_2, changed: Int) {
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(-1921421832, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.BoldTitleDescriptionWithIcon.<anonymous>.<anonymous> (ComposeBlocks.kt:179)")
        }
        val modifiericonCard = z0_2.i(z0_2.r(Modifier.a_5, iconWidth), iconHeight)
        // The resource load gets bits 7 to 9 of this.changed as bits 1 to 3. z0_2.b gets bits 10
        // to 12 as they stand, beside 56.
        androidx.compose.material.z0_2.b(s0.e_2.d(iconResId, composer, this.changed shr 6 and 14), "", modifiericonCard, color, composer, this.changed and 7168 or 56, 0)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
