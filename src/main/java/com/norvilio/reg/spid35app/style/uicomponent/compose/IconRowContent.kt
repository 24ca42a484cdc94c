/*
 * Supplies composable content for an i_2 scope. It draws one icon from a resource id, padded by
 * two values and tinted. It reuses changed flags that the enclosing composable captured at
 * construction.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * changedFlags belongs to the enclosing composable. It is bit-shifted into the flags of the calls
 * below. invoke's own changed value only decides the skip. For example, changedFlags 0x70 gives
 * 0x70 shr 3 and 0xe = 0xe for the painter call.
 */
internal class IconRowContent(
    private val icon: Int,
    private val changedFlags: Int,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val tint: Long,
) : Function3<i_2, Composer, Int, Unit> {

    override fun invoke(
        alignVertically: i_2,
        composer: Composer,
        changed: Int
    ) = composeIcon(
        alignVertically = alignVertically,
        composer = composer,
        changed = changed,
    )

    private fun composeIcon(
        alignVertically: i_2,
        composer: Composer,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
            return
        }
        // The enclosing composable's changed flags are forwarded to the painter and the icon.
        androidx.compose.material.z0_2.Icon(
            s0.e_2.d(icon, composer, changedFlags shr 3 and 0xe),
            "",
            z0_2.i(z0_2.r(Modifier, paddingStart), paddingEnd),
            tint,
            composer,
            changedFlags shr 6 and 0x1c00 or 0x38,
            0,
        )
    }
}
