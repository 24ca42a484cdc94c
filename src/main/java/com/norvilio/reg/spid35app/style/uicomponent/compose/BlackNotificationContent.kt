/*
 * Draws, in order, an icon built from iconResId with ComposeDimens.iconSize and the stored color,
 * a horizontal spacer, and the text in the small font size and notification text color.
 * heightAlignedRow supplies the icon's modifier through c(...) and also feeds the early-exit
 * check.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.b_2 as Alignment
import androidx.compose.ui.h_2 as Modifier

// Content of BlackNotification: an icon, a spacer and the notification text in a row.
internal class BlackNotificationContent(
    private val iconResId: Int,
    private val changed: Int,
    private val color: Long,
    private val text: String,
) : (x0_2, l_2, Int) -> Unit {
    override fun invoke(heightAlignedRow: x0_2, composer: l_2, changed: Int) {
        // When the caller did not report the row scope's state, ask the composer whether it changed.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.R(heightAlignedRow)) 4 else 2)
        }
        // Exits early only when dirty and 91 is 18 and s() is true. With changed = 16 and R false,
        // dirty is 18 and can stop; with R true, dirty is 20, and 20 and 91 = 16, so it draws.
        if ((dirty and 91) == 18 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(-239180596, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.BlackNotification.<anonymous>.<anonymous> (ComposeBlocks.kt:895)")
        }
        val androidVectoriconCard = s0.e_2.d(iconResId, composer, this.changed and 14)
        val modifiericonCard = z0_2.n(Modifier.a_5, ComposeDimens.iconSize(composer, 0))
        val alignmentLinericonCard = Alignment.a.i()
        // Bits 7 to 9 of this.changed move to bits 10 to 12 beside 56, while the resource load
        // above gets bits 1 to 3 as they stand.
        androidx.compose.material.z0_2.b(androidVectoriconCard, "iconCard", heightAlignedRow.c(modifiericonCard, alignmentLinericonCard), color, composer, this.changed shl 3 and 7168 or 56, 0)
        ComposeSpacers.horizontalSpacer(composer, 0)
        val fontSizetext = ComposeDimens.smallFontSize(composer, 0)
        val colortext = ComposeColors.notificationTextColor(composer, 0)
        // Bits 4 to 6 of this.changed move to bits 1 to 3 for the text.
        ComposeTexts.styledText(text, null, null, fontSizetext, null, colortext, 0, 0, 0, 2, null, null, composer, this.changed shr 3 and 14 or 805306368, 0, 3542)
        if (o_2.I()) {
            o_2.T()
        }
    }
}
