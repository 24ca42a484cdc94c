/*
 * Runs the stored content lambda inside one box node built from a center alignment and a modifier.
 * After a possible early return, it calls e(...) three times and r() once. It then sets up the
 * node, writes the measure policy, local map and key hash into it, runs content, and closes with
 * N, O, N, N in reverse order. The constructor's flags reach content only through boxChanged.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.b_2 as Alignment
import androidx.compose.ui.h_2 as Modifier
import androidx.compose.ui.node.g_2 as ComposeUiNode

// Content of AlignCenter: a full-size box that centers the given content.
internal class AlignCenterBoxContent(
    private val content: (i_2, l_2, Int) -> Unit,
    private val changed: Int,
) : (i_2, l_2, Int) -> Unit {
    override fun invoke(alignHorizontally: i_2, composer: l_2, changed: Int) {
        // Stops after composer.A() only when the masked flags are exactly 16 and s() is true. For
        // example, changed = 16 masks to 16 and can stop, while changed = 17 masks to 17 and goes
        // on.
        if ((changed and 81) == 16 && composer.s()) {
            composer.A()
            return
        }
        if (o_2.I()) {
            o_2.U(796870675, changed, -1, "com.norvilio.reg.spid35app.style.uicomponent.compose.AlignCenter.<anonymous>.<anonymous> (ComposeBlocks.kt:390)")
        }
        val center = Alignment.a.e()
        val modifierCenter = z0_2.h(Modifier.a_5, 0f, 1, null)
        // Counting from bit 0, bits 1 to 3 of this.changed move to bits 10 to 12 beside 54. For
        // example, this.changed = 2 gives 1024 or 54 = 1078.
        val boxChanged = this.changed shl 9 and 7168 or 54
        composer.e(733328855)
        val materializeModifiercenter = androidx.compose.ui.layout.x_2.b(modifierCenter)
        val measurePolicyChanged = boxChanged shr 3
        // After shr 3 the moved bits sit at 7 to 9, outside both masks. This flag is therefore
        // always 54 shr 3 = 6.
        val measurePolicycenter = g_2.g(center, false, composer, (measurePolicyChanged and 112) or (measurePolicyChanged and 14))
        composer.e(-1323940314)
        val compositeKeyHashcenter = androidx.compose.runtime.i_2.a(composer, 0)
        val localMapcenter = composer.E()
        val resultscenter = ComposeUiNode.e_4
        val factorycenter = resultscenter.a()
        if (composer.v() !is e_2) {
            androidx.compose.runtime.i_2.c()
        }
        composer.r()
        if (composer.m()) {
            composer.Q(factorycenter)
        } else {
            composer.G()
        }
        val uicenter = s3_2.a(composer)
        s3_2.b(uicenter, measurePolicycenter, resultscenter.e())
        s3_2.b(uicenter, localMapcenter, resultscenter.g())
        val setCompositeKeyHashcenter = resultscenter.b()
        if (uicenter.m() || uicenter.f() != compositeKeyHashcenter) {
            uicenter.I(compositeKeyHashcenter)
            uicenter.S(compositeKeyHashcenter, setCompositeKeyHashcenter)
        }
        materializeModifiercenter(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.e(2058660585)
        // For boxChanged = 1078, shr 6 gives 16, and 112 keeps 16, and or 6 gives 22. The moved
        // bits now sit at 4 to 6.
        content(j_2.a, composer, boxChanged shr 6 and 112 or 6)
        composer.N()
        composer.O()
        composer.N()
        composer.N()
        if (o_2.I()) {
            o_2.T()
        }
    }
}
