/*
 * Turns an f_2 draw receiver into a plain function call and draws one horizontal stroke from x 0
 * at a single y.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.graphics.q1_2
import f0.g_2
import f0.l_2
import h0.f_2

internal object BottomBorderDrawer : (f_2) -> Unit {

    override fun invoke(drawBehind: f_2): Unit =
        drawBottomBorder(drawBehind)

    // Draws a line one density unit thick, centred on the bottom edge.
    private fun drawBottomBorder(drawBehind: f_2) {
        val borderWidthPx = 1.0f * drawBehind.density
        // At density 3.0 the width is 3 px, so y is 1.5 px less than l_2.g of b().
        val y = l_2.g(drawBehind.b()) - borderWidthPx / 2

        drawBehind.i1(
            q1_2.b.e(),
            g_2.a(0.0f, y),
            g_2.a(l_2.i(drawBehind.b()), y),
            borderWidthPx,
        )
    }
}
